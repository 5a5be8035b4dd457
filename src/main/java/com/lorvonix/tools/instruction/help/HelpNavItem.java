package com.lorvonix.tools.instruction.help;

import com.lorvonix.tools.AppResources;
import com.lorvonix.tools.menu.MenuEntry;

public class HelpNavItem extends MenuEntry {
    public HelpNavItem() {
        super(AppResources.string.instruction_nav_bar_title, AppResources.drawable.ic_help_white_24dp);
    }
}
