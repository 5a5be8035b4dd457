/*
 * Handles the start and stop broadcasts from AlarmScheduler. Depending on the alarm-type extra it
 * may schedule the next alarm, and then it starts BaseNightModeService with command 1 for start or
 * 2 for stop. Type 2, the exact one-shot, is always rescheduled as exact. A missing extra or -1 is
 * rescheduled with the exactness stored in Settings. Type 1, the repeating alarm, is not
 * rescheduled.
 */
package com.lorvonix.nightmode.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorvonix.nightmode.service.BaseNightModeService;
import com.lorvonix.nightmode.service.NightModeSettings;
import com.lorvonix.nightmode.service.config.Settings;

public class NightModeSchedulerReceiver extends BroadcastReceiver {
	@Override public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(AlarmScheduler.INTENT_NIGHT_START)) {
			int alarmType = intent.getIntExtra(AlarmScheduler.EXTRA_ALARM_TYPE, -1);
			if (alarmType == -1) {
				// no alarm type: reschedule as the settings say
				Settings settings = new Settings(context);
				NightModeSettings nightModeSettings = new NightModeSettings(context);
				// The next time comes from NightModeSettings, while exact or inexact comes from
				// Settings.
				AlarmScheduler.scheduleStartAlarm(context, nightModeSettings.getAutoStartTime(), settings.isExactScheduling());
			} else if (alarmType == 2) { // one-shot exact alarm: schedule the next one
				NightModeSettings nightModeSettings = new NightModeSettings(context);
				AlarmScheduler.scheduleStartAlarm(context, nightModeSettings.getAutoStartTime(), true);
			}

			// The service command is sent whatever the alarm type, so every start broadcast
			// reaches the service even when nothing was rescheduled.
			Intent startIntent = BaseNightModeService.createCommandIntent(
					context, 1);
			context.startService(startIntent);

		} else if (intent.getAction().equals(AlarmScheduler.INTENT_NIGHT_STOP)) {
			int alarmType = intent.getIntExtra(AlarmScheduler.EXTRA_ALARM_TYPE, -1);
			if (alarmType == -1) {
				// no alarm type: reschedule as the settings say
				Settings settings = new Settings(context);
				NightModeSettings nightModeSettings = new NightModeSettings(context);
				AlarmScheduler.scheduleStopAlarm(context, nightModeSettings.getAutoStopTime(), settings.isExactScheduling());
			} else if (alarmType == 2) { // one-shot exact alarm: schedule the next one
				NightModeSettings nightModeSettings = new NightModeSettings(context);
				AlarmScheduler.scheduleStopAlarm(context, nightModeSettings.getAutoStopTime(), true);
			}
			// The stop branch mirrors the start branch and sends command 2.
			Intent stopIntent = BaseNightModeService.createCommandIntent(
					context, 2);
			context.startService(stopIntent);
		}
	}
}
