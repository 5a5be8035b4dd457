/*
 * Robolectric tests that drive NightModeFreeService through its command intents and check what
 * each command leaves behind: the FilterView overlay, the saved state, the last switch broadcast
 * and the notification. The send helper builds the service on its first call, delivers each
 * command with a rising start id, and then idles the main looper for a second so that posted work
 * can run. The tests read outcomes from shadows afterwards. In these checks command 1 switches on,
 * 2 switches off and 3 pauses, and saved states 1, 0 and 2 mean on, off and paused.
 */
package com.lorvonix.nightmode.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;

import com.lorvonix.nightmode.R;
import com.lorvonix.nightmode.main.MainActivityChild;
import com.lorvonix.nightmode.service.ui.filter.FilterView;
import com.lorvonix.tools.permissions.DrawOverlaysPermissionRequestActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;

/** Issue 5: the service driven by its command intents, as the main screen, notification, tile and alarms send them. */
@RunWith(RobolectricTestRunner.class)
public class NightModeServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Stays null until the first send builds the service; a test that sets it back to null gets a
     * fresh service on its next send, and that service reads the stored state anew.
     */
    private ServiceController<? extends BaseNightModeService> controller;
    /**
     * JUnit creates a new test instance for each test, so start ids restart at 1 in every test.
     */
    private int startId;

    @Before
    public void setUp() {
        // Overlay permission is granted by default; only the permission test revokes it.
        ShadowSettings.setCanDrawOverlays(true);
        // A 5-second pause lets the pause test wait out the whole pause with idle(5000).
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("pref_pause_duration", 5).commit();
    }

    private BaseNightModeService send(Integer command) {
        Intent intent = BaseNightModeService.createCommandIntent(app, command);
        if (controller == null) {
            // A null command builds the service without a start intent, which is the fresh-start
            // case used by the restore, shake and binder tests.
            Intent start = command == null ? null : intent;
            controller = Robolectric.buildService(NightModeFreeService.class, start).create();
        }
        // The pre-increment makes the first start id 1, and each later command gets the next id.
        controller.withIntent(intent).startCommand(0, ++startId);
        // One second of looper time lets posted steps such as overlay changes and broadcasts
        // finish before the caller asserts.
        idle(1000);
        return controller.get();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Returns the first FilterView that the window manager holds, or null if the service never
     * added its overlay.
     */
    private FilterView filterView() {
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
        for (View view : views)
            if (view instanceof FilterView) return (FilterView) view;
        return null;
    }

    /**
     * Walks every broadcast in send order and keeps the state extra of the last switch broadcast,
     * or -1 if there was none; for example, on followed by pause yields 2.
     */
    private int lastBroadcastState() {
        int state = -1;
        for (Intent intent : shadowOf(app).getBroadcastIntents())
            if (app.getString(R.string.intent_action_night_mode_switch).equals(intent.getAction()))
                state = intent.getIntExtra("state", -1);
        return state;
    }

    private Notification notification() {
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        // Prefers notification id 1 from the NotificationManager and falls back to the service's
        // last foreground notification.
        return n != null ? n : shadowOf(controller.get()).getLastForegroundNotification();
    }

    private String notificationTitle() {
        // String.valueOf turns a missing title into "null", so a wrong notification fails the
        // equality check instead of throwing.
        return String.valueOf(notification().extras.getCharSequence(Notification.EXTRA_TITLE));
    }

    /** The command a notification PendingIntent sends to the service. */
    private static int command(PendingIntent intent) {
        // Returns -1 when the saved intent has no command extra, which can never match an expected
        // command.
        return shadowOf(intent).getSavedIntent().getIntExtra("command", -1);
    }

    @Test
    public void switchOnShowsTheFilterWithSavedValuesSavesBroadcastsAndNotifies() {
        // The filter values are stored before the start, so the asserted temperature and
        // intensities must come from what the service reads on switching on.
        NightModeSettings.getPreferences(app).edit().putInt("filterTemperature", 3000)
                .putFloat("filterIntensity", 0.3f).putFloat("dimIntensity", 0.2f).commit();

        BaseNightModeService service = send(1);

        FilterView view = filterView();
        assertNotNull("overlay added to the window manager", view);
        assertEquals(View.VISIBLE, view.getVisibility());
        // An alpha of exactly 1 shows that the overlay is fully opaque within the second that send
        // idles.
        assertEquals(1f, view.getAlpha(), 0f);
        assertEquals(3000, view.getTemperature());
        assertEquals(0.3f, view.getFilterIntensity(), 0f);
        assertEquals(0.2f, view.getDimIntensity(), 0f);
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) view.getLayoutParams();
        // The overlay must let touches pass through to the apps beneath it.
        assertTrue((lp.flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0);
        assertEquals(1, NightModeSettings.getSavedState(app));
        assertEquals(1, lastBroadcastState());
        // Foreground id 1 is the same id that notification() looks up.
        assertEquals(1, shadowOf(service).getLastForegroundNotificationId());
        assertFalse(shadowOf(service).isForegroundStopped());
        assertEquals(app.getString(R.string.notifiaction_started), notificationTitle());
        // Tapping stops; the actions are Edit (opens the main screen) and Pause.
        assertEquals(2, command(notification().contentIntent));
        assertEquals(MainActivityChild.class.getName(),
                shadowOf(notification().actions[0].actionIntent).getSavedIntent().getComponent().getClassName());
        assertEquals(3, command(notification().actions[1].actionIntent));
    }

    @Test
    public void pauseHidesTheFilterAndItsEndSwitchesBackOn() {
        send(1);
        send(3);
        assertEquals(2, NightModeSettings.getSavedState(app));
        assertEquals(2, lastBroadcastState());
        assertEquals(View.GONE, filterView().getVisibility());
        assertEquals(app.getString(R.string.notifiaction_paused), notificationTitle());
        // While paused the roles swap: tapping sends 1 to switch back on, and the second action
        // sends 2 to stop.
        assertEquals(1, command(notification().contentIntent));
        assertEquals(2, command(notification().actions[1].actionIntent));

        // 5000 ms is exactly the 5-second pause set in setUp.
        idle(5000);
        assertEquals(1, NightModeSettings.getSavedState(app));
        assertEquals(1, lastBroadcastState());
        assertEquals(View.VISIBLE, filterView().getVisibility());
    }

    @Test
    public void switchOffHidesTheFilterAndStopsTheIdleService() {
        send(1);
        BaseNightModeService service = send(2);
        assertEquals(0, NightModeSettings.getSavedState(app));
        assertEquals(0, lastBroadcastState());
        assertEquals(View.GONE, filterView().getVisibility());
        assertEquals(app.getString(R.string.notifiaction_stopped), notificationTitle());
        // Switching off both leaves the foreground and calls stopSelf, so an idle service does not
        // keep running.
        assertTrue(shadowOf(service).isForegroundStopped());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void freshStartRestoresARunningPauseAndTurnsAnExpiredOneOn() {
        // Stores a pause with 3 seconds left, so the new service must restore it rather than
        // switch on.
        NightModeSettings.getPreferences(app).edit().putInt("state", 2)
                .putLong("pausedTo", System.currentTimeMillis() + 3000).commit();
        send(null);
        assertEquals(2, NightModeSettings.getSavedState(app));
        assertEquals(View.GONE, filterView().getVisibility());
        // send already idled one second, so these 3 more seconds carry the clock past pausedTo.
        idle(3000);
        assertEquals(1, NightModeSettings.getSavedState(app));
        assertEquals(View.VISIBLE, filterView().getVisibility());
        // Destroying the service and clearing the controller makes the next send build a second,
        // fresh service.
        controller.destroy();

        controller = null;
        NightModeSettings.getPreferences(app).edit().putInt("state", 2)
                .putLong("pausedTo", System.currentTimeMillis() - 1000).commit();
        send(null);
        assertEquals(1, NightModeSettings.getSavedState(app));
        assertEquals(View.VISIBLE, filterView().getVisibility());
    }

    @Test
    public void withoutOverlayPermissionThePermissionScreenOpensAndTheStateStaysOff() throws Exception {
        ShadowSettings.setCanDrawOverlays(false);
        send(1);

        Intent screen = shadowOf(app).getNextStartedActivity();
        assertEquals(DrawOverlaysPermissionRequestActivity.class.getName(), screen.getComponent().getClassName());
        // The permission screen carries a PendingIntent whose command is 1, the switch-on that was
        // refused.
        PendingIntent granted = screen.getParcelableExtra("grantedActivityIntent");
        assertEquals(1, shadowOf(granted).getSavedIntent().getIntExtra("command", -1));
        assertEquals(0, NightModeSettings.getSavedState(app));
        assertEquals(0, lastBroadcastState());
        FilterView view = filterView();
        // Either the overlay was never added or it is present but not visible.
        assertTrue(view == null || view.getVisibility() != View.VISIBLE);
    }

    @Test
    public void shakeTogglesOnlyWhileTheScreenIsOn() {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // Registering an accelerometer lets the service find a sensor to listen to.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        // Shake switching is enabled before the service is created.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pref_switch_by_shake", true).commit();
        send(null);

        // An 80 reading on one axis is far above the default sensitivity of 6 that
        // ServiceRulesTest reads.
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[] {80f, 0f, 0f}).build());
        idle(1000);
        // From off, a single shake switches night mode on.
        assertEquals(1, NightModeSettings.getSavedState(app));

        // With the screen no longer interactive, the same shake must leave the state at 1.
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsInteractive(false);
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[] {80f, 0f, 0f}).build());
        assertEquals(1, NightModeSettings.getSavedState(app));
    }

    @Test
    public void aBareColorBroadcastAndABindBeforeAnyStartDoNotCrashTheService() {
        send(null);
        // The colour broadcast is sent with no extras at all.
        app.sendBroadcast(new Intent(app.getPackageName() + ".ACTION_CHANGE_BACKGROUND_COLOR"));
        idle(1000);
        controller.destroy();

        // This second service is created but never started, so the bind and unbind happen before
        // any start command.
        controller = Robolectric.buildService(NightModeFreeService.class).create();
        controller.get().onBind(new Intent());
        controller.get().onUnbind(new Intent());
        controller.destroy();
    }

    @Test
    public void previewWhileOffShowsTheFilterBrieflyButNeverHidesAnActiveOne() {
        // onBind(null) hands back the service's own binder type, through which the screens control
        // the overlay.
        BaseNightModeService.NightModeBinder binder = (BaseNightModeService.NightModeBinder) send(null).onBind(null);
        // While off, fadeOutOverlay shows the filter for a short preview.
        binder.fadeOutOverlay();
        idle(1000);
        assertEquals(View.VISIBLE, filterView().getVisibility());
        // 2500 ms after the call the preview has ended, and the saved state is still off.
        idle(1500);
        assertEquals(View.GONE, filterView().getVisibility());
        assertEquals(0, NightModeSettings.getSavedState(app));

        // Once night mode is active, a fade-out call must not hide the filter, even after 3
        // seconds.
        binder.activateNightMode();
        binder.fadeOutOverlay();
        idle(3000);
        assertEquals(View.VISIBLE, filterView().getVisibility());
    }
}
