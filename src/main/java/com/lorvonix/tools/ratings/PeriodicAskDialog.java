package com.lorvonix.tools.ratings;

import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;

public class PeriodicAskDialog extends DialogFragment implements DialogInterface.OnClickListener {

    /** PeriodicAsk object that holds state of the user decisions. */
    protected PeriodicAsk periodicAsk = null;

    public void setPeriodicAsk(PeriodicAsk periodicAsk) {
        this.periodicAsk = periodicAsk;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int buttonId) {
        // Without an entry, no state is recorded for any button.
        if (periodicAsk == null)
            return;

        // Both yes and no stop further asking; only the neutral button postpones.
        if (buttonId == DialogInterface.BUTTON_POSITIVE) {
            // user wants to like the app
            periodicAsk.disableAsking();

        } else if (buttonId == DialogInterface.BUTTON_NEGATIVE) {
            // user doesn't want to like the app
            periodicAsk.disableAsking();

        } else {
            // user wants to be asked again later
            periodicAsk.postpone(getContext());

        }
    }
}
