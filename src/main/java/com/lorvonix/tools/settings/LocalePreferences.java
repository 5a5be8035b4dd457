/*
 * Reads the locale choice stored under pref_locale in the app's default shared preferences;
 * getLocale returns an empty string when nothing has been stored.
 */
package com.lorvonix.tools.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class LocalePreferences {

    private SharedPreferences preferences;

    public LocalePreferences(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public String getLocale() {
        return preferences.getString("pref_locale", "");
    }
}
