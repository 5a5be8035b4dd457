/*
 * Builds a MenuEntry from the contact-support title string and the feedback icon drawable.
 */
package com.lorvonix.tools.engagement;

import com.lorvonix.tools.R;
import com.lorvonix.tools.menu.MenuEntry;

public class ContactSupportItem extends MenuEntry {
    public ContactSupportItem() {
        super(R.string.userengagement_contactsupport_nav_bar_title, R.drawable.ic_feedback_white_24dp);
    }
}
