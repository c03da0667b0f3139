package h.a.a.b.i;

import android.bluetooth.BluetoothDevice;

/** Companion of {@link BandClientCallbacks}'s RSSI default, as the band SDK's desugared build calls it. */
public final class RssiCallbackDefault {
    private RssiCallbackDefault() { }

    public static void onRssiReceived(BandClientCallbacks callback, BluetoothDevice device, int rssi) { }
}
