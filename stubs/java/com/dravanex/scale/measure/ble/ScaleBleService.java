package com.dravanex.scale.measure.ble;

// Stand-in for the vendor scale SDK's BLE body-fat scale connection service, which the tree lacks (the
// device-side protocol it runs is the vendor's). startConnect can therefore connect nothing: it
// tells BleApi's receivers, by the SDK's connection-state broadcast, that connecting to the scale
// failed (-1); stopConnect reports it disconnected (0).
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;

public final class ScaleBleService {
    private static String mac;

    private ScaleBleService() {
    }

    public static synchronized void startConnect(Context context, BleScale scale, BleUser user) {
        mac = scale == null ? null : scale.getMac();
        sendState(context, -1);
    }

    public static synchronized void stopConnect(Context context) {
        sendState(context, 0);
        mac = null;
    }

    private static void sendState(Context context, int state) {
        Intent intent = new Intent("com.dravanex.ble.BROADCAST_CONNECTION_STATE");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", mac);
        intent.putExtra("com.dravanex.ble.EXTRA_CONNECTION_STATE", state);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
