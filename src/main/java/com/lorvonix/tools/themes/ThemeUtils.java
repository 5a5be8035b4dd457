/*
 * Wraps AppCompat's process-wide night-mode setting and reads back whether the current
 * configuration or theme is light.
 */
package com.lorvonix.tools.themes;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.support.v7.app.AppCompatDelegate;

import com.lorvonix.tools.R;

/**
 * Light/dark helpers. The light/dark values are AppCompat's night modes: 0 auto, 1 light (no
 * night), 2 dark (night).
 */
public class ThemeUtils {

    public static void applyNightMode(int lightOrDark) {
        AppCompatDelegate.setDefaultNightMode(lightOrDark);
    }

    public static boolean isDayMode(Context context) {
        // Only the night bits of uiMode are compared, so an undefined night state counts as day.
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                != Configuration.UI_MODE_NIGHT_YES;
    }

    public static boolean isLightTheme(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{R.attr.isLightTheme});
        // A theme that does not set isLightTheme reads as light through the default of true.
        boolean light = a.getBoolean(0, true);
        a.recycle();
        return light;
    }
}
