/*
 * Builds a MenuEntry from the like title string and the thumb-up icon drawable.
 */
package com.lorvonix.tools.engagement;

import com.lorvonix.tools.R;
import com.lorvonix.tools.menu.MenuEntry;

public class LikeItem extends MenuEntry {

    public LikeItem() {
        super(R.string.userengagement_like_nav_bar_title, R.drawable.ic_thumb_up_white_24dp);
    }
}
