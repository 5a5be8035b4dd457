/*
 * Schedules and cancels the daily night-mode start and stop broadcasts through AlarmManager, each
 * sent to NightModeSchedulerReceiver. The public start and stop methods only choose the action.
 * scheduleAlarm chooses between a one-shot exact alarm and a daily inexact repeating one.
 * createPendingIntent builds the broadcast with an alarm-type extra, which the receiver reads to
 * decide whether to schedule the next alarm. Start and stop alarms differ only by action, and that
 * keeps their PendingIntents apart even though both use request code 0.
 */
package com.lorvonix.nightmode.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.lorvonix.tools.ApplyCompat;

public class AlarmScheduler {
	static final String INTENT_NIGHT_START = "com.lorvonix.nightmode.alarm.intent.action.AUTO_START";
	static final String INTENT_NIGHT_STOP = "com.lorvonix.nightmode.alarm.intent.action.AUTO_STOP";
	static final String EXTRA_ALARM_TYPE = "alarmType";
	private static String TAG = "NightModeScheduler";

	public static void scheduleStartAlarm(Context context, long alarmTime, boolean exact) {
		scheduleAlarm(context, alarmTime, exact, true);
	}

	public static void scheduleStopAlarm(Context context, long alarmTime, boolean exact) {
		scheduleAlarm(context, alarmTime, exact, false);
	}

	/**
	 * Times are RTC wall-clock milliseconds. Scheduling again with the same action replaces the
	 * earlier alarm, because AlarmManager treats an equal PendingIntent as the same alarm.
	 */
	private static void scheduleAlarm(Context context, long alarmTime, boolean exact, boolean start) {
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		if (exact) { // one-shot, exact alarm
			// An exact alarm fires only once, so it carries type 2; the receiver sees that and
			// schedules the next exact alarm itself.
			PendingIntent pendingIntent = createPendingIntent(context, start, 2);
			if (ApplyCompat.isKitKatOrHigher()) {
				alarmManager.setExact(AlarmManager.RTC, alarmTime, pendingIntent);
			} else {
				alarmManager.set(AlarmManager.RTC, alarmTime, pendingIntent);
			}
		} else { // repeating, inexact alarm
			// The repeating alarm carries type 1 and recurs every day, so the receiver does not
			// reschedule it.
			alarmManager.setInexactRepeating(
					AlarmManager.RTC, alarmTime, AlarmManager.INTERVAL_DAY,
					createPendingIntent(context, start, 1));
		}
	}

	public static void cancelStartAlarm(Context context) {
		cancelAlarm(context, true);
	}

	public static void cancelStopAlarm(Context context) {
		cancelAlarm(context, false);
	}

	private static void cancelAlarm(Context context, boolean start) {
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// Extras are not part of PendingIntent identity, so this intent with type -1 still matches
		// an alarm that was set with type 1 or 2 and the same action.
		PendingIntent pendingIntent =
				createPendingIntent(context, start, -1);
		alarmManager.cancel(pendingIntent);
	}

	// alarm type extra: 2 = one-shot exact, 1 = repeating, -1 = none
	private static PendingIntent createPendingIntent(Context context, boolean start, int alarmType) {
		Intent intent = new Intent(context, NightModeSchedulerReceiver.class);
		if (start) {
			intent.setAction(INTENT_NIGHT_START);
		} else {
			intent.setAction(INTENT_NIGHT_STOP);
		}
		intent.putExtra(EXTRA_ALARM_TYPE, alarmType);
		// If the package lookup fails, the stack trace is printed and the intent is sent without a
		// package restriction; it still names the receiver class explicitly.
		try {
			String packageName;
			packageName = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).packageName;
			intent.setPackage(packageName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// FLAG_UPDATE_CURRENT overwrites the extras of an existing matching PendingIntent, so the
		// most recent alarm type wins.
		return PendingIntent.getBroadcast(
				context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}
}
