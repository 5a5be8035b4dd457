/*
 * Returns a Calendar in the default time zone, using the locale of the context's current resource
 * configuration.
 */
package com.lorvonix.tools.calendar;

import android.content.Context;

import java.util.Calendar;

public class CalendarUtils {
	public static Calendar getCalendar(Context aContext) {
		return Calendar.getInstance(aContext.getResources().getConfiguration().locale);		
	}

}
