/*
 * Like prompt that PeriodicAsk creates by reflection. The base class saves the answer, and this
 * class then chains to a follow-up dialog: the rate dialog after "yes", the contact support dialog
 * after "no".
 */
package com.lorvonix.tools.ratings.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.lorvonix.tools.R;
import com.lorvonix.tools.dialogs.DialogHelper;
import com.lorvonix.tools.ratings.PeriodicAskDialog;

public class LikeAppDialog extends PeriodicAskDialog {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getContext())
                .setMessage(R.string.dialog_like_app_message)
                .setPositiveButton(R.string.dialog_button_yes, this)
                .setNegativeButton(R.string.dialog_button_no, this)
                .setNeutralButton(R.string.dialog_button_ask_later, this)
                .create();
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int buttonId) {
        // The base class runs first and saves the answer. "Yes" and "no" disable further asking,
        // and the neutral "ask later" button postpones the prompt.
        super.onClick(dialogInterface, buttonId);
        if (buttonId == DialogInterface.BUTTON_POSITIVE) {
            // user wants to like the app
            DialogHelper dialogHelper = new DialogHelper(getActivity());
            // The double cast through the raw Class is needed because Java cannot cast
            // Class<RateDialog> to Class<DialogFragment> directly.
            dialogHelper.showByClass("ask_rate", (Class<DialogFragment>) (Class) RateDialog.class);

        } else if (buttonId == DialogInterface.BUTTON_NEGATIVE) {
            // user doesn't like the app, offer contacting support
            DialogHelper dialogHelper = new DialogHelper(getActivity());
            dialogHelper.showByClass("contact_support", (Class<DialogFragment>) (Class) ContactSupportDialog.class);
        }
    }

}
