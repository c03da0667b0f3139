package com.wear.sdk.ble;

import android.content.Context;
import android.util.Log;

import com.wear.sdk.ble.config.MessageConfig;

/** The process-wide band client the app holds in BandPreferences. */
public class BleDeviceHandle extends com.ble.band.manager.BleDeviceHandle {
    private static BleDeviceHandle instance;
    private boolean debug;
    private MessageConfig messageConfig = new MessageConfig();

    private BleDeviceHandle(Context context) {
        super(context);
    }

    public static synchronized BleDeviceHandle getInstance(Context context) {
        if (instance == null) instance = new BleDeviceHandle(context);
        return instance;
    }

    public void setDebugEnabled(boolean enabled) {
        debug = enabled;
    }

    /** Keeps the band's notification switches (no band command for them is known to this client). */
    public void setMessageConfig(MessageConfig config) {
        if (config == null) return;
        messageConfig = config;
        if (debug) Log.d("BleDeviceHandle", "message config set");
    }
}
