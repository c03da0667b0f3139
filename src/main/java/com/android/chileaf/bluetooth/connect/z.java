package com.android.chileaf.bluetooth.connect;

import android.bluetooth.BluetoothDevice;

import h.a.a.b.i.j_2;

/**
 * Companion of the band SDK's link-callback defaults (desugared default methods): each static
 * method is the default body of one link callback of {@link j_2}, which does nothing.
 * a m, b E, c H, d P, e z, f D, g w, h f, i W, j R, k S, l j0.
 */
public final class z {
    private z() { }

    public static void a(j_2 callback, BluetoothDevice device, int batteryLevel) { }
    public static void b(j_2 callback, BluetoothDevice device) { }
    public static void c(j_2 callback, BluetoothDevice device) { }
    public static void d(j_2 callback, BluetoothDevice device) { }
    public static void e(j_2 callback, BluetoothDevice device) { }
    public static void f(j_2 callback, BluetoothDevice device) { }
    public static void g(j_2 callback, BluetoothDevice device) { }
    public static void h(j_2 callback, BluetoothDevice device) { }
    public static void i(j_2 callback, BluetoothDevice device, String message, int errorCode) { }
    public static void j(j_2 callback, BluetoothDevice device) { }
    public static void k(j_2 callback, BluetoothDevice device, boolean optionalServicesFound) { }

    /** Battery-level notifications stay off unless a screen asks for them. */
    public static boolean l(j_2 callback, BluetoothDevice device) {
        return false;
    }
}
