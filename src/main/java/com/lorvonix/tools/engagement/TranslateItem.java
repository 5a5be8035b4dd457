/*
 * Builds a MenuEntry from the translate title string and the translate icon drawable.
 */
package com.lorvonix.tools.engagement;

import com.lorvonix.tools.R;
import com.lorvonix.tools.menu.MenuEntry;

public class TranslateItem extends MenuEntry {
    public TranslateItem() {
        super(R.string.userengagement_translate_nav_bar_title, R.drawable.ic_translate_white_24dp);
    }
}
