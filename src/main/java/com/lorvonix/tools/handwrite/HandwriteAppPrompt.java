package com.lorvonix.tools.handwrite;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import com.lorvonix.tools.R;
import com.lorvonix.tools.ownads.promo.AdFactory;
import com.lorvonix.tools.ownads.promo.AdItem;
import com.lorvonix.tools.snackbar.SnackbarWrapper;

/**
 * Invites the user, in a snackbar, to try the Handwrite app of the own promos. It is offered a few
 * seconds after the screen opens, while that app is not installed.
 */
public class HandwriteAppPrompt {
    /**
     * Five seconds pass between scheduling and the snackbar.
     */
    private static final long PROMPT_DELAY_MILLIS = 5000;

    private Activity activity;
    private SnackbarWrapper snackbarWrapper;

    public HandwriteAppPrompt(Activity activity, SnackbarWrapper snackbarWrapper) {
        this.activity = activity;
        this.snackbarWrapper = snackbarWrapper;
    }

    public void scheduleHandwritePrompt() {
        // Slot 0 of the own promos is the Handwrite app.
        final AdItem handwriteAd = AdFactory.createAds(activity)[0];
        // Availability is checked once, at scheduling, and is not checked again when the snackbar
        // shows.
        if (!handwriteAd.isAvailable(activity)) {
            return;
        }
        // The handler uses the calling thread's looper, so this must be called on a looper thread.
        // The runnable holds the activity until it runs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The activity may be closing by the time the delay runs out, and then the
                // snackbar is skipped.
                if (!activity.isFinishing()) {
                    snackbarWrapper.show(handwriteAd.getMessage(),
                            activity.getString(R.string.handwrite_prompt_action),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    handwriteAd.show(activity);
                                }
                            });
                }
            }
        }, PROMPT_DELAY_MILLIS);
    }
}
