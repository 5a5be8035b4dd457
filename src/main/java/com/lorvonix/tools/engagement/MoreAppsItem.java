package com.lorvonix.tools.engagement;

import com.lorvonix.tools.AppResources;
import com.lorvonix.tools.menu.MenuEntry;

/**
 * Navigation menu entry for the more apps action, made of a title string and an icon.
 */
public class MoreAppsItem extends MenuEntry {
    public MoreAppsItem() {
        super(AppResources.string.userengagement_moreapps_nav_bar_title, AppResources.drawable.ic_apps_white_24dp);
    }
}
