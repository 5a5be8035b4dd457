/*
 * Exercises the draw-over-other-apps permission screen. It is launched with a PendingIntent to
 * fire once the permission exists and a flag choosing which settings page to open. ShadowSettings
 * flips the permission state, and each test builds the activity through controller() and picks its
 * own lifecycle steps. The tests cover the explanation and buttons, the app-details page, a grant
 * made while the screen is paused, and a start with the permission already held. Started intents
 * are read back from the shadow application.
 */
package com.lorvonix.tools.permissions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvonix.nightmode.R;
import com.lorvonix.tools.settings.SettingsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

/** Issue 11 (1): the overlay permission screen, started as the welcome screen starts it. */
@RunWith(RobolectricTestRunner.class)
public class DrawOverlaysPermissionRequestActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The target the screen should start once the permission exists. The class need not exist,
     * because Robolectric only records the started intent.
     */
    private final Intent target = new Intent(Intent.ACTION_VIEW).setClassName(app, "com.example.Target");

    @Before
    public void setUp() {
        SettingsFragment.setDefaultPreferences(app);
    }

    /**
     * Returns an unstarted controller so each test chooses the lifecycle steps it needs.
     */
    private ActivityController<DrawOverlaysPermissionRequestActivity> controller(boolean preferAppSettings) {
        // The PendingIntent wraps the target with request code 0 and no flags.
        Intent intent = new Intent(app, DrawOverlaysPermissionRequestActivity.class)
                .putExtra("grantedActivityIntent", PendingIntent.getActivity(app, 0, target, 0))
                .putExtra("preferAppSettings", preferAppSettings);
        return Robolectric.buildActivity(DrawOverlaysPermissionRequestActivity.class, intent);
    }

    /**
     * Bottom bar children: 0 is the left (close) button, 1 the right (settings) button.
     */
    private static View button(Activity activity, int index) {
        return ((ViewGroup) activity.findViewById(R.id.layoutBottomBar)).getChildAt(index);
    }

    @Test
    public void withoutPermissionItExplainsAndItsButtonsOpenSettingsOrClose() {
        ShadowSettings.setCanDrawOverlays(false);
        DrawOverlaysPermissionRequestActivity activity = controller(false).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup scroll = activity.findViewById(R.id.scrollView);
        String text = ((TextView) scroll.getChildAt(0)).getText().toString();
        // The text doubles as the failure message so a mismatch shows what was actually shown.
        assertTrue(text, text.startsWith(app.getString(R.string.app_name) + " needs"));

        button(activity, 1).performClick();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(app).getNextStartedActivity().getAction());
        // Opening settings keeps the screen alive so it can recheck the permission when the user
        // comes back.
        assertFalse(activity.isFinishing());
        button(activity, 0).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void preferAppSettingsOpensTheAppDetailsPage() {
        ShadowSettings.setCanDrawOverlays(false);
        DrawOverlaysPermissionRequestActivity activity = controller(true).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        button(activity, 1).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.getAction());
        // preferAppSettings opens this app's details page, addressed by a package: URI, instead of
        // the overlay permission page.
        assertEquals("package:" + app.getPackageName(), next.getDataString());
    }

    @Test
    public void permissionGrantedInSettingsSendsTheIntentOnReturn() {
        ShadowSettings.setCanDrawOverlays(false);
        ActivityController<DrawOverlaysPermissionRequestActivity> controller = controller(true).setup();
        // Drops anything recorded during setup so the read below sees only the intent sent on
        // return.
        shadowOf(app).clearNextStartedActivities();
        controller.pause();
        // Pause, grant, then resume mimics leaving for Settings and coming back. The resume is
        // what triggers the recheck.
        ShadowSettings.setCanDrawOverlays(true);
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.example.Target", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void startedWithThePermissionItSendsTheIntentAndFinishesAtOnce() {
        ShadowSettings.setCanDrawOverlays(true);
        // Only create() is called. With the permission already held the screen sends the target
        // and finishes, never setting a layout, so the scroll view lookup gives null.
        DrawOverlaysPermissionRequestActivity activity = controller(false).create().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals("com.example.Target", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(null, activity.findViewById(R.id.scrollView));
    }
}
