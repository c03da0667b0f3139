/*
 * Carries a scanned BluetoothDevice and its signal strength. Both constructors keep only those two
 * values and do not store the record arguments.
 */
package app.ble.gatt;

import android.bluetooth.BluetoothDevice;

import device.model.BleScanRecord;

public class ScanResult2 {
    private BluetoothDevice device;
    private int rssi;

    public ScanResult2(BluetoothDevice device, int rssi, byte[] scanRecord) {
        this.device = device;
        this.rssi = rssi;
    }

    public ScanResult2(BluetoothDevice device, int rssi, byte[] scanRecord, BleScanRecord bleScanRecord) {
        this.device = device;
        this.rssi = rssi;
    }

    /**
     * Leaves device null, which the scan callback in BleGattManager checks before logging.
     */
    public ScanResult2() {

    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    public int getRssi() {
        return rssi;
    }

}
