/*
 * Wraps one pipe-delimited theme record and turns its fields into booleans and Android resource
 * ids, looking names up in the app's own package with getIdentifier.
 */
package com.lorvonix.tools.themes.settings;

import android.content.Context;

public class ThemeItem extends ThemeRecord {


    public ThemeItem(String valuesAsString) {
        super(valuesAsString);
    }
    public boolean isLight() {
        // Only the exact value 1 counts as true; a non-numeric flag makes parseInt throw
        // NumberFormatException.
        return Integer.parseInt(getLightFlag()) == 1;
    }
    public boolean isDark() {
        return Integer.parseInt(getDarkFlag()) == 1;
    }

    @Override
    public String getKey() {
        return super.getKey();
    }

    public boolean hasTitle() {
        return !getTitleResName().equals("");
    }
    public int getTitleResId(Context appContext) {
        // An empty title name short-circuits to 0, the same id getIdentifier returns when no
        // resource matches.
        return !hasTitle() ? 0 :
                appContext.getResources().getIdentifier(getTitleResName(), "string", appContext.getPackageName());
    }
    public int getThemeResId(Context appContext) {
        return appContext.getResources().getIdentifier(getThemeResName(), "style", appContext.getPackageName());
    }
    public int getNoActionBarResId(Context appContext) {
        // For example, theme name "AppTheme.Blue" looks up the style "AppTheme.Blue.NoActionBar".
        return appContext.getResources().getIdentifier(getNoActionBarResName(), "style", appContext.getPackageName());
    }

}
