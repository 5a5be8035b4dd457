/*
 * Builds a MenuEntry from the buy-pro title string and the shop icon drawable.
 */
package com.lorvonix.tools.engagement;

import com.lorvonix.tools.R;
import com.lorvonix.tools.menu.MenuEntry;

public class BuyProItem extends MenuEntry {
    public BuyProItem() {
        super(R.string.userengagement_buypro_nav_bar_title, R.drawable.ic_shop_white_24dp);
    }
}
