/*
 * Builds a MenuEntry from the more-apps title string and the apps icon drawable.
 */
package com.lorvonix.tools.engagement;

import com.lorvonix.tools.R;
import com.lorvonix.tools.menu.MenuEntry;

public class MoreAppsItem extends MenuEntry {
    public MoreAppsItem() {
        super(R.string.userengagement_moreapps_nav_bar_title, R.drawable.ic_apps_white_24dp);
    }
}
