/*
 * Events that BluetoothService pushes to the sensor selection screen.
 */
package com.cymeno.fitway.customer.ble_hr.SensorSelection;

public interface SensorCallback {
    void onDevicesFound();
    void onDebugTick();
    void onSensorValue(String value);
    void onConnectionChanged(boolean connected);
}
