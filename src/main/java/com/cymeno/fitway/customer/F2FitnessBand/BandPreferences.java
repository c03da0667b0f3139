/*
 * Holds one app-wide store for band settings: a private SharedPreferences file, a Gson instance
 * created on first use that turns objects into JSON strings and back, and the BLE device handle.
 * init must run before any get or put call, because preferences and bandManager stay null until
 * then.
 */
package com.cymeno.fitway.customer.F2FitnessBand;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.wear.sdk.ble.BleDeviceHandle;

public class BandPreferences {
    public static final String PREFERENCE_NAME = "wear_prefs";

    private Gson gson;
    private SharedPreferences preferences;
    private BleDeviceHandle bandManager;

    private BandPreferences() {}

    /**
     * The holder class is initialized on the first getInstance call, and JVM class initialization
     * makes that creation happen once even across threads.
     */
    private static class SingletonHolder {
        private static final BandPreferences instance = new BandPreferences();
    }

    public static BandPreferences getInstance() {
        return SingletonHolder.instance;
    }

    public <T> T getObject(@Nullable String key, Class<T> clazz) {
        // A missing key yields null from getString, and Gson.fromJson returns null for null input,
        // so callers get null instead of an exception.
        return getGson().fromJson(getString(key), clazz);
    }

    public Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }

        return gson;
    }

    public String getString(@Nullable String key) {
        return preferences.getString(key, null);
    }

    public BleDeviceHandle getBandManager() {
        return bandManager;
    }

    public void init(@NonNull Context context) {
        preferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);

        bandManager = BleDeviceHandle.getInstance(context);
        bandManager.setDebugEnabled(false);
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background, but later reads in this process see the new
        // value at once.
        preferences.edit().putString(key, value).apply();
    }

    public void putObject(String key, Object value) {
        putString(key, getGson().toJson(value));
    }
}
