package com.lorvonix.tools.ratings.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.b.l;
import android.support.v7.app.d;

import com.lorvonix.tools.R;
import com.lorvonix.tools.sharing.ContactSupportLauncher;

public class ContactSupportDialog extends l implements DialogInterface.OnClickListener {

    @Override
    public Dialog c(Bundle savedInstanceState) {
        // Both buttons use this listener, but only the positive one acts; the negative one just
        // closes the dialog.
        return new d.a(l())
                .a(R.string.dialog_contact_support_title)
                .b(R.string.information_about_improvements_contact)
                .a(R.string.dialog_button_yes, this)
                .b(R.string.dialog_button_no, this)
                .b();
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if(which== DialogInterface.BUTTON_POSITIVE) {
            // Opens contact support from the hosting context at click time.
            new ContactSupportLauncher().openContactSupport(l());
        }
    }
}
