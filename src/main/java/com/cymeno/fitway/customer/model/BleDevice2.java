/*
 * Declares what a BLE device object offers: connecting and disconnecting, reading name, address,
 * signal, battery and state, and receiving GATT characteristics through handleCharacteristic.
 */
package com.cymeno.fitway.customer.model;

import android.bluetooth.BluetoothGattCharacteristic;

import com.cymeno.fitway.customer.ble.gatt.queue.DefaultCallback;

// Represents BLE Device
public interface BleDevice2 {
    void connect();
    void disconnect();
    String getName();
    String getAddress();
    int getSignal();
    int getBatteryLevel();
    int getState();
    Object getConnection();

    void handleCharacteristic(BluetoothGattCharacteristic characteristic);

    void setState(int state);
    void setName(String name);
    void setConnection(Object connection);
    void setEnabled(boolean enabled);
    void setValue(Object value);

    /**
     * Interface fields are implicitly public static final, so this one DefaultCallback instance is
     * shared by every implementation.
     */
    DefaultCallback DEFAULT = new DefaultCallback();
    int getRssi();

}
