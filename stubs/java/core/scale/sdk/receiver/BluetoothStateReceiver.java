package core.scale.sdk.receiver;

// Stand-in for the vendor scale SDK's adapter-state receiver, which the tree lacks: when Bluetooth
// is switched off it stops the SDK's scan, since the scanner is gone with the radio.
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dravanex.qnble.scanner.BleScanService;

public class BluetoothStateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())
                && intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON) == BluetoothAdapter.STATE_OFF) {
            BleScanService.stopScan(context);
        }
    }
}
