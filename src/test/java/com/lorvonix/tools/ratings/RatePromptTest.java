/*
 * Drives the periodic like-the-app prompt under Robolectric by writing its schedule straight into
 * the prefsPeriodicAskManager preferences: the time of the last ask and the session count at that
 * ask. A launch shows the like dialog once enough hours or enough sessions have passed. Yes leads
 * to a rate dialog that opens the store. No leads to a contact-support dialog and ends the asking.
 * Later moves the next ask about a day away. Dialogs are found by tag in the activity's fragment
 * manager, and the preferences carry state between launches within a test.
 */
package com.lorvonix.tools.ratings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;

import com.lorvonix.tools.app.AppStats;
import com.lorvonix.tools.ratings.dialogs.ContactSupportDialog;
import com.lorvonix.tools.ratings.dialogs.LikeAppDialog;
import com.lorvonix.tools.ratings.dialogs.RateDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The periodic "do you like the app?" ask, made due through its own preferences. */
@RunWith(RobolectricTestRunner.class)
public class RatePromptTest {
    /**
     * One hour in milliseconds.
     */
    private static final long HOUR = 3600_000L;
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("prefsPeriodicAskManager", Context.MODE_PRIVATE);

    private RatePromptActivity launch() {
        RatePromptActivity activity = Robolectric.buildActivity(RatePromptActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Moves the last ask back in time; the session baseline stays at the current session. */
    private void lastAskedHoursAgo(long hours) {
        prefs.edit().putLong("like_app_last_ask_time", System.currentTimeMillis() - hours * HOUR)
                .putLong("like_app_last_ask_session_count", AppStats.getSessionCount(app)).commit();
    }

    /**
     * Null when no fragment with that tag is attached, which is how tests see that a dialog was
     * not shown.
     */
    private static DialogFragment dialog(RatePromptActivity activity, String tag) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * After the click the main looper is idled, so the button's follow-up, such as showing the
     * next dialog, is done before asserting.
     */
    private static void click(DialogFragment fragment, int button) {
        ((AlertDialog) fragment.getDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The first launch does not show the dialog, as the first test checks. Backdating the stored
     * ask by 49 hours then makes the second launch due.
     */
    private DialogFragment dueLikeDialog() {
        launch();
        lastAskedHoursAgo(49);
        RatePromptActivity activity = launch();
        DialogFragment like = dialog(activity, "like_app");
        assertTrue(like instanceof LikeAppDialog);
        assertTrue(like.getDialog().isShowing());
        return like;
    }

    @Test
    public void likeDialogShowsOnlyWhenDueByTimeOrBySessions() {
        // A first launch shows nothing.
        assertNull(dialog(launch(), "like_app"));
        // 47 hours is not yet due but 49 is, so the time threshold lies between them.
        lastAskedHoursAgo(47);
        assertNull(dialog(launch(), "like_app"));
        lastAskedHoursAgo(49);
        assertTrue(dialog(launch(), "like_app") instanceof LikeAppDialog);

        // three sessions since the last ask are due as well, however recent it was
        prefs.edit().putLong("like_app_last_ask_time", System.currentTimeMillis())
                .putLong("like_app_last_ask_session_count", AppStats.getSessionCount(app) - 2).commit();
        // A baseline two sessions back is not enough; three back is.
        assertNull(dialog(launch(), "like_app"));
        prefs.edit().putLong("like_app_last_ask_session_count", AppStats.getSessionCount(app) - 3).commit();
        assertTrue(dialog(launch(), "like_app") instanceof LikeAppDialog);
    }

    @Test
    public void anOpenLikeDialogIsNotShownAgainOnResumeOrRotation() {
        launch();
        lastAskedHoursAgo(49);
        ActivityController<RatePromptActivity> controller = Robolectric.buildActivity(RatePromptActivity.class).setup();
        // Pausing, resuming and then recreating must keep the one restored dialog rather than add
        // another.
        controller.pause().resume();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        int likes = 0;
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LikeAppDialog) likes++;
        }
        assertEquals(1, likes);
        // the restored dialog still records its answer
        click(dialog(controller.get(), "like_app"), DialogInterface.BUTTON_NEUTRAL);
        // Later stores an ask time more than 23 hours in the past, so the next ask comes sooner
        // than after a fresh ask.
        assertTrue(prefs.getLong("like_app_last_ask_time", 0) < System.currentTimeMillis() - 23 * HOUR);
    }

    @Test
    public void yesLeadsToTheRateDialogWhichOpensTheStorePage() {
        DialogFragment like = dueLikeDialog();
        RatePromptActivity activity = (RatePromptActivity) like.getActivity();
        click(like, DialogInterface.BUTTON_POSITIVE);
        DialogFragment rate = dialog(activity, "ask_rate");
        assertTrue(rate instanceof RateDialog);

        click(rate, DialogInterface.BUTTON_POSITIVE);
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString(), store.getDataString().contains(app.getPackageName()));
        // After rating, the next launch does not ask.
        assertNull(dialog(launch(), "like_app"));
    }

    @Test
    public void noLeadsToContactSupportAndStopsAsking() {
        DialogFragment like = dueLikeDialog();
        RatePromptActivity activity = (RatePromptActivity) like.getActivity();
        click(like, DialogInterface.BUTTON_NEGATIVE);
        DialogFragment support = dialog(activity, "contact_support");
        assertTrue(support instanceof ContactSupportDialog);
        // No skips the rate dialog.
        assertNull(dialog(activity, "ask_rate"));

        click(support, DialogInterface.BUTTON_POSITIVE);
        // The support button opens an ACTION_SENDTO intent.
        assertEquals(Intent.ACTION_SENDTO, shadowOf(app).getNextStartedActivity().getAction());
        // Even 1000 hours later nothing is asked, because the no answer ends the asking.
        lastAskedHoursAgo(1000);
        assertNull(dialog(launch(), "like_app"));
    }

    @Test
    public void laterPostponesByADayAndAsksAgain() {
        DialogFragment like = dueLikeDialog();
        RatePromptActivity activity = (RatePromptActivity) like.getActivity();
        click(like, DialogInterface.BUTTON_NEUTRAL);
        assertNull(dialog(activity, "ask_rate"));
        assertNull(dialog(activity, "contact_support"));

        // Right after later nothing is due. Moving the stored time back 25 more hours makes the
        // ask due.
        assertNull(dialog(launch(), "like_app"));
        // a day later the postponed ask is due again
        prefs.edit().putLong("like_app_last_ask_time", prefs.getLong("like_app_last_ask_time", 0) - 25 * HOUR).commit();
        assertTrue(dialog(launch(), "like_app") instanceof LikeAppDialog);
    }
}
