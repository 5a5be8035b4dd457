package com.lorvonix.tools.engagement;

import com.lorvonix.tools.AppResources;
import com.lorvonix.tools.menu.MenuEntry;

/**
 * Navigation menu entry for the rate action, made of a title string and an icon.
 */
public class RateItem extends MenuEntry {
    public RateItem() {
        super(AppResources.string.userengagement_rate_nav_bar_title, AppResources.drawable.ic_star_white_24dp);
    }
}
