/*
 * Keeps one Bluetooth adapter in a static field that both methods fill lazily and share, so
 * whichever method runs first picks the source. Enabling returns true only when that adapter
 * exists and is already on.
 */
package app.util;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;

public class BleAdapterProvider {

    private static BluetoothAdapter adapter;

    public static boolean enableBluetooth(Activity activity, int requestCode) {
        if (activity == null) {
            return false;
        }
        if (adapter == null) {
            BluetoothManager bluetoothManager =
                    (BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE);
            adapter = bluetoothManager.getAdapter();
        }
        if (adapter == null) {
            return false;
        }
        if (!adapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            activity.startActivityForResult(enableBtIntent, requestCode);
            // False here means a system prompt was started; the user's answer arrives in the
            // activity's result callback under requestCode, so it is not a final refusal.
            return false;
        } else {
            return true;
        }
    }

    public static BluetoothAdapter getAdapter() {
        if (adapter == null) {
            adapter = BluetoothAdapter.getDefaultAdapter();
        }
        return adapter;
    }

}
