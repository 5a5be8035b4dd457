/*
 * Applies the stored theme and the light/dark choice before the activity is created. Subclasses
 * can hide or show the action bar for dialog-like screens.
 */
package com.lorvonix.tools.themes;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;

import com.lorvonix.tools.app.AppInfo;
import com.lorvonix.tools.locale.LocalizedActivity;
import com.lorvonix.tools.themes.settings.ThemeManager;

/**
 * Base activity in the chosen theme's style, with its action bar.
 */
public class DefaultThemedActivity extends LocalizedActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        ThemeManager themeManager = ThemeManager.getInstance(this);
        // Both are set before super.onCreate, so the window and the views inflated later take
        // them. A missing "pref_theme" falls back to the manager's default key, and a missing
        // "pref_theme_ld" falls back to the app's default mode.
        setTheme(themeManager.getThemeResId(prefs.getString("pref_theme", themeManager.getDefaultKey())));
        ThemeUtils.applyNightMode(prefs.getInt("pref_theme_ld", new AppInfo(this).getThemeDefaults().themeMode));
        super.onCreate(savedInstanceState);
    }

    /** A dialog-style screen is a panel of its own, without the action bar. */
    protected void setDialogStyle(boolean dialogStyle) {
        // The bar is null when the theme has none, and then nothing changes.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            if (dialogStyle) {
                actionBar.hide();
            } else {
                actionBar.show();
            }
        }
    }
}
