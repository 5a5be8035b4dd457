/*
 * Drives the launcher's welcome activity under Robolectric, checking that Accept and Close stay
 * hidden until the text is scrolled to its end, that More scrolls the text on, and which screen
 * accepting opens depending on the overlay permission. Acceptance is stored as the int "accepted"
 * in the "spWelcomeScreen" preferences, and a stored 1 makes a later start finish at once and open
 * the main screen. Each test builds a fresh activity through start().
 */
package com.lorvonix.tools.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lorvonix.nightmode.main.MainActivityChild;
import com.lorvonix.nightmode.welcome.NightModeWelcomeActivity;
import com.lorvonix.tools.R;
import com.lorvonix.tools.permissions.DrawOverlaysPermissionRequestActivity;
import com.lorvonix.tools.ui.widgets.ScrollViewEx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

/** Issue 10: the launcher's welcome screen. A small screen, so that the text has to be scrolled. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h200dp")
public class WelcomeActivityTest {
    /**
     * Used both to read the intents that the activity started and to read or seed its shared
     * preferences.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private NightModeWelcomeActivity start() {
        NightModeWelcomeActivity activity = Robolectric.buildActivity(NightModeWelcomeActivity.class).setup().get();
        // Robolectric's main looper is paused, so this runs the tasks queued during setup before
        // any test looks at the views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static int visibility(NightModeWelcomeActivity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    private NightModeWelcomeActivity scrollToEndAndAccept() {
        NightModeWelcomeActivity activity = start();
        ScrollViewEx scroll = activity.findViewById(R.id.scrollContent);
        // The content's full height is at least as far as the scroll can go, so this aims at the
        // very bottom.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        // Clicked without idling the looper, so the button must already be visible from the scroll
        // alone.
        activity.findViewById(R.id.btnAccept).performClick();
        return activity;
    }

    @Test
    public void firstStartShowsTheTextAndAcceptOnlyAtTheEnd() {
        NightModeWelcomeActivity activity = start();
        TextView message = activity.findViewById(R.id.textViewDataMessage2);
        assertTrue(message.getText().toString().contains("Privacy Policy"));
        assertEquals(View.GONE, visibility(activity, R.id.btnAccept));
        assertEquals(View.GONE, visibility(activity, R.id.btnClose));
        assertEquals(View.VISIBLE, visibility(activity, R.id.btnMore));

        // More (wired in the layout) scrolls the text on
        ScrollViewEx scroll = activity.findViewById(R.id.scrollContent);
        activity.findViewById(R.id.btnMore).performClick();
        // Advances the paused looper's clock by a second so that a delayed or animated scroll has
        // run before scrollY is read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(scroll.getScrollY() > 0);

        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        // Checked straight after scrollTo with no idling, so reaching the end must change
        // visibility during the scroll itself.
        assertEquals(View.VISIBLE, visibility(activity, R.id.btnAccept));
        assertEquals(View.VISIBLE, visibility(activity, R.id.btnClose));
        assertEquals(View.GONE, visibility(activity, R.id.btnMore));
        activity.findViewById(R.id.btnClose).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aTextThatFitsShowsAcceptAtOnce() {
        NightModeWelcomeActivity activity = start();
        assertEquals(View.VISIBLE, visibility(activity, R.id.btnAccept));
        assertEquals(View.GONE, visibility(activity, R.id.btnMore));
    }

    @Test
    public void acceptWithoutOverlayPermissionOpensThePermissionScreen() {
        // Sets the result that the activity gets when it asks whether it may draw overlays.
        ShadowSettings.setCanDrawOverlays(false);
        NightModeWelcomeActivity activity = scrollToEndAndAccept();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(DrawOverlaysPermissionRequestActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("preferAppSettings", false));
        assertTrue(next.hasExtra("grantedActivityIntent"));
        assertTrue(activity.isFinishing());
        // The default -1 tells a missing key apart from a stored value, so this proves that 1 was
        // written.
        assertEquals(1, app.getSharedPreferences("spWelcomeScreen", Context.MODE_PRIVATE).getInt("accepted", -1));
    }

    @Test
    public void acceptWithOverlayPermissionOpensTheMainScreen() {
        ShadowSettings.setCanDrawOverlays(true);
        scrollToEndAndAccept();
        assertEquals(MainActivityChild.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLaterStartOfTheSameVersionSkipsTheScreen() {
        ShadowSettings.setCanDrawOverlays(true);
        // commit writes synchronously, so the value is stored before the activity reads it at
        // creation.
        app.getSharedPreferences("spWelcomeScreen", Context.MODE_PRIVATE).edit().putInt("accepted", 1).commit();
        NightModeWelcomeActivity activity = start();
        assertTrue(activity.isFinishing());
        // A null lookup shows that the welcome layout was never inflated before the activity
        // finished.
        assertNull(activity.findViewById(R.id.scrollContent));
        assertEquals(MainActivityChild.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
