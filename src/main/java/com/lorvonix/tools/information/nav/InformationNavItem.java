/*
 * Menu entry for the information section, passing its title string and info icon to MenuEntry.
 */
package com.lorvonix.tools.information.nav;

import com.lorvonix.tools.R;
import com.lorvonix.tools.menu.MenuEntry;

public class InformationNavItem extends MenuEntry {
    public InformationNavItem() {
        super(R.string.information_nav_bar_title, R.drawable.ic_info_outline_white_24dp);
    }
}
