/*
 * Base activity that asks the user, from time to time, whether they like the app. onCreate
 * registers one "like_app" entry with a PeriodicAskManager, and each onResumeFragments shows it if
 * it is due. The start and back-press hooks feed AppStats, whose session count is one of the two
 * triggers for the prompt.
 */
package com.lorvonix.tools.ratings;

import android.os.Bundle;

import com.lorvonix.tools.app.AppStats;
import com.lorvonix.tools.ratings.dialogs.LikeAppDialog;
import com.lorvonix.tools.snackbar.SnackbarActivity;

public class RatePromptActivity extends SnackbarActivity {

    protected PeriodicAskManager periodicAskManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        periodicAskManager = new PeriodicAskManager(this);
        // The prompt shows once 48 hours (172,800,000 ms) have passed since the last ask, or once
        // 3 sessions have passed. Choosing "ask later" makes it due again after 24 hours or after
        // 2 more sessions.
        periodicAskManager.addEntry("like_app",
                1000l*60*60*48,
                1000l*60*60*24,
                3,
                2,
                LikeAppDialog.class);
    }

    @Override
    protected void onResumeFragments() {
        // The check runs here, after the fragments are resumed, so that a dialog restored after
        // rotation can be found by its tag.
        super.onResumeFragments();
        /* Check if we should ask for rate or like now and show the most appropriate dialog
        * if needed. */
        periodicAskManager.showFirstDueEntry(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        AppStats.recordStart(getApplicationContext());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AppStats.markNewSession();
    }
}
