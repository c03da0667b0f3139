/*
 * Wraps the device's Bluetooth adapter, taken from the system Bluetooth service, to check it, turn
 * it on and get its low-energy scanner. The adapter sits in a static field, so each new instance
 * replaces it for all instances.
 */
package com.cymeno.fitway.customer.utils.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.content.Context;

public class BluetoothController {
    private static BluetoothAdapter adapter;

    public BluetoothController(Context context) {
        BluetoothManager bluetoothManager =
                (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        adapter = bluetoothManager.getAdapter();
    }

    public boolean enableAdapter() {
        if (!isAdapterEnabled()) {
            return adapter.enable();
        }

        // False here means the adapter was already on, not that a request failed.
        return false;
    }

    public BluetoothAdapter getAdapter2() {
        return adapter;
    }

    public BluetoothLeScanner getLeScanner() {
        return adapter.getBluetoothLeScanner();
    }

    public boolean isAdapterEnabled() {
        return adapter != null && adapter.isEnabled();
    }
}
