/*
 * Dialog that offers to contact support, with yes and no buttons. LikeAppDialog opens it under the
 * "contact_support" tag when the user says they don't like the app.
 */
package com.lorvonix.tools.ratings.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.lorvonix.tools.R;
import com.lorvonix.tools.sharing.ContactSupportLauncher;

public class ContactSupportDialog extends DialogFragment implements DialogInterface.OnClickListener {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getContext())
                .setTitle(R.string.dialog_contact_support_title)
                .setMessage(R.string.information_about_improvements_contact)
                .setPositiveButton(R.string.dialog_button_yes, this)
                .setNegativeButton(R.string.dialog_button_no, this)
                .create();
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Only "yes" acts. "No" just lets the dialog close, and since this dialog has no
        // PeriodicAsk, nothing is saved either way.
        if(which== DialogInterface.BUTTON_POSITIVE) {
            new ContactSupportLauncher().openContactSupport(getContext());
        }
    }
}
