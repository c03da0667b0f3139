/*
 * Runs the first-time pairing screen for an F2 band. initData registers the activity as a
 * bandManager listener, and onDestroy removes it. onCreate opens a DeviceScanFragment dialog when
 * Bluetooth is on. The user's choice comes back through onDeviceSelected, which connects to the
 * band, writes the device details to the bleDeviceKey preferences, opens MainActivity and
 * finishes. The scanning flag, set by onDeviceStatusChanged and cleared by onDeviceNotification,
 * decides what a tap on the subtitle does.
 */
package com.cymeno.fitway.customer.activities;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.android.chileaf.bluetooth.connect.LinkCallbackDefaults;
import com.android.chileaf.fitness.DeviceInfoCallbackDefaults;
import com.cymeno.fitway.customer.F2FitnessBand.BandActivity;
import com.cymeno.fitway.customer.F2FitnessBand.DeviceScanFragment;
import com.cymeno.fitway.customer.F2FitnessBand.MessageRemindActivity;
import com.cymeno.fitway.customer.binding.TitleRecyclerBinding;
import com.cymeno.fitway.customer.utils.HandlerFactory;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.mycfitness.R;

import h.a.a.b.i.RssiCallbackDefault;
import h.a.a.b.i.BandClientCallbacks;

import java.util.ArrayList;
import java.util.List;

/**
 * Scans for an F2 band and saves the selected device to the BLE prefs before opening MainActivity.
 * The band callbacks are passed on unchanged to their defaults in LinkCallbackDefaults,
 * DeviceInfoCallbackDefaults and RssiCallbackDefault.
 */
public class FitnessbandScanActivity_F2 extends BandActivity implements DeviceScanFragment.DeviceSelectListener, BandClientCallbacks {

    /**
     * Created in onCreate from the bleDeviceKey preferences. It must exist before onDeviceSelected
     * writes through it.
     */
    SharedPreferences.Editor prefsEditor;

    TitleRecyclerBinding binding;
    /**
     * Set to true by onDeviceStatusChanged and back to false by onDeviceNotification. It starts
     * false, so the first check in onCreate opens the scan dialog.
     */
    private boolean scanning = false;

    public FitnessbandScanActivity_F2() {
        new ArrayList< String >( );
        new ArrayList< BluetoothDevice >( );
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Checks BLE support and asks for Bluetooth to be enabled if it is off. It then registers this
     * activity with bandManager so the band callbacks below reach it.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        checkBleSupport();
        if (!isBluetoothEnabled()) requestBluetoothEnable();
        bandManager.addListener(this);
    }

    @Override
    protected void initViews() {
    }

    /**
     * Goes through runOnUiThread so it is safe to call from a band callback thread. Each call
     * shows a new dialog tagged "scan_fragment".
     */
    private void startScan() {
        runOnUiThread(()->{
            DeviceScanFragment.newInstance().show(getSupportFragmentManager(), "scan_fragment");
        });
    }

    @Override
    public void onDeviceStatusChanged(BluetoothDevice device) {
        scanning = true;
    }

    /**
     * Step, calorie and heart-rate data from the band are not used on this screen.
     */
    @Override
    public void onDeviceDataReceived(BluetoothDevice device, int steps, int calories, int distance) {

    }

    @Override
    public void onHeartRateMeasurementReceived(BluetoothDevice device, int heartRate, Boolean contactDetected, Integer energyExpended, List< Integer > rrIntervals) {

    }

    @Override
    public void onBondingRequired(BluetoothDevice device) {
        LinkCallbackDefaults.onBondingRequired(this,device);
    }

    @Override
    public void onDeviceSelected(BluetoothDevice device, String name) {
        Log.i("Device = " , device.getName() + " name = "+name);
        bandManager.connect(device, true);
        // The text after the first "-" is stored as deviceId. A name with nothing after a "-"
        // stores the whole name as deviceId.
        String[] nameParts = name.split("-");
        String deviceType = nameParts[0];
        String deviceId = nameParts.length > 1 ? nameParts[1] : name;
        // deviceType is always saved as the fixed label "F2 band", whatever the device name is.
        prefsEditor.putString( "deviceType", "F2 band" );
        prefsEditor.putString( "deviceName", name );
        prefsEditor.putString( "deviceId", deviceId );
        prefsEditor.putString( "macAddress", device.getAddress());
        // commit writes synchronously, so the values are stored before MainActivity starts and
        // reads them.
        prefsEditor.commit( );
        prefsEditor.apply( );

        startActivity( new Intent( FitnessbandScanActivity_F2.this, MainActivity.class ) );
        // finish removes this screen, so going back from MainActivity does not return to the
        // scanner.
        finish( );



    }

    /**
     * Clears the flag and drops the band link as soon as the band sends a notification.
     */
    @Override
    public void onDeviceNotification(BluetoothDevice device) {
            scanning = false;
        bandManager.disconnect();
    }

    @Override
    public void onScanCancelled() {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed( );
    }

    @Override
    public void onDeviceConnecting(BluetoothDevice device) {
        LinkCallbackDefaults.onDeviceConnecting(this,device);

    }

    @Override
    public void onDeviceConnected(BluetoothDevice device) {
            LinkCallbackDefaults.onDeviceConnected(this,device);
    }

    @Override
    public void onLinkLossOccurred(BluetoothDevice device) {
            LinkCallbackDefaults.onLinkLossOccurred(this,device);
    }

    @Override
    public void onDeviceDisconnecting(BluetoothDevice device) {
        LinkCallbackDefaults.onDeviceDisconnecting(this,device);
    }

    @Override
    public void onBonded(BluetoothDevice device) {
        LinkCallbackDefaults.onBonded(this,device);
    }

    @Override
    public void onDeviceDisconnected(BluetoothDevice device) {
        LinkCallbackDefaults.onDeviceDisconnected(this,device);
    }

    @Override
    public void onServicesDiscovered(BluetoothDevice device, boolean optionalServicesFound) {
        LinkCallbackDefaults.onServicesDiscovered(this,device,optionalServicesFound);
    }

    @Override
    public void onDeviceStateReceived(BluetoothDevice device, String deviceState) {
        DeviceInfoCallbackDefaults.onDeviceStateReceived(this,device,deviceState);
    }

    @Override
    public void onDeviceReady(BluetoothDevice device) {
        LinkCallbackDefaults.onDeviceReady(this,device);
    }

    @Override
    public void onHardwareVersionReceived(BluetoothDevice device, String hardwareVersion) {
        DeviceInfoCallbackDefaults.onHardwareVersionReceived(this,device,hardwareVersion);
    }

    @Override
    public void onSerialNumberReceived(BluetoothDevice device, String serialNumber) {
            DeviceInfoCallbackDefaults.onSerialNumberReceived(this,device,serialNumber);
    }

    @Override
    public void onProductionReceived(BluetoothDevice device, int production) {
            DeviceInfoCallbackDefaults.onProductionReceived(this,device,production);
    }

    @Override
    public void onFirmwareVersionReceived(BluetoothDevice device, String firmware) {
            DeviceInfoCallbackDefaults.onFirmwareVersionReceived(this,device,firmware);
    }

    @Override
    public void onNetworkSignalReceived(BluetoothDevice device, int networkSignal) {
            DeviceInfoCallbackDefaults.onNetworkSignalReceived(this,device,networkSignal);
    }

    @Override
    @Deprecated
    public void onBatteryValueReceived(BluetoothDevice device, int batteryLevel) {
        LinkCallbackDefaults.onBatteryValueReceived(this,device,batteryLevel);
    }

    @Override
    public void onRssiReceived(BluetoothDevice device, int rssi) {
            RssiCallbackDefault.onRssiReceived(this,device,rssi);
    }

    @Override
    public void onModelReceived(BluetoothDevice device, String model) {
            DeviceInfoCallbackDefaults.onModelReceived(this,device,model);
    }

    /**
     * The value returned by the default decides whether battery level notifications are turned on.
     */
    @Override
    @Deprecated
    public boolean shouldEnableBatteryLevelNotifications(BluetoothDevice device) {
        return LinkCallbackDefaults.shouldEnableBatteryLevelNotifications(this,device);
    }

    @Override
    public void onManufacturerReceived(BluetoothDevice device, String manufacturer) {
            DeviceInfoCallbackDefaults.onManufacturerReceived(this,device,manufacturer);
    }

    @Override
    public void onError(BluetoothDevice device, String message, int errorCode) {
        LinkCallbackDefaults.onError(this,device,message,errorCode);
    }

    @Override
    public void onDeviceNameReceived(BluetoothDevice device, String deviceName) {
            DeviceInfoCallbackDefaults.onDeviceNameReceived(this,device,deviceName);
    }
    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_fitnessband_scan__f2 );
        // This replaces the content set on the previous line, and every view used below comes from
        // this binding.
        binding = DataBindingUtil.setContentView( this , R.layout.activity_fitnessband_scan__f2 );
            prefsEditor =  getSharedPreferences(NetworkUtils2.bleDeviceKey, MODE_PRIVATE).edit();
        HandlerFactory.createBackgroundHandler("tracker_scan_activity_bg_thread");

        final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);

        if (bluetoothManager != null) {
            bluetoothManager.getAdapter( );
        }

        binding.subtitleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isBluetoothEnabled()) {
                    // While the scanning flag is set, a tap drops the band link through
                    // bandManager.disconnectRequest().enqueue() instead of opening another scan dialog.
                    if (!scanning) {
                        startScan();
                    } else bandManager.disconnectRequest().enqueue();
                } else {
                    requestBluetoothEnable();
                }
            }
        });
        // This is the same decision as the subtitle tap, run once at startup. With Bluetooth off
        // the user is asked to enable it, and the scan dialog only appears on a later subtitle
        // tap.
        if (isBluetoothEnabled()) {
            if (!scanning) {
                startScan();
            } else bandManager.disconnectRequest().enqueue();
        } else {
            requestBluetoothEnable();
        }


        // Unlike the subtitle, a tap on the title always enqueues a disconnect, whatever the
        // scanning flag says.
        binding.titleText.setOnClickListener( new View.OnClickListener( ) {
            @Override
            public void onClick( View v ) {
                    bandManager.disconnectRequest().enqueue();
            }
        } );
        binding.footerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity( new Intent( FitnessbandScanActivity_F2.this, MessageRemindActivity.class ) );
            }
        });
    }

    /**
     * Undoes the addListener from initData, so band callbacks stop arriving at a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        bandManager.removeListener(this);
    }


}
