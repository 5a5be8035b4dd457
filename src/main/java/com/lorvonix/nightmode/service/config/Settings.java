/*
 * Reads the night-mode options from the default shared preferences. Each getter looks up one fixed
 * key and falls back to a default when the key is absent. Nothing is cached, so every call sees
 * the stored value.
 */
package com.lorvonix.nightmode.service.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Settings {

    private SharedPreferences preferences;

    public Settings(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    public boolean isSwitchByShake() {
        return preferences.getBoolean("pref_switch_by_shake", false);
    }

    public float getShakeSensitivity() {
        // Stored as an int in hundredths, so the default 600 yields 6.0f and a stored 250 yields
        // 2.5f.
        return preferences.getInt("pref_shake_sensitivity", 600) / 100f;
    }

    public int getStatusBarNotification() {
        // The value is kept as a string, so a non-numeric value makes parseInt throw
        // NumberFormatException.
        return Integer.parseInt(preferences.getString("pref_status_bar_notification", "0"));
    }

    public boolean isExactScheduling() {
        return preferences.getBoolean("pref_exact_scheduling", true);
    }

    public int getPauseDuration() {
        return preferences.getInt("pref_pause_duration", 60);
    }

    public boolean isTileTapClosesNotificationDrawer() {
        return preferences.getBoolean("pref_tile_tap_closes_notification_drawer", false);
    }
}
