package com.lorvonix.tools.themes;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;

import com.lorvonix.tools.app.AppInfo;
import com.lorvonix.tools.locale.LocalizedActivity;
import com.lorvonix.tools.themes.settings.ThemeManager;

/**
 * Base activity in the chosen theme's NoActionBar style (the screen sets its own toolbar). It
 * follows the THEME_CHANGED broadcast of the theme picker through onPreferencesChanged.
 */
public class AltThemedActivity extends LocalizedActivity {
    private final BroadcastReceiver themeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onPreferencesChanged(intent);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        ThemeManager themeManager = ThemeManager.getInstance(this);
        // The theme must be set before super.onCreate creates the window, because the window decor
        // is styled from the theme in force at that point.
        setTheme(themeManager.getNoActionBarResId(prefs.getString("pref_theme", themeManager.getDefaultKey())));
        // When pref_theme_ld was never saved, the app's default light/dark mode applies.
        ThemeUtils.applyNightMode(prefs.getInt("pref_theme_ld", new AppInfo(this).getThemeDefaults().themeMode));
        super.onCreate(savedInstanceState);
        // The receiver is registered in onCreate and removed in onDestroy, so a stopped screen
        // behind the theme picker also gets the broadcast.
        LocalBroadcastManager.getInstance(this).registerReceiver(themeReceiver,
                new IntentFilter("com.lorvonix.tools.themes.intent.action.THEME_CHANGED"));
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(themeReceiver);
        super.onDestroy();
    }

    /** The extras of THEME_CHANGED hold the values that changed; a new theme restarts the screen. */
    public void onPreferencesChanged(Intent intent) {
        // Only a changed theme restarts the screen; any other extra is ignored here.
        if (intent.hasExtra("pref_theme")) {
            restartActivity();
        }
    }
}
