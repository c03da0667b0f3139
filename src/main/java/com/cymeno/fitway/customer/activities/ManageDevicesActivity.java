/*
 * Shows the saved fitness band and arm device, each read from its own SharedPreferences file, and
 * lists saved and connected devices from DatabaseManager's device repository in two adapters.
 * onStart binds BaseRunnerService, registers with EventBus and queues list refreshes on a
 * background handler. Each refresh reads the repository off the main thread and posts adapter and
 * visibility changes to mainHandler. Adapter rows call back through DeviceActions, which forwards
 * connect and disconnect requests to the bound service's runner once onServiceConnected has set
 * runnerService. Disconnecting from the dialog clears the chosen preferences file, and the band
 * manager's state callback drives the screen title.
 */
package com.cymeno.fitway.customer.activities;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.cymeno.fitway.customer.F2FitnessBand.BandPreferences;
import com.cymeno.fitway.customer.F2FitnessBand.MessageRemindActivity;
import com.cymeno.fitway.customer.Fblekit.BaseBleActivity;
import com.cymeno.fitway.customer.Fblekit.FitnessbandSwitchesActivity;
import com.cymeno.fitway.customer.adapters.SavedDevicesAdapter;
import com.cymeno.fitway.customer.bodycomposition.SavedDeviceAdapter;
import com.cymeno.fitway.customer.binding.ListScreenBinding2;
import com.cymeno.fitway.customer.callbacks.ValueCallback;
import com.cymeno.fitway.customer.dialog.RenameDeviceDialog;
import com.cymeno.fitway.customer.event.ScanDevicesUpdatedEvent;
import com.cymeno.fitway.customer.event.SavedDevicesChangedEvent;
import com.cymeno.fitway.customer.event.ValueEntry;
import com.cymeno.fitway.customer.model.BleDevice2;
import com.cymeno.fitway.customer.services.BaseRunnerService;
import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.customer.utils.HandlerFactory;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.customer.utils.StatusBarUtils;
import com.cymeno.fitway.mycfitness.R;

import h.a.a.b.BandClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ManageDevicesActivity extends BaseBleActivity implements ValueCallback {

    private ListScreenBinding2 binding;
    private SavedDevicesAdapter fitnessAdapter;
    private SavedDeviceAdapter armAdapter;
    private BaseRunnerService runnerService;
    private boolean serviceBound = false;
    /**
     * Created at field initialisation so it already exists when onCreate hands the same instance
     * to both adapters.
     */
    private DeviceActions deviceActions = new DeviceActions();
    /**
     * Assigned in onStart and onResume rather than onCreate; the click listeners and the
     * disconnect dialog read them, and clicks only arrive after onStart has run.
     */
    SharedPreferences fitnessPrefs, armPrefs;
    /**
     * backgroundHandler runs repository reads and the connect timeout; mainHandler applies every
     * view and adapter change.
     */
    private Handler backgroundHandler, mainHandler;
    /**
     * Set only by the runnable that onResult posts, so onConnectTimeout must check it for null
     * before dismissing.
     */
    private ProgressDialog progressDialog;
    /**
     * Taken from BandPreferences in onCreate and may be null, which is why the disconnect path
     * checks it before use.
     */
    protected BandClient bleDevice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_manage_devices);
        StatusBarUtils.setStatusBarColor(getWindow(), ContextCompat.getColor(getApplicationContext(), R.color.white));
        setSupportActionBar(binding.screenToolbar);
        // Posting to the toolbar runs back navigation after the click handling has returned, not
        // inside it.
        binding.screenToolbar.setNavigationOnClickListener(v -> binding.screenToolbar.post(this::onBackPressed));
        fitnessAdapter = new SavedDevicesAdapter(deviceActions);
        binding.itemsRecyclerView.setAdapter(fitnessAdapter);

        armAdapter = new SavedDeviceAdapter(deviceActions);
        binding.errorRecyclerView.setAdapter(armAdapter);

        // Queued work on this handler is dropped in onDestroy.
        backgroundHandler = HandlerFactory.createBackgroundHandler("manage_device_Activity");
        mainHandler = HandlerFactory.createMainHandler(this);
        bleDevice = BandPreferences.getInstance().getBandManager();

        binding.countText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getString falls back to "", so with no stored "deviceType" neither branch
                // matches and the tap opens nothing. For example, "F2 band" opens
                // MessageRemindActivity.
                if (fitnessPrefs.getString("deviceType", "").equals("F1 band")) {
                    startActivity(new Intent(ManageDevicesActivity.this, FitnessbandSwitchesActivity.class));
                }
                else if (fitnessPrefs.getString("deviceType", "").equals("F2 band")) {
                    startActivity(new Intent(ManageDevicesActivity.this, MessageRemindActivity.class));
                }
            }
        });

        binding.actionIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "fitness" selects the fitness preferences in showDisconnectDialog; any other
                // string, such as "Arm" below, selects the arm preferences.
                showDisconnectDialog("fitness");
            }
        });
        binding.leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDisconnectDialog("Arm");
            }
        });
    }

    private void showDisconnectDialog(String type) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.choose_option));
        // The list holds a single item, so index 0 is the only choice the user can make.
        builder.setItems(new String[]{getString(R.string.disconnect)}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {

                if (i == 0) {
                    // Both ble calls run only when getConnectionState() reports 3 or more; the band's
                    // disconnectRequest().enqueue() runs whenever bleDevice exists, for either type.
                    if (bleManager.getConnectionState() >= 3) {
                        bleManager.disconnect(false);
                        bleManager.disconnect(false);
                    }
                    if (bleDevice != null) {
                        bleDevice.disconnectRequest().enqueue();
                    }
                    if (type.equals("fitness")) {
                        // commit() writes synchronously, so the file is already empty when the row
                        // is hidden; the next onResume reads an empty "deviceName" and keeps the
                        // row hidden.
                        SharedPreferences.Editor editor = fitnessPrefs.edit();
                        editor.clear();
                        editor.commit();
                        binding.contentGroup.setVisibility(View.GONE);
                        // clearRecords() runs on the main thread here, unlike the list refreshes,
                        // which run on backgroundHandler.
                        DatabaseManager.getInstance().stepsRepository.clearRecords();
                    } else {
                        SharedPreferences.Editor editor = armPrefs.edit();
                        editor.clear();
                        editor.commit();
                        binding.headerGroup.setVisibility(View.GONE);
                    }
                }
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.manage_device_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.add_new_devices) {
            startActivity(new Intent(this, AddNewDeviceActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reading the files again here picks up names saved while this screen was stopped.
        fitnessPrefs = getSharedPreferences(NetworkUtils2.bleDeviceKey, Context.MODE_PRIVATE);
        armPrefs = getSharedPreferences(NetworkUtils2.bleArmKey, Context.MODE_PRIVATE);
        // An empty name means no device is saved. For example, a stored name "X" shows the row
        // with "X" as its text, while "" hides it.
        String deviceName = fitnessPrefs.getString("deviceName", "");
        if (!deviceName.equals("")) {
            binding.contentGroup.setVisibility(View.VISIBLE);
            binding.countText.setText(deviceName);
        } else {
            binding.contentGroup.setVisibility(View.GONE);
        }

        deviceName = armPrefs.getString("deviceName", "");
        if (!deviceName.equals("")) {
            binding.headerGroup.setVisibility(View.VISIBLE);
            binding.subtitleText.setText(deviceName);
        } else {
            binding.headerGroup.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        fitnessPrefs = getSharedPreferences(NetworkUtils2.bleDeviceKey, Context.MODE_PRIVATE);
        armPrefs = getSharedPreferences(NetworkUtils2.bleArmKey, Context.MODE_PRIVATE);
        String fitnessDeviceName = fitnessPrefs.getString("deviceName", "");
        String armDeviceName = armPrefs.getString("deviceName", "");
        // The user is sent to AddNewDeviceActivity only when both stored names are empty and the
        // repository holds no saved device. finish() does not return early, so the binding and
        // registration below still happen and onStop undoes them.
        if (armDeviceName.equals("") && fitnessDeviceName.equals("")) {
            if (DatabaseManager.getInstance().deviceRepository.getSavedDevices().size() == 0) {
                startActivity(new Intent(ManageDevicesActivity.this, AddNewDeviceActivity.class));
                finish();
            }
        }
        Intent intent = new Intent(this, BaseRunnerService.class);
        // Stores bindService's result; onServiceConnected also sets the flag once the service is
        // attached.
        serviceBound = bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        // Registered in onStart and unregistered in onStop so the pairing stays balanced; EventBus
        // throws if the same subscriber registers twice.
        EventBus.getDefault().register(this);
        // The three refreshes run one after another on the background thread, so neither
        // repository read blocks the UI.
        backgroundHandler.post(() -> {
            refreshFitnessList();
            refreshArmList();
            refreshDevices();
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        // The flag guards against unbinding twice or unbinding when bindService failed.
        if (serviceBound) {
            serviceBound = false;
            unbindService(serviceConnection);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending refreshes and any pending 60-second connect timeout, so they cannot run
        // after the screen is gone.
        backgroundHandler.removeCallbacksAndMessages(null);
    }


    /**
     * BACKGROUND mode delivers events off the main thread, which keeps the repository reads there;
     * the refresh methods post their view changes to mainHandler.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(ValueEntry entry) {
        refreshFitnessList();
        refreshArmList();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(ScanDevicesUpdatedEvent entry) {
        refreshDevices();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(SavedDevicesChangedEvent entry) {
        refreshFitnessList();
        refreshArmList();
    }


    private void refreshDevices() {
    }

    /**
     * Only the size check runs on the calling thread; the list passed to setDevices is fetched
     * again inside the posted runnable, on the main thread.
     */
    private void refreshFitnessList() {
        // setDevices and notifyDataSetChanged run together on the main thread.
        if (DatabaseManager.getInstance().deviceRepository.getSavedDevices().size() > 0) {
            mainHandler.post(() -> {
                fitnessAdapter.setDevices(DatabaseManager.getInstance().deviceRepository.getSavedDevices());
                binding.emptyGroup.setVisibility(View.VISIBLE);
                fitnessAdapter.notifyDataSetChanged();
            });

        } else {
            mainHandler.post(() -> {
                binding.emptyGroup.setVisibility(View.GONE);
            });
        }
    }

    /**
     * Uses the connected devices rather than the saved ones; errorGroup is shown only while at
     * least one device is connected.
     */
    private void refreshArmList() {
        if (DatabaseManager.getInstance().deviceRepository.getConnectedDevices().size() > 0) {
            mainHandler.post(() -> {
                armAdapter.setDevices(DatabaseManager.getInstance().deviceRepository.getConnectedDevices());
                binding.errorGroup.setVisibility(View.VISIBLE);
                armAdapter.notifyDataSetChanged();
            });

        } else {
            mainHandler.post(() -> {
                binding.errorGroup.setVisibility(View.GONE);
            });
        }
    }

    /**
     * Created lazily by createBleManager; later calls return the same instance, so stateListener
     * is added only once.
     */
    private h.h.a.l.a.FitnessBandManager bleManager;

    @Override
    protected h.h.a.c.a.BaseFitnessBandManager createBleManager(Bundle savedInstanceState) {
        if (bleManager != null) {
            return bleManager;
        }
        bleManager = h.h.a.l.a.FitnessBandManager.getInstance();
        bleManager.addStateChangeCallback(stateListener);

        return bleManager;
    }

    /**
     * Logs each callback and passes connection status to updateTitle.
     */
    private h.h.a.c.b.b.DeviceStateChangeCallback stateListener = new h.h.a.c.b.b.DeviceStateChangeCallback() {
        @Override
        public void onStateChange(String mac, int status) {
            Log.i("Morgan", "DeviceStateChangeCallback onStateChange mac:" + mac + " status:" + status);
            updateTitle(status);
        }

        @Override
        public void onEnableWriteToDevice(String mac, boolean isNeedSetParam) {
            Log.i("Morgan", "DeviceStateChangeCallback onEnableWriteToDevice mac:" + mac + " isNeedSetParam:" + isNeedSetParam);
        }
    };

    /**
     * Runs 60 s after onResult unless the screen is destroyed first, even if the connection
     * succeeded, and dismisses any dialog still shown.
     */
    public void onConnectTimeout() {
        if (progressDialog != null) {
            mainHandler.post(() -> {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Device is not connected due to some reason!", Toast.LENGTH_SHORT).show();
            });
        }
    }

    /**
     * Maps a status to a title: 2 gives R.string.device_connecting, 3, 4 or 5 give
     * R.string.stpes_walk, and any other value gives R.string.un_stpes_walk. For example, status 4
     * sets stpes_walk and status 0 sets un_stpes_walk.
     */
    public void updateTitle(int bleState) {
        int titleResId;
        if (bleState == 2) {
            titleResId = R.string.device_connecting;
        } else if (bleState == 3 || bleState == 4 || bleState == 5) {
            titleResId = R.string.stpes_walk;
        } else {
            titleResId = R.string.un_stpes_walk;
        }
        setTitle(titleResId);
    }

    /**
     * The adapters call these for row actions. connectDevice and pairDevice send the same connect
     * request for the device's address, and every method does nothing until the service is bound.
     */
    public class DeviceActions {
        public void showDeviceDialog(BleDevice2 device) {
            new RenameDeviceDialog(ManageDevicesActivity.this, device).show();
        }

        public void connectDevice(BleDevice2 device) {
            if (runnerService != null) {
                runnerService.getRunner().connectDevice(device.getAddress());
            }
        }

        public void disconnectDevice(BleDevice2 device) {
            if (runnerService != null) {
                runnerService.getRunner().disconnectDevice(device.getAddress());
            }
        }

        public void pairDevice(BleDevice2 device) {
            if (runnerService != null) {
                runnerService.getRunner().connectDevice(device.getAddress());
            }
        }

    }

    /**
     * onServiceDisconnected leaves the flag set so onStop still unbinds; runnerService keeps its
     * last value.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder serviceBinder) {
            // The cast relies on BaseRunnerService returning its LocalBinder for this in-process
            // bind.
            BaseRunnerService.LocalBinder binder = (BaseRunnerService.LocalBinder) serviceBinder;
            runnerService = binder.getService();
            serviceBound = true;
        }


        @Override
        public void onServiceDisconnected(ComponentName name) {
            // The binding stays registered until onStop unbinds it.
        }
    };

    /**
     * result must be a BleDevice2 or the cast throws ClassCastException. The connect request is
     * sent first; the progress dialog is then created on the main thread and the timeout is queued
     * on the background handler.
     */
    @Override
    public void onResult(Object result) {
        BleDevice2 device = (BleDevice2) result;
        if (runnerService != null) {
            runnerService.getRunner().connectDevice(device.getAddress());
        }
        mainHandler.post(() -> {
            progressDialog = ProgressDialog.show(ManageDevicesActivity.this, "TreadMill Connecting", "Please wait!!!");
        });
        // 60000 ms is the 60 seconds before onConnectTimeout runs.
        backgroundHandler.postDelayed(this::onConnectTimeout, 60000);
    }

}
