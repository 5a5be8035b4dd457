/*
 * Hour-and-minute pair, never changed after construction, that compares itself with another and
 * computes its next occurrence in epoch milliseconds.
 */
package com.lorvonix.nightmode.service;

import android.content.Context;

import com.lorvonix.tools.calendar.CalendarUtils;

import java.util.Calendar;

public class TimeOfDay {

    private int hourOfDay;
    private int minute;

    public TimeOfDay(int hourOfDay, int minute) {
        this.hourOfDay = hourOfDay;
        this.minute = minute;
    }

    public int getHourOfDay() {
        return hourOfDay;
    }

    public int getMinute() {
        return minute;
    }

    public boolean isSameTime(TimeOfDay other) {
        // Compares values, not identity; the settings setters use it to skip unchanged times.
        return hourOfDay == other.hourOfDay && minute == other.minute;
    }

    /**
     * Sets the calendar from CalendarUtils to this hour and minute with zero seconds and
     * milliseconds, then moves a day ahead if that moment is already past. Example: 21:00 asked at
     * 22:30 gives 21:00 the next day; asked at 20:00 it gives 21:00 the same day.
     */
    public long nextOccurrenceMillis(Context context) {
        Calendar calendar = CalendarUtils.getCalendar(context);
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long millis = calendar.getTime().getTime();

        // Check if already passed today
        if(millis < System.currentTimeMillis()) {
            // Schedule for tomorrow
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            millis = calendar.getTime().getTime();
        }

        return millis;
    }

}
