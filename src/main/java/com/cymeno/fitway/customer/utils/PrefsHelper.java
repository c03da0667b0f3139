/*
 * Reads and writes app state in one private SharedPreferences file named by
 * NetworkUtils2.fitwayPrefs. It stores JSON for workouts, guided runs, mindfulness, gym data and
 * the treadmill token, plus the user token string and user goal stats. The typed load, save and
 * clear methods only fix the key and delegate to loadJsonArray, loadJsonObject, putString and
 * removeKey. JSON loads never return null, while loadUserToken and loadUserStats can. Writes use
 * apply, so later reads see them at once while the disk write happens in the background.
 */
package com.cymeno.fitway.customer.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.cymeno.fitway.customer.model.Bounds;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PrefsHelper {

    public static JSONArray loadFreeStyleWorkouts(Context context){
        return PrefsHelper.loadJsonArray(context, NetworkUtils2.freeStylePrefs);
    }

    public static JSONArray loadGuidedRuns(Context context){
        return PrefsHelper.loadJsonArray(context, NetworkUtils2.guidedRunPrefs);
    }

    public static JSONObject loadGymData(Context context){
        return PrefsHelper.loadJsonObject(context, NetworkUtils2.userGymDataKey);
    }

    public static JSONArray loadMindfulness(Context context){
        return PrefsHelper.loadJsonArray(context, NetworkUtils2.mindfulnessPrefs);
    }


    private static SharedPreferences getPreferences(Context context){
        return context.getSharedPreferences(NetworkUtils2.fitwayPrefs, Context.MODE_PRIVATE);
    }

    /**
     * A missing key defaults to "[]", and stored text that isn't a JSON array yields an empty
     * array instead of an exception.
     */
    public static JSONArray loadJsonArray(Context context, String key){
        try {
            SharedPreferences prefs = PrefsHelper.getPreferences(context);
            String json = prefs.getString(key, "[]");
            return new JSONArray(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new JSONArray();
    }

    public static JSONObject loadJsonObject(Context context, String key){
        try {
            SharedPreferences prefs = PrefsHelper.getPreferences(context);

            // Same fallbacks as loadJsonArray, with "{}" and an empty object.
            String json = prefs.getString(key, "{}");

            return new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new JSONObject();
    }

    public static String getString(Context context, String key, String defaultValue){
        return PrefsHelper.getPreferences(context).getString(key, defaultValue);
    }

    /**
     * Returns the stored token, or null if none was saved.
     */
    public static String loadUserToken(Context context) {
        String userToken = PrefsHelper.getString(context, NetworkUtils2.userPrefKey, null);

        if (userToken != null) {
            return userToken;
        }
        return null;
    }

    public static JSONObject loadTreadmillToken(Context context){
        return PrefsHelper.loadJsonObject(context, NetworkUtils2.treadmillTokenPrefs);
    }

    public static Bounds loadUserStats(Context context){
        SharedPreferences prefs = getPreferences(context);
        // Returns null when the key is absent or when any of the five fields can't be read as an
        // int; the values go to Bounds in the order steps, weight, sleep, water_intake,
        // exercise_time.
        String json = prefs.getString(NetworkUtils2.userGoalPrefs, null);
        if (json != null){
            try {
                JSONObject stats = new JSONObject(json);
                return new Bounds(
                        stats.getInt("steps"),
                        stats.getInt("weight"),
                        stats.getInt("sleep"),
                        stats.getInt("water_intake"),
                        stats.getInt("exercise_time"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static void clearGymData(Context context){
        PrefsHelper.removeKey(context, NetworkUtils2.userGymDataKey);
    }

    public static void removeKey(Context context, String key){
        // apply updates the in-memory values immediately and writes to disk asynchronously,
        // without reporting failure.
        SharedPreferences.Editor editor = PrefsHelper.getPreferences(context).edit();
        editor.remove(key);
        editor.apply();
    }

    public static void clearUserToken(Context context){
        PrefsHelper.removeKey(context, NetworkUtils2.userPrefKey);
    }

    public static void clearTreadmillToken(Context context) {
        PrefsHelper.removeKey(context, NetworkUtils2.treadmillTokenPrefs);
    }

    public static void clearUserStats(Context context){
        PrefsHelper.removeKey(context, NetworkUtils2.userGoalPrefs);
    }
    public static void clearUserScale(Context context){
        PrefsHelper.removeKey(context, NetworkUtils2.userScalePrefs);
    }
    public static void saveFreeStyleWorkouts(Context context, JSONArray array){
        PrefsHelper.saveArray(context, NetworkUtils2.freeStylePrefs, array);
    }

    public static void saveGuidedRuns(Context context, JSONArray array){
        PrefsHelper.saveArray(context, NetworkUtils2.guidedRunPrefs, array);
    }

    public static void saveGymData(Context context, JSONObject object){
        PrefsHelper.saveObject(context, NetworkUtils2.userGymDataKey, object);
    }

    public static void saveMindfulness(Context context, JSONArray array){
        PrefsHelper.saveArray(context, NetworkUtils2.mindfulnessPrefs, array);
    }

    public static void putString(Context context, String key, String value){
        SharedPreferences.Editor editor = PrefsHelper.getPreferences(context).edit();
        editor.putString(key, value);
        editor.apply();
    }

    private static void saveArray(Context context, String key, JSONArray array){
        // A null array writes nothing, so the previously stored value stays.
        if (array != null){
            PrefsHelper.putString(context, key, array.toString());
        }
    }

    private static void saveObject(Context context, String key, JSONObject object){
        if (object != null){
            PrefsHelper.putString(context, key, object.toString());
        }
    }

    public static void saveUserToken(Context context, String userToken){
        // Null is ignored rather than stored; clearUserToken is the way to remove the token.
        if(userToken != null) {
            putString(context, NetworkUtils2.userPrefKey, userToken);
        }
    }

    public static void saveTreadmillToken(Context context, JSONObject object) {
        PrefsHelper.saveObject(context, NetworkUtils2.treadmillTokenPrefs, object);
    }
}
