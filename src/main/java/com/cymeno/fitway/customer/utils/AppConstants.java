package com.cymeno.fitway.customer.utils;

import android.content.Context;

/**
 * Names the settings screen uses; each resolves to the same value as its NetworkUtils2 namesake.
 */
public class AppConstants {

    public static final String successStatus = NetworkUtils2.successStatus;
    public static final String languageKey = NetworkUtils2.languageKey;
    public static final String bleDeviceKey = NetworkUtils2.bleDeviceKey;
    public static final String bleArmKey = NetworkUtils2.bleArmKey;

    public static String uiOrderUrl;
    public static String socialMediaHandleUrl;
    public static String fitCoinsTotalUrl;
    public static String deleteDeviceIdUrl;

    static {
        refreshEndpoints();
    }

    /** Rebuilds the endpoints from NetworkUtils2.apiBase (run again when the base changes). */
    public static void refreshEndpoints() {
        uiOrderUrl = NetworkUtils2.uiOrderUrl;
        socialMediaHandleUrl = NetworkUtils2.apiBase + "social/mediaHandle";
        fitCoinsTotalUrl = NetworkUtils2.apiBase + "fit/coinsTotal";
        deleteDeviceIdUrl = NetworkUtils2.apiBase + "delete/deviceId";
    }

    public static int getAppColor(Context context) {
        return NetworkUtils2.getAppColor(context);
    }
}
