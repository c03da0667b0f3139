/*
 * Placeholder BaseDevice that ignores incoming characteristics, values and disconnect requests and
 * reports fixed readings.
 */
package com.cymeno.fitway.customer.ble.device.treadmill;

import android.bluetooth.BluetoothGattCharacteristic;

import com.cymeno.fitway.customer.ble.device.BaseDevice;

public class NullRunnerDevice extends BaseDevice {
    @Override
    public void handleCharacteristic(BluetoothGattCharacteristic characteristic) {
    }

    @Override
    public void setValue(Object value) {
    }


    public NullRunnerDevice(String name, String address) {
        super(name, address);
    }

    @Override
    public int getRssi() {
        // Returns the constant 2 whatever the radio reports, while signal, state and battery level
        // are 0.
        return 2;
    }

    @Override
    public int getSignal() {
        return 0;
    }

    @Override
    public int getState() {
        return 0;
    }

    @Override
    public int getBatteryLevel() {
        return 0;
    }

    @Override
    public void disconnect() {

    }
}
