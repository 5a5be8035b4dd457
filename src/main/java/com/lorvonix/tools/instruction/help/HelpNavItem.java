/*
 * Menu entry for the help section, passing its title string and help icon to MenuEntry.
 */
package com.lorvonix.tools.instruction.help;

import com.lorvonix.tools.R;
import com.lorvonix.tools.menu.MenuEntry;

public class HelpNavItem extends MenuEntry {
    public HelpNavItem() {
        super(R.string.instruction_nav_bar_title, R.drawable.ic_help_white_24dp);
    }
}
