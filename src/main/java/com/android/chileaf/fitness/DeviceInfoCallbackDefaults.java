package com.android.chileaf.fitness;

import android.bluetooth.BluetoothDevice;

import h.a.a.b.i.BandClientCallbacks;

/**
 * Companion of the band SDK's device-information callback defaults (desugared default methods):
 * each static method is the default body of the callback of {@link BandClientCallbacks} of the
 * same name, which does nothing.
 */
public final class DeviceInfoCallbackDefaults {
    private DeviceInfoCallbackDefaults() { }

    public static void onProductionReceived(BandClientCallbacks callback, BluetoothDevice device, int production) { }
    public static void onDeviceNameReceived(BandClientCallbacks callback, BluetoothDevice device, String deviceName) { }
    public static void onHardwareVersionReceived(BandClientCallbacks callback, BluetoothDevice device, String hardwareVersion) { }
    public static void onFirmwareVersionReceived(BandClientCallbacks callback, BluetoothDevice device, String firmware) { }
    public static void onNetworkSignalReceived(BandClientCallbacks callback, BluetoothDevice device, int networkSignal) { }
    public static void onDeviceStateReceived(BandClientCallbacks callback, BluetoothDevice device, String deviceState) { }
    public static void onManufacturerReceived(BandClientCallbacks callback, BluetoothDevice device, String manufacturer) { }
    public static void onSerialNumberReceived(BandClientCallbacks callback, BluetoothDevice device, String serialNumber) { }
    public static void onModelReceived(BandClientCallbacks callback, BluetoothDevice device, String model) { }
}
