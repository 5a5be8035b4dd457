package com.lorvonix.tools.locale;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;

import com.lorvonix.tools.R;

import java.util.Locale;

/**
 * Static holder for the app locale; every field is filled by applyLocale, so the getters return
 * null until it has run.
 */
public class LocaleManager {

    protected static LocaleList localeList; // List of supported locales
    protected static String localePreference; // "auto" for system default or a specific locale tag
    protected static Locale currentLocale; // Locale currently used by the app
    protected static String currentNativeName; // Current locale native name

    private static final LocaleManager instance = new LocaleManager();

    private LocaleManager() {

    }

    public static void applyLocale(Context context) {
        // Load supported localizations
        localeList = new LocaleList(context.getResources().getStringArray(R.array.listLocalizations));

        Resources res = context.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();

        // Read desired locale ("auto" for default locale)
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // "auto" follows the system locale; any other value is a tag in the AppLocale format.
        localePreference = prefs.getString("pref_locale", "auto");

        // Resolve the locale to use
        AppLocale appLocale;
        if (localePreference.equals("auto")) {
            // Get default system locale
            AppLocale systemLocale = new AppLocale(Locale.getDefault().getLanguage(),
                    Locale.getDefault().getCountry());
            // Find closest locale matching system locale
            LocaleEntry entry = localeList.getEntry(systemLocale.toTag());
            // Create from the entry's tag
            appLocale = new AppLocale(entry.getTag());
            // Save native name for UI purpose
            currentNativeName = entry.getNativeName();
        } else {
            // Create from saved tag
            appLocale = new AppLocale(localePreference);
            // Save native name for UI purpose
            currentNativeName = localeList.getEntry(localePreference).getNativeName();
        }
        currentLocale = new Locale(appLocale.getLanguage(), appLocale.getCountry());
        // Use found locale to override default locale in app with desired locale
        Configuration conf = res.getConfiguration();
        conf.locale = currentLocale;
        // Changes the shared resources' configuration, so strings loaded later from these
        // resources follow the chosen locale.
        res.updateConfiguration(conf, dm);
    }

    public static LocaleList getLocaleList() {
        return localeList;
    }

    public static Locale getCurrentLocale() {
        return currentLocale;
    }

    public static AppLocale getSystemLocale() {
        return new AppLocale(Locale.getDefault().getLanguage(), Locale.getDefault().getCountry());
    }

    public static AppLocale getCurrentAppLocale() {
        return new AppLocale(getCurrentLocale());
    }

    public static String getSystemLanguageName() {
        return Locale.getDefault().getDisplayLanguage();
    }
}
