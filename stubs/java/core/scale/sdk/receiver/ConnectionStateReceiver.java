package core.scale.sdk.receiver;

// Stand-in for the vendor scale SDK's connection receiver, which the tree lacks. It turns the
// connection services' local broadcasts for the current device into DeviceListener calls, using
// the state codes the tree's services send (1 connected, 0 disconnected, -1 connect failed, 5-8
// measuring, 9 measured), the ready and error actions and the connect timeout. The Wi-Fi settings
// BleApi hands it are kept for the dual-mode scale's setup, which is the vendor's and not here.
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.listener.DeviceListener;
import app.scale.data.ScaleDevice;
import app.scale.data.WifiConfig;

public class ConnectionStateReceiver extends BroadcastReceiver {
    private DeviceListener listener;
    private ScaleDevice device;
    private WifiConfig wifiConfig;

    public void setListener(DeviceListener listener) {
        this.listener = listener;
    }

    public void setDevice(ScaleDevice device) {
        this.device = device;
    }

    public void setWifiConfig(WifiConfig wifiConfig) {
        this.wifiConfig = wifiConfig;
    }

    public WifiConfig getWifiConfig() {
        return wifiConfig;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null || listener == null || device == null) {
            return;
        }
        String address = intent.getStringExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS");
        if (address != null && !address.equalsIgnoreCase(device.getMac())) {
            return;
        }
        switch (intent.getAction()) {
            case "com.dravanex.ble.BROADCAST_CONNECTION_STATE":
                int state = intent.getIntExtra("com.dravanex.ble.EXTRA_CONNECTION_STATE", 0);
                if (state == 1) {
                    listener.onConnected(device);
                } else if (state == 0) {
                    listener.onDisconnected(device);
                } else if (state == -1) {
                    listener.onErrorCode(device, state);
                } else if (state >= 5 && state <= 8) {
                    listener.onMeasuring(device);
                } else if (state == 9) {
                    listener.onCompleted(device);
                }
                break;
            case "com.dravanex.ble.DEVICE_READY":
                listener.onWeightReady(device);
                break;
            case "com.dravanex.ble.BROADCAST_ERROR":
                listener.onErrorCode(device, intent.getIntExtra("com.dravanex.ble.EXTRA_ERROR_CODE", 0));
                break;
            case "com.dravanex.ble.BROADCAST_CONNECT_OUTTIME":
                listener.onErrorCode(device, -1);
                break;
            default:
                break;
        }
    }
}
