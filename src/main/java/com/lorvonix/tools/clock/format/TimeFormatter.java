/*
 * Turns an hour and minute, or a Date, into a display string in 24-hour or 12-hour form, using the
 * default locale and time zone.
 */
package com.lorvonix.tools.clock.format;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeFormatter {
    /**
     * Sets today's date to hour:minute with seconds and milliseconds zeroed. For example, 13 and 5
     * give 13:05, or 1:05 PM in 12-hour form in an English locale. The lenient Calendar rolls
     * out-of-range values over rather than rejecting them.
     */
    public static String formatHourMinute(int hour, int minute, boolean is24HourFormat) {
        Calendar datetime = Calendar.getInstance();
        datetime.set(Calendar.HOUR_OF_DAY, hour);
        datetime.set(Calendar.MINUTE, minute);
        datetime.set(Calendar.SECOND, 0);
        datetime.set(Calendar.MILLISECOND, 0);
        return formatTime(datetime.getTime(), is24HourFormat);
    }

    public static String formatTime(Date date, boolean is24HourFormat) {
        if (is24HourFormat) {
            return new SimpleDateFormat("HH:mm").format(date);
        } else {
            // 12-hour
            return new SimpleDateFormat("h:mm a").format(date);
        }
    }
}
