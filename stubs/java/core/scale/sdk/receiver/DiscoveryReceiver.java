/*
 * Scan broadcasts reach onReceive, which ignores intents without an action and drops any
 * appearance that lacks its device or scan record or that BleHelper rejects. For a type 120 or 121
 * scale, onBroadcastDevice runs before onScaleUpdate for the same advertisement. stopScan calls
 * the scan service through the application context kept at construction.
 */
package core.scale.sdk.receiver;

// Stand-in for the vendor scale SDK's scan receiver, which the tree lacks. It turns the scan
// service's local broadcasts into ConnectionListener calls: each advertisement of a supported
// scale becomes a ScaleDevice (onScaleUpdate), and a broadcast scale's advertisement (types 120,
// 121) also a BroadcastDevice (onBroadcastDevice); start, stop and failure go to onStart, onStop
// and onStatus.
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import app.ble.util.DeviceUtils;
import app.listener.ConnectionListener;
import app.scale.data.BroadcastDevice;
import app.scale.data.ScaleDevice;
import ble.util.BleHelper;

import com.dravanex.qnble.scanner.BleScanService;
import com.dravanex.qnble.scanner.ScanResult;

public class DiscoveryReceiver extends BroadcastReceiver {
    private final ConnectionListener listener;
    private final Handler handler;
    private final Context context;

    public DiscoveryReceiver(ConnectionListener listener, Handler handler, Context context) {
        this.listener = listener;
        this.handler = handler;
        this.context = context.getApplicationContext();
    }

    public void stopScan() {
        BleScanService.stopScan(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent == null ? null : intent.getAction();
        if (action == null || listener == null) {
            return;
        }
        switch (action) {
            case "action_start_scan":
                listener.onStart();
                break;
            case "action_stop_scan":
                listener.onStop();
                break;
            case "action_scan_fail":
                listener.onStatus(intent.getIntExtra(BleScanService.EXTRA_ERROR_CODE, 0));
                break;
            case "action_device_appear":
                BluetoothDevice device = intent.getParcelableExtra(BleScanService.EXTRA_DEVICE);
                byte[] record = intent.getByteArrayExtra(BleScanService.EXTRA_SCAN_RECORD);
                if (device == null || record == null) {
                    return;
                }
                ScanResult result = new ScanResult(device, intent.getIntExtra(BleScanService.EXTRA_RSSI, 0), record);
                if (!BleHelper.isSupportedDevice(result)) {
                    return;
                }
                int type = DeviceUtils.detectScaleType(result);
                if (type == 120 || type == 121) {
                    BroadcastDevice broadcastDevice = new BroadcastDevice();
                    broadcastDevice.updateFromBroadcast(this.context, result);
                    listener.onBroadcastDevice(broadcastDevice);
                }
                listener.onScaleUpdate(new ScaleDevice().parseBroadcast(result));
                break;
            default:
                break;
        }
    }
}
