package h.a.a.b.i;

import android.bluetooth.BluetoothDevice;

/** Companion of {@link BandClientCallbacks}'s RSSI default, as the band SDK's desugared build calls it. */
public final class i_2 {
    private i_2() { }

    public static void a(BandClientCallbacks callback, BluetoothDevice device, int rssi) { }
}
