/*
 * Runs queued work that starts or stops the food-scale broadcast connection; each intent's action
 * selects a call on the application-wide ScaleBroadcastManager.
 */
package com.dravanex.scale.measure.broadcast;

import android.content.Intent;

import androidx.core.app.JobIntentService;

import ble.util.BleLog;

public class ScaleFoodBroadcastService extends JobIntentService {
    private static final String TAG = ScaleFoodBroadcastService.class.getSimpleName();

    @Override
    protected void onHandleWork(Intent intent) {
        BleLog.report(TAG, "onHandleWork:" + intent.getAction());
        // Logging has already run at this point, so an intent with no action is logged and then
        // does nothing.
        if (intent.getAction() == null) {
            return;
        }

        switch (intent.getAction()) {
            case "ACTION_FOOD_BROADCAST_START_CONNECT":
                // An intent without this extra passes false.
                boolean isDoubleMode = intent.getBooleanExtra("EXTRA_USE_DOUBLE_FUNTION", false);
                ScaleBroadcastManager.getInstance(getApplicationContext()).startConnect(isDoubleMode);
                break;
            case "ACTION_FOOD_BROADCAST_DISCONNECT":
                ScaleBroadcastManager.getInstance(getApplicationContext()).disconnect();
                break;
            default:
                break;
        }
    }
}
