package com.lorvonix.tools.engagement;

import com.lorvonix.tools.AppResources;
import com.lorvonix.tools.menu.MenuEntry;

/**
 * Navigation menu entry for buying the pro version, made of a title string and an icon.
 */
public class BuyProItem extends MenuEntry {
    public BuyProItem() {
        super(AppResources.string.userengagement_buypro_nav_bar_title, AppResources.drawable.ic_shop_white_24dp);
    }
}
