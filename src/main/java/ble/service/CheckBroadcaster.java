/*
 * Logs a check failure code through BleLog.report and sends it as a local broadcast so app
 * components can react.
 */
package ble.service;

import android.content.Context;
import android.content.Intent;

import ble.util.BleLog;

public class CheckBroadcaster {

    public static void broadcastCheckException(Context context, int code) {
        BleLog.report("CheckException", "CheckException code:" + code);
        // Action and extra names are bare strings, so receivers must register with exactly these
        // values.
        Intent broadcast = new Intent("ACTION_BLE_CHECK_EXCEPTION");
        broadcast.putExtra("EXTRA_BLE_CHECK_CODE", code);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(broadcast);
    }
}
