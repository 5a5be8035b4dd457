/*
 * Builds a MenuEntry from the rate title string and the star icon drawable.
 */
package com.lorvonix.tools.engagement;

import com.lorvonix.tools.R;
import com.lorvonix.tools.menu.MenuEntry;

public class RateItem extends MenuEntry {
    public RateItem() {
        super(R.string.userengagement_rate_nav_bar_title, R.drawable.ic_star_white_24dp);
    }
}
