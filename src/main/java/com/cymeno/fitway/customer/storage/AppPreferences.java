/*
 * Keeps three JSON values as strings in one private SharedPreferences file: heart-rate zone data,
 * Google Fit data, and the selected weight id wrapped as {"weightId": id}. Each save serialises
 * with toString and writes through apply. Each getter parses the stored string back and returns
 * null when the key is absent or the text fails to parse, printing the stack trace in the second
 * case. Each clear method removes its key, after which the matching getter returns null.
 */
package com.cymeno.fitway.customer.storage;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public class AppPreferences {
    private static final String FIT_RUN_SHARED_PREFERENCE = "fit_run_shared_preference";
    private static final String GOOGLE_FIT_DATA = "google_fit_data";
    private static final String HEART_RATE_ZONE_DATA = "heart_Rate_zone_data";
    private static final String SELECTED_WEIGHT_COMPARE = "selected_weight_to_compare";

    @Nullable
    public static JSONObject getHeartRateZoneData(Context context) {
        // A missing key yields null here, and the getter then returns null without parsing.
        String jStr = getPreference(context, HEART_RATE_ZONE_DATA);
        if (jStr != null) {
            try {
                return new JSONObject(jStr);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    @Nullable
    public static Long getSelectedWeightId(Context context) {
        try {
            if (getPreference(context, SELECTED_WEIGHT_COMPARE) != null) {
                // getLong throws JSONException when weightId is absent, and the catch below turns
                // that into a null result.
                return new JSONObject(getPreference(context, SELECTED_WEIGHT_COMPARE)).getLong("weightId");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static SharedPreferences getPreferences(Context context) {
        // Every key in this class shares this one file, opened in MODE_PRIVATE.
        return context.getSharedPreferences(FIT_RUN_SHARED_PREFERENCE, Context.MODE_PRIVATE);
    }

    private static String getPreference(Context context, String key) {
        return getPreferences(context).getString(key, null);
    }

    @Nullable
    public static JSONObject getGoogleFitData(Context context) {
        String jStr = getPreference(context, GOOGLE_FIT_DATA);
        if (jStr != null) {
            try {
                return new JSONObject(jStr);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    public static void clearHeartRateZoneData(Context context) {
        removePreference(context, HEART_RATE_ZONE_DATA);
    }

    public static void clearSelectedWeightId(Context context) {
        removePreference(context, SELECTED_WEIGHT_COMPARE);
    }

    private static void removePreference(Context context, String key) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.remove(key);
        // apply updates the in-memory copy at once and writes to disk in the background, reporting
        // no failure.
        editor.apply();
    }

    public static void clearGoogleFitData(Context context) {
        removePreference(context, GOOGLE_FIT_DATA);
    }

    public static void saveHeartRateZoneData(Context context, JSONObject data) {
        if (data != null) {
            putJson(context, HEART_RATE_ZONE_DATA, data);
        }
    }

    public static void saveSelectedWeightId(Context context, Long id) {
        JSONObject jsonData = new JSONObject();
        try {
            // In Android's org.json, putting a null value removes the key, so a null id is stored
            // as "{}" and getSelectedWeightId later returns null through the caught exception.
            jsonData.put("weightId", id);
            putJson(context, SELECTED_WEIGHT_COMPARE, jsonData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void putString(Context context, String key, String data) {
        SharedPreferences.Editor edit = getPreferences(context).edit();
        edit.putString(key, data);
        edit.apply();
    }

    private static void putJson(Context context, String key, JSONObject data) {
        if (data != null) {
            putString(context, key, data.toString());
        }
    }

    public static void saveGoogleFitData(Context context, JSONObject data) {
        if (data != null) {
            putJson(context, GOOGLE_FIT_DATA, data);
        }
    }
}
