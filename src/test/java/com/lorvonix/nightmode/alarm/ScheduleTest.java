/*
 * Checks, through Robolectric shadows, how the start and stop alarms are armed, re-armed and
 * cancelled. The triggers covered are the service binder's schedule setters, a preference change,
 * a delivered alarm starting the service, and the boot broadcast. It also checks which command the
 * quick-settings tile sends for the saved state. Alarms are looked up in the shadow AlarmManager
 * by the action of their saved PendingIntent. Started services are popped from the shadow
 * application's queue.
 */
package com.lorvonix.nightmode.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.service.quicksettings.Tile;

import com.lorvonix.nightmode.R;
import com.lorvonix.nightmode.service.BaseNightModeService;
import com.lorvonix.nightmode.service.NightModeFreeService;
import com.lorvonix.nightmode.service.NightModeSettings;
import com.lorvonix.nightmode.tile.NightModeTileService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowSettings;

import java.util.Calendar;

/** Issue 6: scheduled start and stop, boot, and the quick-settings tile. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {
    /**
     * The application and its alarm service are shared by all the helpers below; Robolectric gives
     * each test a fresh application.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);

    @Before
    public void setUp() {
        // Grants the overlay permission by default; the tile test later withdraws it to reach the
        // drawer-closing branch.
        ShadowSettings.setCanDrawOverlays(true);
    }

    /**
     * Returns the first scheduled alarm whose intent carries the action, or null, so a cancelled
     * alarm reads as null.
     */
    private ScheduledAlarm alarm(String action) {
        for (ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms())
            if (action.equals(shadowOf(alarm.operation).getSavedIntent().getAction())) return alarm;
        return null;
    }

    /**
     * Reads the alarm's EXTRA_ALARM_TYPE, or 0 if absent; in these tests an exact one-shot alarm
     * carries 2 and a daily repeating one carries 1.
     */
    private static int alarmType(ScheduledAlarm alarm) {
        return shadowOf(alarm.operation).getSavedIntent().getIntExtra(AlarmScheduler.EXTRA_ALARM_TYPE, 0);
    }

    /**
     * Pops the next started service, asserts it is the free service and returns its "command"
     * extra, or -9999 when there is none, which the boot test relies on.
     */
    private int nextStartedCommand() {
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(NightModeFreeService.class.getName(), started.getComponent().getClassName());
        return started.getIntExtra("command", -9999);
    }

    /**
     * Gives the next moment the clock reads hour:minute:00, today if still ahead and otherwise
     * tomorrow; at 23:00, asking for 22:15 yields tomorrow's 22:15.
     */
    private static long nextOccurrence(int hour, int minute) {
        Calendar at = Calendar.getInstance();
        at.set(Calendar.HOUR_OF_DAY, hour);
        at.set(Calendar.MINUTE, minute);
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        if (at.getTimeInMillis() < System.currentTimeMillis()) at.add(Calendar.DAY_OF_MONTH, 1);
        return at.getTimeInMillis();
    }

    @Test
    public void armingAStartTimeSetsAnAlarmAtItsNextOccurrenceAndTurningItOffCancelsIt() {
        BaseNightModeService service = Robolectric.buildService(NightModeFreeService.class).create().startCommand(0, 1).get();
        BaseNightModeService.NightModeBinder binder = (BaseNightModeService.NightModeBinder) service.onBind(null);
        // Two hours ahead keeps the time in the future, so the expected trigger is normally
        // today's occurrence.
        Calendar soon = Calendar.getInstance();
        soon.add(Calendar.HOUR_OF_DAY, 2);
        int hour = soon.get(Calendar.HOUR_OF_DAY), minute = soon.get(Calendar.MINUTE);

        binder.setAutoStartTime(hour, minute);
        assertNull("nothing armed while the schedule is off", alarm(AlarmScheduler.INTENT_NIGHT_START));
        binder.setAutoStartScheduled(true);
        ScheduledAlarm start = alarm(AlarmScheduler.INTENT_NIGHT_START);
        // The exact start alarm fires at the next occurrence and uses RTC, which does not wake the
        // device.
        assertEquals(nextOccurrence(hour, minute), start.triggerAtTime);
        assertEquals(AlarmManager.RTC, start.type);
        assertEquals(2, alarmType(start));

        // Turning exact scheduling off re-arms both alarms as daily repeating ones.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pref_exact_scheduling", false).commit();
        // The re-arm is already visible right after the commit, without idling the looper.
        start = alarm(AlarmScheduler.INTENT_NIGHT_START);
        assertEquals(AlarmManager.INTERVAL_DAY, start.interval);
        assertEquals(1, alarmType(start));
        assertEquals(1, alarmType(alarm(AlarmScheduler.INTENT_NIGHT_STOP)));

        // Unscheduling the start cancels only the start alarm; the stop alarm armed by the
        // re-scheduling above remains.
        binder.setAutoStartScheduled(false);
        assertNull(alarm(AlarmScheduler.INTENT_NIGHT_START));
        assertNotNull("the stop alarm stays", alarm(AlarmScheduler.INTENT_NIGHT_STOP));
    }

    @Test
    public void deliveredAlarmsStartTheServiceWithTheirCommandAndReArm() {
        // Arms both alarms directly through AlarmScheduler, one and two seconds ahead.
        AlarmScheduler.scheduleStartAlarm(app, System.currentTimeMillis() + 1000, true);
        AlarmScheduler.scheduleStopAlarm(app, System.currentTimeMillis() + 2000, true);

        ScheduledAlarm start = alarm(AlarmScheduler.INTENT_NIGHT_START);
        // Firing delivers the alarm's broadcast, and idling lets the receiver start the service
        // with command 1.
        shadowOf(alarms).fireAlarm(start);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, nextStartedCommand());
        ScheduledAlarm next = alarm(AlarmScheduler.INTENT_NIGHT_START);
        // The start alarm is re-armed at the time NightModeSettings holds, again as type 2.
        assertEquals(new NightModeSettings(app).getAutoStartTime(), next.triggerAtTime);
        assertEquals(2, alarmType(next));

        ScheduledAlarm stop = alarm(AlarmScheduler.INTENT_NIGHT_STOP);
        shadowOf(alarms).fireAlarm(stop);
        shadowOf(Looper.getMainLooper()).idle();
        // The stop alarm starts the service with command 2 and is re-armed at the stored stop
        // time.
        assertEquals(2, nextStartedCommand());
        assertEquals(new NightModeSettings(app).getAutoStopTime(), alarm(AlarmScheduler.INTENT_NIGHT_STOP).triggerAtTime);
    }

    @Test
    public void bootReArmsTheScheduledAlarmsAndStartsTheService() {
        // With the start-schedule flag saved, the boot broadcast arms both alarms at the settings'
        // times.
        NightModeSettings.getPreferences(app).edit().putBoolean("autoStartScheduled", true).commit();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();

        NightModeSettings settings = new NightModeSettings(app);
        assertEquals(settings.getAutoStartTime(), alarm(AlarmScheduler.INTENT_NIGHT_START).triggerAtTime);
        assertEquals(settings.getAutoStopTime(), alarm(AlarmScheduler.INTENT_NIGHT_STOP).triggerAtTime);
        // The boot start carries no command extra, hence the -9999 default.
        assertEquals(-9999, nextStartedCommand());
    }

    @Test
    public void tileTapSendsTheCommandTheSavedStateCallsForAndFollowsTheBroadcast() {
        // onStartListening reads the saved "state" preference, and 1 gives an active tile.
        NightModeTileService tile = Robolectric.buildService(NightModeTileService.class).create().get();
        NightModeSettings.getPreferences(app).edit().putInt("state", 1).commit();
        tile.onStartListening();
        assertEquals(Tile.STATE_ACTIVE, tile.getQsTile().getState());

        // With state 1 a tap sends command 2 and leaves the notification drawer open.
        tile.onClick();
        Intent sent = shadowOf(app).getNextStartedService();
        assertEquals(2, sent.getIntExtra("command", -1));
        assertFalse(sent.getBooleanExtra("closeNotificaionDrawer", true));

        // The tile also follows the app's switch broadcast, so state 0 makes it inactive once the
        // looper runs the receiver.
        app.sendBroadcast(new Intent(app.getString(R.string.intent_action_night_mode_switch)).putExtra("state", 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Tile.STATE_INACTIVE, tile.getQsTile().getState());

        // Off, and without the overlay permission: command 1, and the drawer is closed.
        NightModeSettings.getPreferences(app).edit().putInt("state", 0).commit();
        ShadowSettings.setCanDrawOverlays(false);
        tile.onClick();
        sent = shadowOf(app).getNextStartedService();
        assertEquals(1, sent.getIntExtra("command", -1));
        assertTrue(sent.getBooleanExtra("closeNotificaionDrawer", false));
        tile.onStopListening();
    }
}
