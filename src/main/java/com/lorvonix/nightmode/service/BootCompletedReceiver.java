/*
 * After the device boots, re-arms the enabled auto start and stop alarms from saved night-mode
 * settings and starts the service without a command, so it restores its saved state.
 */
package com.lorvonix.nightmode.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorvonix.nightmode.alarm.AlarmScheduler;
import com.lorvonix.nightmode.service.config.Settings;

public class BootCompletedReceiver extends BroadcastReceiver {
    public BootCompletedReceiver() {

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {

            // A fresh instance reads the same stored values the service loads in onCreate.
            final NightModeSettings settings = new NightModeSettings(context);

            // Get preferences
            Settings preferences = new Settings(context);

            // Schedule auto start
            if (settings.isAutoStartScheduled()) {
                AlarmScheduler.scheduleStartAlarm(context, settings.getAutoStartTime(), preferences.isExactScheduling());
            }

            // Schedule auto stop
            if (settings.isAutoStopScheduled()) {
                AlarmScheduler.scheduleStopAlarm(context, settings.getAutoStopTime(), preferences.isExactScheduling());
            }

            // Start the night light service
            Intent serviceIntent = BaseNightModeService.createStartIntent(context);
            // Uses the class resolved by getServiceClass, so the configured subclass is started.
            context.startService(serviceIntent);
        }
    }
}
