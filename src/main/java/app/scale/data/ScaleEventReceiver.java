package app.scale.data;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.listener.DeviceDataListener;
import app.listener.ExtendedScaleEventListener;
import ble.util.BleLog;

/**
 * Turns the scale's user and WSP event broadcasts for the current device into the extended
 * listener's calls: the WSP serial number (onNameChanged), the WSP location flag
 * (onStableChanged) and a finished user sync (onConfigChanged with the current user). A plain
 * DeviceDataListener gets none of these; the register, delete and visit events are only logged.
 */
public class ScaleEventReceiver extends BroadcastReceiver {
    private final DeviceDataListener listener;
    private ScaleDevice device;
    private UserProfile user;

    public ScaleEventReceiver(ScaleDevice device, UserProfile user, DeviceDataListener listener) {
        this.device = device;
        this.user = user;
        this.listener = listener;
    }

    public void setDevice(ScaleDevice device) {
        this.device = device;
    }

    public void setUser(UserProfile user) {
        this.user = user;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null || device == null) {
            return;
        }
        String address = intent.getStringExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS");
        if (address != null && !address.equals(device.getMac())) {
            return;
        }
        ExtendedScaleEventListener extended = listener instanceof ExtendedScaleEventListener
                ? (ExtendedScaleEventListener) listener : null;
        switch (intent.getAction()) {
            case "com.dravanex.scale.constant.BROADCAST_GET_WSP_BOW_SN":
                if (extended != null) {
                    extended.onNameChanged(device, intent.getStringExtra("com.dravanex.scale.constant.EXTRA_GET_WSP_BOW_SN"));
                }
                break;
            case "com.dravanex.scale.constant.BROADCAST_GET_WSP_BOW_LOCATION":
                if (extended != null) {
                    extended.onStableChanged(device, intent.getBooleanExtra("com.dravanex.scale.constant.EXTRA_WSP_BOW_LOCATION", false));
                }
                break;
            case "com.dravanex.scale.constant.BROADCAST_ON_SYNC_USER_INFO_COMPLETE":
                if (extended != null && intent.getBooleanExtra("com.dravanex.scale.constant.EXTRA_ON_SYNC_USER_RESULT", false)) {
                    extended.onConfigChanged(device, user);
                }
                break;
            default:
                BleLog.debug("ScaleEventReceiver", "scale event:" + intent.getAction());
                break;
        }
    }
}
