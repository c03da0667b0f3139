package com.health.sdk.api;

import android.content.Context;

import app.scale.data.BleApi;

import com.health.sdk.callback.RegisterListener;

/**
 * The scale SDK's entry point as BaseApplication names it; it hands on to the tree's own scale
 * SDK, app.scale.data.BleApi, whose licence check decides the result.
 */
public class SdkManager {
    private static SdkManager instance;
    private final Context context;

    private SdkManager(Context context) {
        this.context = context;
    }

    public static synchronized SdkManager getInstance(Context context) {
        if (instance == null) {
            instance = new SdkManager(context.getApplicationContext());
        }
        return instance;
    }

    public void initSdk(String appId, String firstDataFile, RegisterListener listener) {
        BleApi.getInstance(context).initSdk(appId, firstDataFile, listener);
    }
}
