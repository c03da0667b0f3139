package com.cymeno.fitway.customer.utils;

import android.content.Context;

/**
 * The id of the user whose session is open, kept in the app's preferences.
 */
public class AppSession {

    private static final String PREFS = "app_session";

    public static void setUserId(Context context, Long userId) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putLong("userId", userId != null ? userId : -1L).apply();
    }
}
