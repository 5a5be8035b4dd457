/*
 * Shows the preferences defined in R.xml.preferences and fills the locale and theme lists at run
 * time. It also sets their summaries and opens custom dialogs for the number-picker and theme
 * preferences. The base class's onCreate calls onCreatePreferences, which inflates the XML. For
 * that reason the list setup in onCreate runs after super.onCreate, or findPreference would find
 * nothing. The fragment listens for preference changes only between onResume and onPause. While it
 * listens, each change to pref_locale goes out as a local broadcast with the new value.
 * setDefaultPreferences is static and can be called before any settings screen exists to seed
 * stored values.
 */
package com.lorvonix.tools.settings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.preference.ListPreference;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.preference.PreferenceManager;

import com.lorvonix.tools.R;
import com.lorvonix.tools.ApplyCompat;
import com.lorvonix.tools.app.AppInfo;
import com.lorvonix.tools.locale.AppLocale;
import com.lorvonix.tools.locale.LocaleEntry;
import com.lorvonix.tools.locale.LocaleManager;
import com.lorvonix.tools.settings.preferences.NumberPickerDialogFragment;
import com.lorvonix.tools.settings.preferences.NumberPickerPreference;
import com.lorvonix.tools.themes.settings.ThemeItem;
import com.lorvonix.tools.themes.settings.ThemeManager;
import com.lorvonix.tools.themes.settings.preference.ThemePreference;
import com.lorvonix.tools.themes.settings.preference.ThemePreferenceActivity;

import java.util.Arrays;
import java.util.Locale;

public class SettingsFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {

    // region Static

    public static void setDefaultPreferences(final Context context) {
        // With readAgain set to true the XML defaults are applied again even if this ran before,
        // but setDefaultValues still leaves existing keys untouched.
        PreferenceManager.setDefaultValues(context, R.xml.preferences, true);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        AppInfo appInfo = new AppInfo(context);

        if(!sharedPreferences.contains("pref_theme")) {
            editor.putString("pref_theme", ThemeManager.getInstance(context).getDefaultKey());
        }
        if(!sharedPreferences.contains("pref_theme_ld")) {
            editor.putInt("pref_theme_ld", appInfo.getThemeDefaults().themeMode);
        }
        if(!sharedPreferences.contains("pref_theme_wnd_bkg")) {
            editor.putInt("pref_theme_wnd_bkg", appInfo.getThemeDefaults().windowBackground);
        }
        if(!sharedPreferences.contains("pref_theme_mv_swap_colors")) {
            editor.putBoolean("pref_theme_mv_swap_colors", appInfo.getThemeDefaults().swapColors);
        }
        // apply writes to disk in the background, while commit blocks until the write is done;
        // both store the same values.
        if(ApplyCompat.isApplyAvailable()) {
            editor.apply();
        } else {
            editor.commit();
        }
    }

    // endregion

    // region Initialisation

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each list must be filled before its summary is built, because the summaries read
        // getEntry, which looks up the label among the entries set here.
        setupLocaleList();
        setupThemeList();
        refreshThemeSummary();
        updateLocaleSummary();
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        Bundle args = getArguments();
        // Arguments are null when the activity was started without extras; the title then stays as
        // set by the activity.
        if(args != null) {
            if(args.containsKey("com.lorvonix.tools.settings.SettingsFragment.ARG_PREFERENCE_SCREEN_TITLE")) {
                this.getActivity().setTitle(args.getString("com.lorvonix.tools.settings.SettingsFragment.ARG_PREFERENCE_SCREEN_TITLE"));
            } else {
                this.getActivity().setTitle(getString(R.string.settings_nav_bar_title));
            }
        }

        // A null rootKey inflates the whole hierarchy; a key from a nested launch shows only the
        // screen with that key.
        setPreferencesFromResource(R.xml.preferences, rootKey);
    }


    // endregion

    protected void setupLocaleList() {
        ListPreference listPreference = (ListPreference)findPreference("pref_locale");
        if(listPreference != null) {
            LocaleEntry[] locales = LocaleManager.getLocaleList().getEntries();
            // Sorted by LocaleEntry's own ordering, so the list order does not depend on the order
            // returned by getLocaleList.
            Arrays.sort(locales);
            // Slot 0 is reserved for the automatic choice, so locale i goes to slot i + 1; with 3
            // locales both arrays have length 4.
            CharSequence[] entries = new CharSequence[locales.length + 1];
            CharSequence[] values = new CharSequence[locales.length + 1];
            entries[0] = getString(R.string.settings_pref_locale_automatic);
            values[0] = "auto";

            for(int i = 0; i < locales.length; ++i) {
                entries[i + 1] = locales[i].getNativeName();
                values[i + 1] = locales[i].getTag();
            }

            listPreference.setEntries(entries);
            listPreference.setEntryValues(values);
        }
    }

    protected void setupThemeList() {
        ListPreference listPreference = (ListPreference)findPreference("pref_theme");
        if(listPreference != null) {
            Context context = getContext();
            ThemeItem[] themes = ThemeManager.getInstance(getContext()).getThemes();
            CharSequence[] entries = new CharSequence[themes.length];
            CharSequence[] values = new CharSequence[themes.length];

            for(int i = 0; i < themes.length; ++i) {
                // A theme with no title gets an empty label, so entries stay index-aligned with
                // values.
                if(themes[i].hasTitle())
                    entries[i] = getString(themes[i].getTitleResId(context));
                else
                    entries[i] = "";
                values[i] = themes[i].getKey();
            }

            listPreference.setEntries(entries);
            listPreference.setEntryValues(values);
        }
    }

    // region SharedPreferences.OnSharedPreferenceChangeListener

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only pref_locale causes a broadcast; changes to any other key are ignored here.
        if(key.equals("pref_locale")) {
            broadcastLocaleChange(sharedPreferences, key);
        }
    }

    private void broadcastLocaleChange(SharedPreferences sharedPreferences, String key) {
        Intent intent = new Intent("com.lorvonix.tools.localization.intent.action.LOCALE_CHANGED");
        // If the key has been removed, the broadcast carries "auto", the same value the automatic
        // list entry stores.
        intent.putExtra("pref_locale", sharedPreferences.getString(key, "auto"));
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    // endregion

    @Override
    public void onResume() {
        super.onResume();
        // Registration is paired with the removal in onPause, so this fragment reacts to changes
        // only while it is on screen.
        PreferenceManager.getDefaultSharedPreferences(getContext()).registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        PreferenceManager.getDefaultSharedPreferences(getContext()).unregisterOnSharedPreferenceChangeListener(this);
    }

    // region DisplayPreferenceDialogListener

    @Override
    public void onDisplayPreferenceDialog(Preference preference) {
        if(preference instanceof NumberPickerPreference) {
            NumberPickerPreference numberPickerPreference = (NumberPickerPreference)preference;
            // Range and unit label are copied into the fragment's arguments, so the dialog can
            // rebuild its view after being recreated.
            DialogFragment dialogFragment = NumberPickerDialogFragment.newInstance(
                    numberPickerPreference,
                    numberPickerPreference.getMinValue(),
                    numberPickerPreference.getMaxValue(),
                    numberPickerPreference.getUnitLabel());
            // PreferenceDialogFragmentCompat finds its preference through the target fragment and
            // the key argument, so this link is required.
            dialogFragment.setTargetFragment(this, 0);
            // Uses the same tag as the library's own preference dialogs.
            dialogFragment.show(getFragmentManager(), "android.support.v7.preference.PreferenceFragment.DIALOG");
        } else if(preference instanceof ThemePreference) {
            ThemePreference themePreference = (ThemePreference)preference;
            // A theme preference opens a separate activity rather than a dialog.
            getContext().startActivity(ThemePreferenceActivity.createIntent(
                    getContext(),
                    themePreference));
        } else {
            // Any other dialog preference gets the library's default dialog.
            super.onDisplayPreferenceDialog(preference);
        }
    }

    // endregion

    protected void updateLocaleSummary() {
        ListPreference listPreference = (ListPreference)findPreference("pref_locale");
        if(listPreference != null) {
            String summary;
            // For "auto" the summary shows the device default locale's native name, looked up by
            // its tag, followed by a note that the choice is automatic.
            if(listPreference.getValue().equals("auto")) {
                AppLocale locale = new AppLocale(Locale.getDefault().getLanguage(), Locale.getDefault().getCountry());
                summary = LocaleManager.getLocaleList().getEntry(locale.toTag()).getNativeName() + "\n" + getString(R.string.settings_pref_locale_automatic_summary);
            } else {
                // Otherwise the summary is the label paired with the stored value in the entries
                // built by setupLocaleList.
                summary = (String)listPreference.getEntry();
            }
            listPreference.setSummary(summary);
        }
    }

    private void refreshThemeSummary() {
        ListPreference listPreference = (ListPreference)findPreference("pref_theme");
        if(listPreference != null) {
            // Shows the title of the currently selected theme, or nothing if the stored key
            // matches no entry.
            listPreference.setSummary(listPreference.getEntry());
        }
    }
}
