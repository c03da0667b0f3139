package app.ble.util;

import android.bluetooth.BluetoothAdapter;

/** The phone's own Bluetooth address, which paired broadcast scales echo back in their advertisements. */
public final class LocalAddress {
    private LocalAddress() { }

    /** "02:00:00:00:00:00" when there is no adapter or the system hides the address. */
    public static String getAddress() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        String address = adapter != null ? adapter.getAddress() : null;
        return address != null ? address : "02:00:00:00:00:00";
    }
}
