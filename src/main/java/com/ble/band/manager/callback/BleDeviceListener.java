package com.ble.band.manager.callback;

import android.bluetooth.BluetoothDevice;

import java.util.List;

import h.a.a.b.i.BandClientCallbacks;

/**
 * The band client's callbacks under readable names: each one is reached through the obfuscated
 * callback of {@link BandClientCallbacks} that the client calls.
 */
public interface BleDeviceListener extends BandClientCallbacks {
    void onHeartRateMeasurementReceived(BluetoothDevice device, int heartRate, Boolean contactDetected, Integer energyExpended, List<Integer> rrIntervals);

    void onDeviceStatusChanged(BluetoothDevice device);

    void onDeviceNotification(BluetoothDevice device);

    void onDeviceDataReceived(BluetoothDevice device, int first, int second, int third);

    @Override
    default void q(BluetoothDevice device, int heartRate, Boolean contactDetected, Integer energyExpended, List<Integer> rrIntervals) {
        onHeartRateMeasurementReceived(device, heartRate, contactDetected, energyExpended, rrIntervals);
    }

    @Override
    default void M(BluetoothDevice device) {
        onDeviceStatusChanged(device);
    }

    @Override
    default void v(BluetoothDevice device) {
        onDeviceNotification(device);
    }

    @Override
    default void O(BluetoothDevice device, int first, int second, int third) {
        onDeviceDataReceived(device, first, second, third);
    }
}
