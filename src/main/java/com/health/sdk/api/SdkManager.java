package com.health.sdk.api;

import android.content.Context;

import app.protocol.ResultCode;

import com.health.sdk.callback.RegisterListener;

/**
 * The scale SDK's entry point as BaseApplication names it; it hands on to the tree's own scale
 * SDK, app.scale.data.BleApi, whose licence check decides the result. BleApi is looked up by name
 * so that the app starts while the scale SDK is left out of the build; then the SDK stays
 * uninitialised and the listener hears ERROR_NOT_INIT_SDK.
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
        try {
            Class<?> api = Class.forName("app.scale.data.BleApi");
            Object bleApi = api.getMethod("getInstance", Context.class).invoke(null, context);
            api.getMethod("initSdk", String.class, String.class, app.listener.RegisterListener.class)
                    .invoke(bleApi, appId, firstDataFile, listener);
        } catch (ReflectiveOperationException e) {
            ResultCode code = ResultCode.ERROR_NOT_INIT_SDK;
            listener.onResult(code.getCode(), code.getMessage());
        }
    }
}
