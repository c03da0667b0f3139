/*
 * Runs a BLE scan while the screen is in the foreground and adds each newly seen named device to
 * two parallel lists that back a ListView. Tapping a device writes its type label, name and MAC
 * address into one of two preference files, chosen by the "deviceType" extra, and then closes the
 * screen.
 */
package com.cymeno.fitway.customer.activities;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.mycfitness.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Scans for a tracker of the kind AddNewDeviceActivity asks for ("deviceType" extra: "FitnessBand"
 * or "ArmBand"), lists the named devices found and saves the one tapped: a fitness band goes to the
 * band file (as an "F1 band"), an arm band to the arm-device file. ManageDevicesActivity lists both.
 */
public class TrackerScanActivity extends AppCompatActivity {

    /**
     * devices and names are parallel: entry i of one matches entry i of the other, and the
     * ListView position indexes both.
     */
    private final List<BluetoothDevice> devices = new ArrayList<>();
    private final List<String> names = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private BluetoothLeScanner scanner;
    private String deviceType;

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            BluetoothDevice device = result.getDevice();
            // The name advertised in the scan record is preferred; the device's own name is the
            // fallback.
            String name = result.getScanRecord() != null && result.getScanRecord().getDeviceName() != null
                    ? result.getScanRecord().getDeviceName() : device.getName();
            // Devices without a name are never listed. A device already in the list is skipped, so
            // repeated advertisements from one device add only one row.
            if (name == null || devices.contains(device)) {
                return;
            }
            devices.add(device);
            names.add(name);
            adapter.notifyDataSetChanged();
            // Hides the empty-state view once the first device is listed.
            findViewById(R.id.tracker_empty).setVisibility(android.view.View.GONE);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tracker_scan);
        deviceType = getIntent().getStringExtra("deviceType");
        ((TextView) findViewById(R.id.scan_title)).setText("ArmBand".equals(deviceType) ? "Arm band" : "Fitness band");
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names);
        ListView list = findViewById(R.id.tracker_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> saveDevice(devices.get(position), names.get(position)));
        BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter bluetoothAdapter = manager == null ? null : manager.getAdapter();
        // scanner stays null when there is no Bluetooth service, adapter or LE scanner. onResume
        // and onPause then do nothing, and the list stays empty.
        scanner = bluetoothAdapter == null ? null : bluetoothAdapter.getBluetoothLeScanner();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (scanner != null) {
            // Scanning runs from onResume to onPause, and stopScan must receive this same callback
            // object to end it.
            scanner.startScan(scanCallback);
        }
    }

    @Override
    protected void onPause() {
        if (scanner != null) {
            scanner.stopScan(scanCallback);
        }
        super.onPause();
    }

    private void saveDevice(BluetoothDevice device, String name) {
        // Any value other than exactly "ArmBand", including a missing extra, is saved as a fitness
        // band.
        boolean armBand = "ArmBand".equals(deviceType);
        SharedPreferences.Editor editor = getSharedPreferences(
                armBand ? NetworkUtils2.bleArmKey : NetworkUtils2.bleDeviceKey, Context.MODE_PRIVATE).edit();
        editor.putString("deviceType", armBand ? "Arm band" : "F1 band");
        editor.putString("deviceName", name);
        editor.putString("macAddress", device.getAddress());
        // apply updates the in-process preferences at once and writes to disk in the background.
        editor.apply();
        finish();
    }
}
