/*
 * Wraps one private SharedPreferences file. Reads go straight to the preferences. Every write goes
 * through the single editor created in the constructor and is applied at once, so each put lands
 * in memory immediately and reaches disk in the background.
 */
package com.syvarex.android.helper;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesHelper {

    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;


    public SharedPreferencesHelper(Context context, String preferenceName) {
        this.preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        this.editor = this.preferences.edit();
    }


    public void clear() {
        // Uses a new editor rather than the shared one, and clears every key in the file.
        preferences.edit().clear().apply();
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value);
        editor.apply();
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public String getString(String key) {
        // Returns an empty string, not null, for a missing key.
        return preferences.getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putLong(String key, long value) {
        editor.putLong(key, value);
        editor.apply();
    }

    public void putString(String key, String value) {
        editor.putString(key, value);
        editor.apply();
    }

    public void remove(String key) {
        if (key.contains(key)) {
            editor.remove(key);
        }

        // apply runs in every case, so any change pending on the shared editor is committed here
        // too.
        editor.apply();
    }
}
