/*
 * Receives each heart rate reading from BluetoothService as decimal text.
 */
package com.cymeno.fitway.customer.ble_hr.service;

public interface HeartRateListener {
    void onDataReceived(String data);
}
