/*
 * Supplies an AdsSettingsFragment as this activity's settings fragment through the
 * createSettingsFragment override of SettingsActivity.
 */
package com.lorvonix.tools.ads.settings;

import com.lorvonix.tools.settings.SettingsActivity;

import adssettings.AdsSettingsFragment;
import preferences.SettingsFragment;

/**
 * A settings activity containing ads related settings.
 */
public final class AdsSettingsActivity extends SettingsActivity {

    @Override
    protected SettingsFragment createSettingsFragment() {
        return new AdsSettingsFragment();
    }
}
