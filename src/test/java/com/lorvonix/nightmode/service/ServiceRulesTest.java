/*
 * Checks three service helpers without running the service: colour temperature conversion, the
 * next occurrence of a TimeOfDay, and the way Settings scales and reads stored preferences.
 */
package com.lorvonix.nightmode.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.preference.PreferenceManager;

import com.lorvonix.nightmode.color.ColorTemperature;
import com.lorvonix.nightmode.service.config.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ServiceRulesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void colorTemperatureIsWarmBelow3500AndRejectsOutOfRange() {
        // 3500 K is the first temperature that does not count as warm.
        assertTrue(ColorTemperature.isWarmTemperature(3499));
        assertFalse(ColorTemperature.isWarmTemperature(3500));
        // At 1000 K the alpha passed in is kept as given, red is full and blue is 0.
        int candle = ColorTemperature.toColor(1000, 200);
        assertEquals(200, Color.alpha(candle));
        assertEquals(255, Color.red(candle));
        assertEquals(0, Color.blue(candle));
        // The mask keeps only the alpha byte, so at 6600 K only alpha 10 is compared.
        assertEquals(Color.argb(10, 255, 255, 255) & 0xFF000000, ColorTemperature.toColor(6600, 10) & 0xFF000000);
        try {
            // 999 K is out of range; the AssertionError is not an IllegalArgumentException, so the
            // catch lets an accepted value fail the test.
            ColorTemperature.toColor(999, 255);
            throw new AssertionError("999 K accepted");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void timeOfDayNextOccurrenceIsTodayOrTomorrow() {
        Calendar inAnHour = Calendar.getInstance();
        inAnHour.add(Calendar.HOUR_OF_DAY, 1);
        // Only the hour and minute are passed, so the next occurrence falls later today and no
        // later than inAnHour.
        long next = new TimeOfDay(inAnHour.get(Calendar.HOUR_OF_DAY), inAnHour.get(Calendar.MINUTE)).nextOccurrenceMillis(context);
        assertTrue(next > System.currentTimeMillis() && next <= inAnHour.getTimeInMillis());

        Calendar anHourAgo = Calendar.getInstance();
        anHourAgo.add(Calendar.HOUR_OF_DAY, -1);
        long later = new TimeOfDay(anHourAgo.get(Calendar.HOUR_OF_DAY), anHourAgo.get(Calendar.MINUTE)).nextOccurrenceMillis(context);
        // A time one hour past comes round tomorrow, about 23 hours on, so the gap must fall
        // within (22 h, 24 h].
        long gap = later - anHourAgo.getTimeInMillis();
        assertTrue(gap > 22 * 3600_000L && gap <= 24 * 3600_000L);
    }

    @Test
    public void settingsReadsStoredPreferencesWithScaledSensitivity() {
        Settings settings = new Settings(context);
        // With nothing stored, Settings reads a sensitivity of 6, notification mode 0 and exact
        // scheduling.
        assertEquals(6f, settings.getShakeSensitivity(), 0f);
        assertEquals(0, settings.getStatusBarNotification());
        assertTrue(settings.isExactScheduling());
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt("pref_shake_sensitivity", 250).putString("pref_status_bar_notification", "2").commit();
        // The same Settings instance sees the new values, so it reads the preferences on each
        // call.
        assertEquals(2.5f, settings.getShakeSensitivity(), 0f);
        assertEquals(2, settings.getStatusBarNotification());
    }
}
