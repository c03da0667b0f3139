package com.android.chileaf.fitness;

import android.bluetooth.BluetoothDevice;

import h.a.a.b.i.BandClientCallbacks;

/**
 * Companion of the band SDK's device-information callback defaults (desugared default methods),
 * each of which does nothing: a a, b X, c r, d b0, e b, f l0, g t, h e0, i K.
 */
public final class s {
    private s() { }

    public static void a(BandClientCallbacks callback, BluetoothDevice device, int production) { }
    public static void b(BandClientCallbacks callback, BluetoothDevice device, String deviceName) { }
    public static void c(BandClientCallbacks callback, BluetoothDevice device, String hardwareVersion) { }
    public static void d(BandClientCallbacks callback, BluetoothDevice device, String firmware) { }
    public static void e(BandClientCallbacks callback, BluetoothDevice device, int networkSignal) { }
    public static void f(BandClientCallbacks callback, BluetoothDevice device, String deviceState) { }
    public static void g(BandClientCallbacks callback, BluetoothDevice device, String manufacturer) { }
    public static void h(BandClientCallbacks callback, BluetoothDevice device, String serialNumber) { }
    public static void i(BandClientCallbacks callback, BluetoothDevice device, String model) { }
}
