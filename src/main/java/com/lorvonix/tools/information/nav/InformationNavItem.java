package com.lorvonix.tools.information.nav;

import com.lorvonix.tools.AppResources;
import com.lorvonix.tools.menu.MenuEntry;

/**
 * Menu entry that pairs the information title string with the info outline icon.
 */
public class InformationNavItem extends MenuEntry {
    public InformationNavItem() {
        super(AppResources.string.information_nav_bar_title, AppResources.drawable.ic_info_outline_white_24dp);
    }
}
