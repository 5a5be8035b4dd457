package com.lorvonix.nightmode.settings;

import com.lorvonix.tools.settings.SettingsFragment;

/**
 * A settings activity of the Night Mode free version.
 */
public final class NightModeFreeSettingsActivity extends NightModeSettingsActivity {

    /**
     * Supplies the fragment this activity shows; each call returns a new instance.
     */
    @Override
    protected SettingsFragment createSettingsFragment() {
        return new NightModeSettingsFragment();
    }
}
