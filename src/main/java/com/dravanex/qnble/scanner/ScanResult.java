package com.dravanex.qnble.scanner;

import android.bluetooth.BluetoothDevice;

/** A scale seen by the scale SDK's scanner: the device, its signal strength and its advertisement. */
public class ScanResult {
    private final BluetoothDevice device;
    private final int rssi;
    private final ScanRecord scanRecord;

    public ScanResult(BluetoothDevice device, int rssi, byte[] advertisement) {
        this.device = device;
        this.rssi = rssi;
        this.scanRecord = new ScanRecord(advertisement);
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public int getRssi() {
        return rssi;
    }

    public String getMac() {
        return device != null ? device.getAddress() : null;
    }

    /** The name the system knows, else the advertised one. */
    public String getName() {
        String name = device != null ? device.getName() : null;
        return name != null ? name : getLocalName();
    }

    public String getLocalName() {
        return scanRecord.getDeviceName();
    }

    public ScanRecord getScanRecord() {
        return scanRecord;
    }
}
