/*
 * Checks two settings rules under Robolectric. Writing the default preferences must fill missing
 * keys with the types the app's Settings reader expects, keep values already chosen, and change
 * nothing when repeated. The locale list must match a tag exactly regardless of case, then by
 * alias, then by language among enabled entries, and otherwise fall back to its first entry.
 * AppLocale normalises case both ways between a tag and its parts.
 */
package com.lorvonix.tools.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.lorvonix.nightmode.service.config.Settings;
import com.lorvonix.tools.locale.AppLocale;
import com.lorvonix.tools.locale.LocaleList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsRulesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void defaultsFitTheReadersAndNeverOverwriteChosenValues() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Chosen values are written before the defaults so the test can see whether the defaults
        // overwrite them.
        prefs.edit().putInt("pref_pause_duration", 30).putString("pref_theme", "blue").commit();
        SettingsFragment.setDefaultPreferences(context);
        // Called twice to show that repeating it changes nothing.
        SettingsFragment.setDefaultPreferences(context);

        assertEquals(30, prefs.getInt("pref_pause_duration", 0));
        assertEquals("blue", prefs.getString("pref_theme", null));
        assertEquals("auto", prefs.getString("pref_locale", null));
        assertEquals(1, prefs.getInt("pref_theme_ld", -1));
        assertEquals(0, prefs.getInt("pref_theme_wnd_bkg", -1));
        assertFalse(prefs.getBoolean("pref_theme_mv_swap_colors", true));
        // the types the XML stores are the ones Settings reads (the notification mode is a String)
        Settings settings = new Settings(context);
        // Read through Settings, so a default stored with the wrong type would show up here.
        assertEquals(0, settings.getStatusBarNotification());
        assertEquals(6.0f, settings.getShakeSensitivity(), 0f);
        assertFalse(settings.isSwitchByShake());
        assertTrue(settings.isExactScheduling());
        assertFalse(settings.isTileTapClosesNotificationDrawer());
    }

    @Test
    public void localeListMatchesTagAliasThenEnabledLanguageElseFirstEntry() {
        // Fields are split by |. "de" carries 0 in its second field and matches only exactly, and
        // "pt-rBR" lists "pt-rPT" as an alias in its fourth field.
        LocaleList list = new LocaleList(new String[] {
                "en|1|English|||1", "pt-rBR|1|Português|pt-rPT|Ana|0", "de|0|Deutsch|||1", "fr-rCA|1|Français|||1"});
        // Exact matching ignores case.
        assertEquals("pt-rBR", list.getEntry("PT-RBR").getTag());
        assertEquals("pt-rBR", list.getEntry("pt-rPT").getTag());
        // There is no fr-rFR entry, so the enabled entry with the same language is taken.
        assertEquals("fr-rCA", list.getEntry("fr-rFR").getTag());
        // disabled entries only match exactly; anything unknown falls back to the first entry
        assertEquals("de", list.getEntry("de").getTag());
        assertEquals("en", list.getEntry("de-rAT").getTag());
        assertEquals("en", list.getEntry("ja-rJP").getTag());
        // isTranslated differs from getEntry: fr-rBE counts through the French entry, while pt-rBR
        // does not count although it is an exact entry.
        assertTrue(list.isTranslated("fr-rBE"));
        assertFalse(list.isTranslated("pt-rBR"));
        assertFalse(list.isTranslated("de-rAT"));

        // Case is normalised: language lower, country upper, joined with -r.
        assertEquals("pt-rBR", new AppLocale("PT", "br").toTag());
        AppLocale parsed = new AppLocale("pt-rBR");
        assertEquals("pt", parsed.getLanguage());
        assertEquals("BR", parsed.getCountry());
        assertEquals("de", new AppLocale("de").toTag());
    }
}
