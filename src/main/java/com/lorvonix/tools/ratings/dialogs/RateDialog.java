/*
 * Dialog that asks the user to rate the app. It is shown after they answer "yes" to the like
 * prompt, and only the rate button opens the rate page.
 */
package com.lorvonix.tools.ratings.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.lorvonix.tools.R;
import com.lorvonix.tools.sharing.RateAppLauncher;

public class RateDialog extends DialogFragment implements DialogInterface.OnClickListener {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getContext())
                .setTitle(R.string.dialog_rate_title)
                .setMessage(R.string.information_about_rate)
                .setPositiveButton(R.string.dialog_button_rate, this)
                .setNegativeButton(R.string.dialog_button_dont_rate, this)
                .create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // The "don't rate" button does nothing beyond closing the dialog. The rate button passes
        // the same label in both arguments, as the navigation menu does with its own label.
        if(which== DialogInterface.BUTTON_POSITIVE) {
            new RateAppLauncher().openRatePage(getContext(), "askRateButton", "askRateButton");
        }
    }


}
