/*
 * Runs connect and disconnect work for the scale on a JobIntentService queue. The static helpers
 * build an action intent and enqueue it. handleWork then hands the scale and user to the
 * WspBleServiceManager singleton, or asks it to release.
 */
package com.dravanex.scale.wsp.ble;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import ble.service.BaseBleService;
import ble.util.BleLog;
import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;

/**
 * 连接蓝牙并接收数据的服务
 *
 */

public class ScaleWspBleService extends BaseBleService {

    private static final String LOG_TAG = ScaleWspBleService.class.getSimpleName();

    /**
     * @param context 上下文对象
     * @param scale   蓝牙设备对象
     */
    public static void startConnect(Context context, BleScale scale, BleUser user) {
        Intent intent = new Intent("ACTION_WSP_SCALE_BLE_START_CONNECT");
        intent.putExtra("com.dravanex.scale.constant.EXTRA_SCALE", scale);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_USER", user);
        // Both helpers use job ID 10003, as JobIntentService expects one ID per service class, so
        // connect and disconnect go into the same work queue.
        JobIntentService.enqueueWork(context, ScaleWspBleService.class, 10003, intent);
    }

    public static void stopConnect(Context context) {
        Intent intent = new Intent("ACTION_WSP_SCALE_BLE_DISCONNECT");
        JobIntentService.enqueueWork(context, ScaleWspBleService.class, 10003, intent);
    }


    @Override
    protected void handleWork(Intent intent) {
        BleLog.report(LOG_TAG, "onHandleWork:" + intent.getAction());
        // Intents without an action are ignored; unknown actions fall to the default case.
        if (intent.getAction() == null) return;
        switch (intent.getAction()) {
            case "ACTION_WSP_SCALE_BLE_START_CONNECT":
                // Extras are read under the same keys startConnect writes; either may be null if
                // the intent did not come from startConnect.
                BleUser user = (BleUser) intent.getParcelableExtra("com.dravanex.scale.constant.EXTRA_USER");
                BleScale scale = (BleScale) intent.getParcelableExtra("com.dravanex.scale.constant.EXTRA_SCALE");
                WspBleServiceManager.getInstance(getApplicationContext()).connectScale(getApplicationContext(), scale, user);
                break;
            case "ACTION_WSP_SCALE_BLE_DISCONNECT":
                WspBleServiceManager.getInstance(getApplicationContext()).release();
                break;

            default:
                break;
        }

    }

}
