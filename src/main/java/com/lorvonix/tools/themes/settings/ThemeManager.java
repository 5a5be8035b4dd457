/*
 * Builds a process-wide registry of themes from the listThemes string array, parsed once on the
 * first getInstance call. Items are keyed by their key field and kept in array order. The getters
 * resolve resource ids through the stored application context.
 */
package com.lorvonix.tools.themes.settings;

import android.content.Context;

import com.lorvonix.tools.R;

import java.util.LinkedHashMap;

public class ThemeManager {
    private Context appContext;
    private LinkedHashMap<String, ThemeItem> themesByKey;
    private String defaultKey;

    private static ThemeManager instance;

    private ThemeManager(Context appContext){
        // The application context is kept so the singleton does not hold an Activity for its whole
        // lifetime.
        this.appContext = appContext.getApplicationContext();
        String[] themesAsStrings = appContext.getResources().getStringArray(R.array.listThemes);

        themesByKey = new LinkedHashMap<>();
        for (String themeAsString : themesAsStrings) {
            ThemeItem theme = new ThemeItem(themeAsString);
            // A duplicate key replaces the earlier item but keeps that key's original position in
            // the map.
            themesByKey.put(theme.getKey(), theme);
            if (theme.isLight()) {
                // The last light theme in the array becomes the default key; with no light theme
                // it stays null.
                defaultKey = theme.getKey();
            }
        }
    }

    // Singleton
    public static synchronized ThemeManager getInstance(Context context) {
        // Only the first caller's context builds the instance, and later contexts are ignored;
        // synchronized keeps two threads from both constructing it.
        if (instance == null) {
            instance = new ThemeManager(context);
        }
        return instance;
    }

    // Getters
    public int getThemeResId(String themeKey) {
        // An unknown key gives null from get, so this throws NullPointerException.
        return themesByKey.get(themeKey).getThemeResId(appContext);
    }
    public int getNoActionBarResId(String themeKey) {
        return themesByKey.get(themeKey).getNoActionBarResId(appContext);
    }
    public String getDefaultKey() {
        return defaultKey;
    }
    public ThemeItem[] getThemes() {
        // Returns a new array on each call, in the same order as the resource array.
        return themesByKey.values().toArray(new ThemeItem[themesByKey.size()]);
    }
}
