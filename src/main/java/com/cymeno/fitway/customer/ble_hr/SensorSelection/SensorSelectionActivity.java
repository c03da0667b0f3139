/*
 * Lets the user pick and connect to a Bluetooth LE sensor. It makes sure BluetoothService is
 * started, binds to it, then fills in the service's adapter, scanner and device lists and starts a
 * scan. It registers itself as the service's SensorCallback, so scan hits, connection changes and
 * sensor readings come back through onDevicesFound, onConnectionChanged and onSensorValue, and
 * these drive the cards and labels. Tapping a row in DeviceListAdapter calls connectToDevice,
 * which hands the device to the service. Almost all scanning state lives in public fields of the
 * service, and this class writes those fields directly.
 */
package com.cymeno.fitway.customer.ble_hr.SensorSelection;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cymeno.fitway.customer.ble_hr.service.BluetoothService;
import com.cymeno.fitway.customer.binding.RippleCardBinding;
import com.cymeno.fitway.customer.device.ScannedDevice;
import com.cymeno.fitway.mycfitness.R;

import java.util.ArrayList;

public class SensorSelectionActivity extends Activity implements View.OnClickListener, SensorCallback {
    RippleCardBinding binding;

    BluetoothService mService;
    /**
     * True between onServiceConnected and onServiceDisconnected; onClick reads it before it
     * touches mService.
     */
    boolean mBound = false;
    DeviceListAdapter deviceRecyclerAdapter;

    /**
     * Class for interacting with the main interface of the service.
     */
    ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // Bound to BluetoothService, cast the IBinder and get the service instance
            mBound = true;
            // The cast works because BluetoothService.onBind returns its LocalBinder, which hands
            // back the service instance running in this process.
            BluetoothService.LocalBinder binder = (BluetoothService.LocalBinder) service;
            mService = binder.getService();
            // Registering here is what routes scan results, connection changes and readings back
            // into this activity.
            mService.setSensorCallback(SensorSelectionActivity.this);
            Log.d("BLE_DATA_ACT", "Service Satrted");
            if (mBound) {
                // setupDeviceList writes into the service's fields, so it can only run once
                // mService has been assigned above.
                setupDeviceList();
            }
        }
        @Override
        public void onServiceDisconnected(ComponentName className) {
            mBound = false;
        }
    };

    private void disconnectDevice() {
        // The service drops the GATT link and marks itself disconnected; the screen changes later,
        // when onConnectionChanged(false) arrives.
        mService.disconnect();
    }

    private void enableBluetooth() {
        BluetoothAdapter btAdapter
                = BluetoothAdapter.getDefaultAdapter();

        btAdapter.enable();
    }

    /**
     * Checks if location and manage write settings permissions are Granted
     *
     * @return true if both have been granted
     */
    private boolean hasScanPermissions() {
        // Both conditions are required: the coarse location permission, and the system
        // write-settings grant, checked against the service's context, which belongs to the same
        // app package.
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && Settings.System.canWrite(mService);
    }

    private void initBluetoothAdapter() {
        BluetoothManager manager = (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);
        // Stores the adapter and its LE scanner in the service's public fields. scanDevices relies
        // on both, so this must run before any scan.
        mService.bluetoothAdapter = manager.getAdapter();
        mService.leScanner = mService.bluetoothAdapter.getBluetoothLeScanner();
        mService.scanning = false;
    }

    /**
     * Compares fully qualified class names against every running service the system reports;
     * Integer.MAX_VALUE puts no limit on the length of that list.
     */
    private boolean isServiceRunning(Class<?> serviceClass)
    {
        ActivityManager manager = (ActivityManager) this.getSystemService( ACTIVITY_SERVICE );
        for ( ActivityManager.RunningServiceInfo service : manager.getRunningServices( Integer.MAX_VALUE ) )
        {
            if ( serviceClass.getName().equals( service.service.getClassName() ) )
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs once the service is bound. It shows the cards, resets the lists, checks for BLE
     * hardware, sets up the adapter and attaches the RecyclerView. It then either asks for
     * Bluetooth to be enabled, starts a scan, or sends the user to grant write settings.
     */
    private void setupDeviceList() {
        binding.bottomCard.setVisibility(View.VISIBLE);
        binding.container.setVisibility(View.VISIBLE);
        // A fresh list empties the set the scan callback uses to drop repeats, so devices seen in
        // an earlier session are listed again.
        mService.bluetoothDevices = new ArrayList<>();
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Toast.makeText(this, R.string.BLE_is_not_supported_in_this_device, Toast.LENGTH_SHORT).show();
            // Without BLE the service is stopped and nothing else is set up.
            mService.stopSelf();
        } else {
            binding.rippleView.startRippleAnimation();
            initBluetoothAdapter();

            // Checks
            if (mService.bluetoothAdapter == null) {
                Toast.makeText(this, R.string.bluetooth_is_not_supported, Toast.LENGTH_SHORT).show();
                enableBluetooth();
            } else {
                mService.scannedDevices = new ArrayList<>();
                // The adapter holds the same list object that the scan callback appends to, so
                // notifyDataSetChanged in onDevicesFound is enough to show new rows.
                deviceRecyclerAdapter = new DeviceListAdapter(mService, mService.scannedDevices, this);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                binding.recycler.setLayoutManager(linearLayoutManager);
                binding.recycler.setAdapter(deviceRecyclerAdapter);// Setting the adapter to RecyclerView

                if (!mService.bluetoothAdapter.isEnabled()) {
                    // Only the enable request is made here; no scan starts in this pass.
                    enableBluetooth();
                } else {
                    if(hasScanPermissions()){
                        Log.d("BLE_DATA_ACT", "Service Scan Satrted");
                        mService.scanDevices(true);
                    }
                    else{
                        // Only a missing write-settings grant leads to a prompt. A missing
                        // location permission is not requested here, so in that case the scan
                        // simply does not start.
                        if (!Settings.System.canWrite(this)) {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                            intent.setData(Uri.parse("package:" + getPackageName()));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sensor_selection);
        // A tap outside the window will not close this activity.
        setFinishOnTouchOutside(false);
        binding.actionButton.setOnClickListener(this);
        binding.icon.setOnClickListener(this);
        // Binding waits until the service is running; see bindOrStartService.
        bindOrStartService();
    }

    @Override
    public void onDevicesFound() {
        binding.topCard.setVisibility(View.VISIBLE);
        if (deviceRecyclerAdapter != null) {
            deviceRecyclerAdapter.notifyDataSetChanged();
        }
        // With one device the label reads "1 " followed by the singular string; with three it
        // reads "3 " followed by the plural string.
        if (mService.scannedDevices.size() == 1) {
            binding.label.setText(mService.scannedDevices.size() + " " + mService.getString(R.string.device_found));
        } else {
            binding.label.setText(mService.scannedDevices.size() + " " + mService.getString(R.string.devices_found));
        }
    }

    @Override
    public void onDebugTick() {
        // The service calls this when its ten-second scan timer ends with no devices found.
        Log.d("BLE_DATA_ACT", "sssssssssssss");
    }

    @Override
    public void onSensorValue(final String value) {
        // Values can arrive on the GATT callback thread
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.caption.setText(value);
            }
        });
    }

    @Override
    public void onConnectionChanged(boolean connected) {
        // The action button is only shown while a link is up.
        if(connected){
            binding.infoText.setText(R.string.connected);
            binding.actionButton.setVisibility(View.VISIBLE);
        }
        else{
            binding.infoText.setText(R.string.disconneected);
            binding.actionButton.setVisibility(View.GONE);

        }
    }

    /**
     * Polls once a second. If the service is not running yet, it is started and the check repeats
     * after 1000 ms, so the service is always a started service by the time it is bound. Example:
     * the first call starts it, the call one second later sees it running and binds, and that
     * leads to onServiceConnected.
     */
    void bindOrStartService(){
        Intent intent = new Intent(this, BluetoothService.class);
        if(isServiceRunning(BluetoothService.class)){
            bindService(intent, connection, BIND_AUTO_CREATE);
            Log.e("SSSSS","Service Is Running");
        }
        else{
            Log.e("SSSSS","Service Is Not Running");
            startService(intent);
            // Created on the main thread, so the retry runs there as well.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isDestroyed()) return;
                    bindOrStartService();
                }
            },1000);
        }
    }

    /**
     * Called when a list row is tapped. It switches from the device list to the single-device card
     * and shows a connecting state until onConnectionChanged reports the outcome.
     */
    public void connectToDevice(ScannedDevice device) {
        binding.bottomCard.setVisibility(View.GONE);
        binding.sideCard.setVisibility(View.VISIBLE);
        binding.nameText.setText(device.getDevice().getName());
        binding.caption.setText("");
        binding.infoText.setText(R.string.connecting);

        // The service only opens the GATT link here; discovery and notification setup happen later
        // in its callbacks.
        mService.connect(device);
        Log.e("BLE_DATA_ACT", device.toString());
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBound) unbindService(connection);
    }

    @Override
    public void onClick(View view) {
        // Only views with these two ids have any effect; every other click is ignored.
        switch (view.getId()) {
            //Return to the previous activity
            case R.id.close:
                if(mBound){
                    // Clears the service's own bound flag, which setRestartOnStart reads.
                    mService.bound = false;
                }
                finish();
                break;
            case R.id.disconnectSelected:
                disconnectDevice();
                break;
        }
    }
}
