package com.cymeno.fitway.customer.utils;

/**
 * Flags and preference names shared by the sync service and the step screens.
 */
public class Constants {

    /** Turns on the sync service's network log lines. */
    public static boolean networkFlag = false;

    /** Preferences file of the in-app step counter ("stepsAllow"). */
    public static final String inappStepsKey = "inapp_steps";

    /** The saved band's file; the same file NetworkUtils2.bleDeviceKey names. */
    public static final String bleDeviceKey = NetworkUtils2.bleDeviceKey;
}
