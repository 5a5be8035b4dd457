/*
 * Base for settings classes that write single values into the private prefsNightMode preference
 * file. Each save helper opens its own editor and commits with apply, which updates memory at once
 * and writes to disk asynchronously.
 */
package com.lorvonix.nightmode.service;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {

    protected Context context;

    public PreferenceStore(Context context) {
        this.context = context;
    }

    /**
     * Static so callers without an instance, such as the service's color storage, reach the same
     * file.
     */
    public static SharedPreferences getNightModePrefs(Context context) {
        return context.getSharedPreferences("prefsNightMode", Context.MODE_PRIVATE);
    }

    /**
     * Writes one key at a time; callers that store several related keys, like hour and minute,
     * issue one apply per key.
     */
    protected void saveInt(String key, int value) {
        SharedPreferences preferences = getNightModePrefs(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    protected void saveLong(String key, long value) {
        SharedPreferences preferences = getNightModePrefs(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    protected void saveFloat(String key, float value) {
        SharedPreferences preferences = getNightModePrefs(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putFloat(key, value);
        editor.apply();
    }

    protected void saveBoolean(String key, boolean value) {
        SharedPreferences preferences = getNightModePrefs(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

}
