package com.lorvonix.tools.ratings.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.b.l;
import android.support.v7.app.d;

import com.lorvonix.tools.R;
import com.lorvonix.tools.sharing.RateAppLauncher;

public class RateDialog extends l implements DialogInterface.OnClickListener {

    @Override
    public Dialog c(Bundle savedInstanceState) {
        // Only the rate button acts; declining simply closes without recording anything here.
        return new d.a(l())
                .a(R.string.dialog_rate_title)
                .b(R.string.information_about_rate)
                .a(R.string.dialog_button_rate, this)
                .b(R.string.dialog_button_dont_rate, this)
                .b();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if(which== DialogInterface.BUTTON_POSITIVE) {
            // The same value is passed for both tracking arguments of the rate page.
            new RateAppLauncher().openRatePage(l(), "askRateButton", "askRateButton");
        }
    }


}
