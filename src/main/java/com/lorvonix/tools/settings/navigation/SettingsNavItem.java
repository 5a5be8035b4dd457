package com.lorvonix.tools.settings.navigation;

import com.lorvonix.tools.R;
import com.lorvonix.tools.menu.MenuEntry;

public class SettingsNavItem extends MenuEntry {
    public SettingsNavItem() {
        super(R.string.settings_nav_bar_title, R.drawable.ic_settings_white_24dp);
    }
}
