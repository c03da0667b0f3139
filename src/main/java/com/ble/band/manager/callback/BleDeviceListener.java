package com.ble.band.manager.callback;

import android.bluetooth.BluetoothDevice;

import java.util.List;

import h.a.a.b.i.BandClientCallbacks;

/** {@link BandClientCallbacks} with heart rate, device status, notification and data left for the listener to implement. */
public interface BleDeviceListener extends BandClientCallbacks {
    void onHeartRateMeasurementReceived(BluetoothDevice device, int heartRate, Boolean contactDetected, Integer energyExpended, List<Integer> rrIntervals);

    void onDeviceStatusChanged(BluetoothDevice device);

    void onDeviceNotification(BluetoothDevice device);

    void onDeviceDataReceived(BluetoothDevice device, int steps, int calories, int distance);
}
