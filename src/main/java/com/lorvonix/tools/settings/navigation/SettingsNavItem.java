package com.lorvonix.tools.settings.navigation;

import com.lorvonix.tools.AppResources;
import com.lorvonix.tools.menu.MenuEntry;

public class SettingsNavItem extends MenuEntry {
    public SettingsNavItem() {
        super(AppResources.string.settings_nav_bar_title, AppResources.drawable.ic_settings_white_24dp);
    }
}
