package com.android.chileaf.bluetooth.connect;

import android.bluetooth.BluetoothDevice;

import h.a.a.b.i.BandClientCallbacks;

/**
 * Companion of the band SDK's link-callback defaults (desugared default methods): each static
 * method is the default body of the link callback of {@link BandClientCallbacks} of the same
 * name, which does nothing.
 */
public final class LinkCallbackDefaults {
    private LinkCallbackDefaults() { }

    public static void onBatteryValueReceived(BandClientCallbacks callback, BluetoothDevice device, int batteryLevel) { }
    public static void onDeviceConnected(BandClientCallbacks callback, BluetoothDevice device) { }
    public static void onDeviceDisconnecting(BandClientCallbacks callback, BluetoothDevice device) { }
    public static void onDeviceDisconnected(BandClientCallbacks callback, BluetoothDevice device) { }
    public static void onBonded(BandClientCallbacks callback, BluetoothDevice device) { }
    public static void onDeviceConnecting(BandClientCallbacks callback, BluetoothDevice device) { }
    public static void onBondingRequired(BandClientCallbacks callback, BluetoothDevice device) { }
    public static void onDeviceReady(BandClientCallbacks callback, BluetoothDevice device) { }
    public static void onError(BandClientCallbacks callback, BluetoothDevice device, String message, int errorCode) { }
    public static void onLinkLossOccurred(BandClientCallbacks callback, BluetoothDevice device) { }
    public static void onServicesDiscovered(BandClientCallbacks callback, BluetoothDevice device, boolean optionalServicesFound) { }

    /** Battery-level notifications stay off unless a screen asks for them. */
    public static boolean shouldEnableBatteryLevelNotifications(BandClientCallbacks callback, BluetoothDevice device) {
        return false;
    }
}
