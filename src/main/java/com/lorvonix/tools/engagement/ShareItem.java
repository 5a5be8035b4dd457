/*
 * Builds a MenuEntry from the share title string and the share icon drawable.
 */
package com.lorvonix.tools.engagement;

import com.lorvonix.tools.R;
import com.lorvonix.tools.menu.MenuEntry;

public class ShareItem extends MenuEntry {
    public ShareItem() {
        super(R.string.userengagement_share_nav_bar_title, R.drawable.ic_share_white_24dp);
    }
}
