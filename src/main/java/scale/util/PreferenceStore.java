/*
 * A lazily created single wrapper around one private preferences file, used to read and store long
 * values.
 */
package scale.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * sharedPreferences
 */
public class PreferenceStore {
    private SharedPreferences preferences;
    private static PreferenceStore instance;
    private PreferenceStore(Context context) {
        preferences = context.getSharedPreferences("qn_sdk_config", Context.MODE_PRIVATE);
    }

    public static PreferenceStore getInstance(Context context) {
        if (instance==null) {
            // Only the first caller's context is used; later calls return the same instance.
            instance = new PreferenceStore(context.getApplicationContext());
        }
        return instance;
    }

    public long getLongValue(String key, long defVal) {
        return preferences.getLong(key, defVal);
    }

    public SharedPreferences.Editor getEditor() {
        return preferences.edit();
    }

    public boolean saveLong(String key, long value) {
        SharedPreferences.Editor editor = getEditor();
        editor.putLong(key, value);
        // commit writes synchronously and returns whether the write succeeded.
        return editor.commit();
    }
}
