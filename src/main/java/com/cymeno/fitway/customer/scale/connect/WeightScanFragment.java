/*
 * Finds nearby Bluetooth scales, lists them, and hands the chosen one to the hosting
 * WeightActivity. onAttach stores the host, onCreate builds the scan settings and gets the BleApi,
 * and onViewCreated wires the list and registers the discovery listener. onStart then clears the
 * list, connects a location client, turns Bluetooth on and starts a scan that stops itself after
 * 10 seconds. Each reported scale is appended to scannedDevices and selected automatically if its
 * MAC matches a stored device record; otherwise the user taps an item. The location settings check
 * may open a system dialog whose outcome arrives in onActivityResult under request code 100.
 */
package com.cymeno.fitway.customer.scale.connect;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.scale.data.ScaleDevice;
import app.scale.data.BleApi;
import app.scale.data.BroadcastDevice;
import app.scale.data.ScaleMeasurement;
import app.scale.data.ScaleStatus;

import ble.util.BleLog;

import com.cymeno.fitway.customer.LocationPermissionHelper;
import com.cymeno.fitway.customer.activities.WeightActivity;
import com.cymeno.fitway.customer.binding.DeviceScanFragmentBinding;
import com.cymeno.fitway.customer.binding.ScanDeviceItemBinding;
import com.cymeno.fitway.customer.model.BleDevice;
import com.cymeno.fitway.customer.model.TextRecord;
import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.customer.utils.ConnectionSettings;
import com.cymeno.fitway.customer.utils.WifiSetDialog;
import com.cymeno.fitway.customer.utils.StatusBarUtils;
import com.cymeno.fitway.mycfitness.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import app.protocol.ResultCode;
import app.listener.ConnectionListener;

import java.util.ArrayList;
import java.util.List;

public class WeightScanFragment extends Fragment implements AdapterView.OnItemClickListener, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, ResultCallback {

    /**
     * Set by casting the context in onAttach, so the host must be a WeightActivity or attaching
     * throws ClassCastException; every later method reads it.
     */
    private WeightActivity activity;

    /**
     * Inflated in onCreateView; startScan, stopScan and the listener callbacks change its views,
     * so they depend on the view having been created.
     */
    private DeviceScanFragmentBinding binding;

    /**
     * Reads scannedDevices directly, so every change to that list is followed by
     * notifyDataSetChanged to keep the ListView's count in step.
     */
    private BaseAdapter deviceAdapter;

    /**
     * Filled only by onScaleUpdate and emptied before each scan. The same scale can be added more
     * than once if the SDK reports it again.
     */
    private ArrayList<ScaleDevice> scannedDevices = new ArrayList<>();

    /**
     * Built in onCreate and copied into the SDK config by configureScanner.
     */
    private ConnectionSettings scanSettings;

    /**
     * Shared manager from BleApi.getInstance; the discovery listener, the SDK config and start and
     * stop calls all go through it.
     */
    private BleApi scaleManager;

    /**
     * Rebuilt on every onStart; buildLocationClient disconnects the previous client first.
     */
    private GoogleApiClient apiClient;

    /**
     * Held in a final field so removeCallbacks gets the same instance that postDelayed queued; a
     * new method reference would not match it.
     */
    private final Runnable stopScanRunnable = this::stopScan;

    /**
     * True once a stored MAC matched during the current scan; it stops further repository lookups
     * and is cleared by startScan.
     */
    private boolean autoSelected;

    /**
     * Created in buildLocationClient and read by onConnected to build the location settings
     * request.
     */
    private com.google.android.gms.location.LocationRequest locationRequest;

    private TextRecord selectedDevice;

    /**
     * Created in configureScanner, so the type 130 branch of onItemClick needs onViewCreated to
     * have run.
     */
    private WifiSetDialog confirmDialog;

    public WeightScanFragment() {

        deviceAdapter = new BaseAdapter() {
            @Override
            public int getCount() {

                return scannedDevices.size();
            }

            @Override
            public Object getItem(int i) {

                return scannedDevices.get(i);
            }

            @Override
            public long getItemId(int i) {

                return scannedDevices.get(i).hashCode();
            }

            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {

                // Each row is inflated fresh and shows name and mode id joined by " - ".
                final ScanDeviceItemBinding binding = ScanDeviceItemBinding.inflate(
                        LayoutInflater.from(viewGroup.getContext()), viewGroup, false);

                final ScaleDevice device = scannedDevices.get(i);

                binding.deviceName.setText(device.getName() + " - " + device.getModeId());

                binding.iconImage.setImageResource(R.drawable.ic_weight_scale_black_24dp);

                return binding.getRoot();
            }
        };
    }

    /**
     * Stores the device on the activity before calling onDeviceSelected, so the activity can read
     * connectedDevice inside that call; the repository gets state 2 for the device's MAC.
     */
    private void selectDevice(ScaleDevice device) {

        activity.connectedDevice = device;

        DatabaseManager.getInstance().deviceRepository.setDeviceState(device.getMac(), 2);

        activity.onDeviceSelected();
    }

    /**
     * Copies the fragment's scan settings into the shared BleApi settings. It must run after
     * onCreate has built scanSettings, and before any scan, so the manager uses these values.
     */
    private void configureScanner() {

        // Maps the fragment settings onto the SDK config: running to locked, max retries to result
        // code, timeout to timestamp, interval to level, enabled to stable; with onCreate's values
        // that is false, 0, 10000, 0 and whatever isEnabled returns.
        final ScaleStatus settings = scaleManager.getCurrentSdkConfig();
        settings.setLocked(this.scanSettings.isRunning());

        settings.setResultCode(this.scanSettings.getMaxRetries());
        settings.setTimestamp(this.scanSettings.getTimeout());
        settings.setLevel(this.scanSettings.getInterval());
        settings.setStable(this.scanSettings.isEnabled());

        confirmDialog = new WifiSetDialog(activity);
    }

    /**
     * connect is asynchronous, so the settings check happens later in onConnected, or nothing
     * happens if onConnectionFailed is called.
     */
    private void buildLocationClient() {

        if (apiClient != null) {
            apiClient.disconnect();
        }

        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this.activity);

        builder.addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this);

        apiClient = builder.build();

        apiClient.connect();

        locationRequest = LocationRequest.create();
        // High accuracy is the level the settings check in onConnected asks the device to meet.
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    private void startScan() {

        // Cleared so a scale seen in this new scan can be auto-selected again.
        autoSelected = false;
        binding.image.setVisibility(View.GONE);
        binding.progress.setVisibility(View.VISIBLE);

        // The start callback only logs codes other than OK; progress stays visible until stopScan
        // or onStatus.
        scaleManager.startBleDeviceDiscovery((code, text) -> {

            if (code != ResultCode.OK.getCode()) {
                Log.i("scaleWeight", code + ":" + text);
            }
        });

        // stop scanning automatically after 10 seconds
        binding.getRoot().removeCallbacks(stopScanRunnable);
        // With the removal above, starting a new scan restarts the full 10000 ms window instead of
        // letting an older timer end the new scan early.
        binding.getRoot().postDelayed(stopScanRunnable, 10000);
    }

    /**
     * Called by the timer, onPause, item taps and auto selection; it always swaps progress for the
     * refresh image and asks the manager to stop, whether or not a scan is running.
     */
    private void stopScan() {

        binding.progress.setVisibility(View.GONE);
        binding.image.setVisibility(View.VISIBLE);

        scaleManager.stopBleDeviceDiscovery((code, text) -> {                             //停止搜索

            if (code == ResultCode.OK.getCode()) {
                Log.i("scaleWeight", code + ":" + text);
            }
        });
    }

    /**
     * Enables the adapter only when it is currently off.
     */
    public void enableBluetooth() {

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

        if (!adapter.isEnabled()) {
            adapter.enable();
        }
    }

    /**
     * Receives the settings check started in onConnected. Only RESOLUTION_REQUIRED is handled, by
     * launching the system dialog with request code 100; other statuses and a failed launch change
     * nothing.
     */
    @Override
    public void onResult(Result locationSettingsResult) {

        final Status status = locationSettingsResult.getStatus();

        if (status.getStatusCode() == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {

            try {
                status.startResolutionForResult(activity, 100);
            } catch (IntentSender.SendIntentException e) {
            }
        }
    }

    /**
     * Compares the reported MAC case-insensitively with each stored record's text. An empty list
     * does nothing; the loop keeps going after a match, so each matching record calls stopScan and
     * selectDevice again.
     */
    public void selectIfKnown(List<TextRecord> list, ScaleDevice device) {

        if (list.size() > 0) {

            for (TextRecord record : list) {

                if (record.getText().equalsIgnoreCase(device.getMac())) {
                    autoSelected = true;
                    stopScan();
                    selectDevice(device);
                }
            }
        }
    }

    /**
     * For request code 100, acceptance only shows a toast, while refusal shows a toast and
     * finishes the activity; other request codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {

            case 100:

                if (resultCode == Activity.RESULT_OK) {
                    Toast.makeText(activity, "GPS enabled", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(activity, "GPS is not enabled", Toast.LENGTH_LONG).show();
                    activity.finish();
                }

                break;
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.activity = (WeightActivity) context;
    }

    /**
     * Runs once the client connects and asks Location Services whether the current settings meet
     * locationRequest; the answer goes to onResult.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {

        LocationSettingsRequest.Builder builder =
                new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);

        LocationServices.SettingsApi.checkLocationSettings(apiClient, builder.build()).setResultCallback(this);
    }

    /**
     * Connection failure and suspension are ignored, so no settings check runs and scanning goes
     * on.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * Relies on onAttach having set activity before BleApi.getInstance and the permission
     * request use it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.scanSettings = new ConnectionSettings();
        // Zero interval and retries with a 10000 ms timeout, not running; configureScanner copies
        // these into the SDK config.
        this.scanSettings.setInterval(0);
        this.scanSettings.setMaxRetries(0);
        this.scanSettings.setUnusedTimeout(6000L);
        this.scanSettings.setTimeout(10000L);
        this.scanSettings.setRunning(false);
        this.scaleManager = BleApi.getInstance(this.activity);


        // Asked at creation, before onStart begins discovery.
        LocationPermissionHelper.requestLocationPermission(activity);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DeviceScanFragmentBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The bounds check keeps a position that no longer fits the list from reaching get.
        if (position >= 0 && position < scannedDevices.size()) {

            // Stopping first keeps new results from changing the list while the tapped device is
            // handled.
            stopScan();

            final ScaleDevice device = scannedDevices.get(position);

            // devices of type 130 open the setup dialog instead of being selected
            if (device.getScaleType() == 130) {

                confirmDialog.setListener(new WifiSetDialog.WifiSetListener() {
                    @Override
                    public void onConfirm(String ssid, String password) {

                        // Confirm only dismisses the dialog; the entered values are not used here.
                        confirmDialog.dismiss();
                    }

                    @Override
                    public void onCancel() {

                    }
                });

                confirmDialog.show();
            } else {
                // Other scales are stored as a BleDevice with state 2 and then selected, and
                // selectDevice sets state 2 for the same MAC again.
                selectedDevice = new TextRecord();
                selectedDevice.setName(device.getName() + " - " + device.getModeId());
                selectedDevice.setText(device.getMac());

                DatabaseManager.getInstance().deviceRepository.saveScanResult(new BleDevice(device.getName(), device.getMac(), 2, 0, 0));

                selectDevice(device);
            }

        }

    }

    @Override
    public void onPause() {
        super.onPause();

        // Ends discovery while the fragment is not in front; an already posted timer still runs
        // stopScan later.
        stopScan();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Each start clears the list, rebuilds the location client, enables Bluetooth and scans,
        // in that order, so every return to the foreground begins a new scan.
        scannedDevices.clear();
        deviceAdapter.notifyDataSetChanged();

        buildLocationClient();

        enableBluetooth();

        startScan();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        StatusBarUtils.setStatusBarColor(activity.getWindow(), ContextCompat.getColor(activity.getApplicationContext(), R.color.weight_dark));

        // Posting the back press lets the click finish before the fragment may be removed.
        binding.toolbar.setNavigationOnClickListener(v -> binding.toolbar.post(() -> activity.onBackPressed()));

        // The refresh image clears the results and starts a new scan window.
        binding.image.setOnClickListener(v -> {

            scannedDevices.clear();

            deviceAdapter.notifyDataSetChanged();

            startScan();
        });

        binding.list.setAdapter(deviceAdapter);
        binding.list.setOnItemClickListener(this);

        // Runs here, after onCreate built scanSettings and before onStart starts the first scan.
        configureScanner();

        scaleManager.setBleDeviceDiscoveryListener(new ConnectionListener() {
            @Override
            public void onStop() {

                BleLog.debug("ScanWeightScale", "onStopScan");
            }

            @Override
            public void onStart() {

                BleLog.debug("ScanWeightScale", "onStartScab=n");
            }

            @Override
            public void onScaleUpdate(ScaleDevice device) {

                // Appended first so the adapter shows the device even when it is auto-selected
                // next.
                scannedDevices.add(device);

                deviceAdapter.notifyDataSetChanged();

                // Each report looks the MAC up in the stored device items until one matches.
                if (!autoSelected) {
                    selectIfKnown(DatabaseManager.getInstance().deviceRepository.getDeviceItems(), device);
                }
            }

            @Override
            public void onStatus(int errorCode) {

                // Any error code shows the same toast and switches to the refresh image; the scan
                // is not stopped here and the timer stays queued.
                Toast.makeText(activity, "Scanning is abnormal, please restart your phone Bluetooth!", Toast.LENGTH_SHORT).show();
                binding.progress.setVisibility(View.GONE);
                binding.image.setVisibility(View.VISIBLE);
            }

            @Override
            public void onInfo(ScaleMeasurement data) {

            }

            @Override
            public void onBroadcastDevice(BroadcastDevice status) {

            }
        });
    }
}
