package com.android.chileaf.bluetooth.connect;

import android.bluetooth.BluetoothDevice;

import h.a.a.b.i.BandClientCallbacks;

/**
 * Companion of the band SDK's link-callback defaults (desugared default methods): each static
 * method is the default body of one link callback of {@link BandClientCallbacks}, which does nothing.
 * a m, b E, c H, d P, e z, f D, g w, h f, i W, j R, k S, l j0.
 */
public final class z {
    private z() { }

    public static void a(BandClientCallbacks callback, BluetoothDevice device, int batteryLevel) { }
    public static void b(BandClientCallbacks callback, BluetoothDevice device) { }
    public static void c(BandClientCallbacks callback, BluetoothDevice device) { }
    public static void d(BandClientCallbacks callback, BluetoothDevice device) { }
    public static void e(BandClientCallbacks callback, BluetoothDevice device) { }
    public static void f(BandClientCallbacks callback, BluetoothDevice device) { }
    public static void g(BandClientCallbacks callback, BluetoothDevice device) { }
    public static void h(BandClientCallbacks callback, BluetoothDevice device) { }
    public static void i(BandClientCallbacks callback, BluetoothDevice device, String message, int errorCode) { }
    public static void j(BandClientCallbacks callback, BluetoothDevice device) { }
    public static void k(BandClientCallbacks callback, BluetoothDevice device, boolean optionalServicesFound) { }

    /** Battery-level notifications stay off unless a screen asks for them. */
    public static boolean l(BandClientCallbacks callback, BluetoothDevice device) {
        return false;
    }
}
