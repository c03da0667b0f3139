/*
 * Wraps one BluetoothDevice, set in the constructor and only read afterwards through getDevice.
 */
package com.cymeno.fitway.customer.device;

import android.bluetooth.BluetoothDevice;

public class ScannedDevice {
    private BluetoothDevice device;

    public BluetoothDevice getDevice() {
        return device;
    }

    public ScannedDevice(BluetoothDevice device) {
        this.device = device;
    }

}
