/*
 * Settings fragment that keeps the pause duration preference's summary showing its current value.
 * It fills the summary in when the fragment is created and again whenever that preference changes.
 */
package com.lorvonix.nightmode.settings;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.lorvonix.tools.settings.SettingsFragment;
import com.lorvonix.tools.settings.preferences.NumberPickerPreference;

public class NightModeSettingsFragment extends SettingsFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        refreshPauseDurationSummary();
    }

    /**
     * Shows the picked pause duration in the preference's summary.
     */
    protected void refreshPauseDurationSummary() {
        NumberPickerPreference pausePicker = (NumberPickerPreference) findPreference("pref_pause_duration");
        // The value both picks the plural form and is formatted into it; in English, for example,
        // 1 selects the singular string and 5 the plural, each with the number inserted.
        int pauseDurationValue = pausePicker.getValue();
        pausePicker.setSummary(
                String.format(
                        getContext().getResources().getQuantityString(
                                com.lorvonix.nightmode.R.plurals.pref_pause_duration_summary,
                                pauseDurationValue
                        ),
                        pauseDurationValue
                )
        );
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        super.onSharedPreferenceChanged(sharedPreferences, key);
        // Every key reaches the base handler first; only this key also refreshes the summary.
        if (key.equals("pref_pause_duration")) {
            refreshPauseDurationSummary();
        }
    }

}
