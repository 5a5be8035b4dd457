/*
 * Keeps persistent launch statistics in a private preferences file: the first-run time, a count of
 * every recorded start and a count of sessions. recordStart does all the writing and is meant to
 * run on each app start. The getters return 0 until something has been recorded. A new session is
 * counted when more than an hour has passed since the last session began, or when markNewSession
 * has set the static flag, which lives only as long as the process.
 */
package com.lorvonix.tools.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.lorvonix.tools.ApplyCompat;

public class AppStats {
	//PRIVATE
	private static boolean newSession = false; 
	
	private static SharedPreferences getPrefs(Context aContext) {
		return aContext.getApplicationContext().getSharedPreferences("prefsAppStats", Context.MODE_PRIVATE);
	}
	
	//PUBLIC
	public static void recordStart(Context aContext) {
		SharedPreferences lPrefs = getPrefs(aContext);
		
		//IF FIRT RUN, SAVE FIRST RUN TIMSTAMP
		if (lPrefs.getLong("firstRun", 0) == 0) {
			Editor lEditor = lPrefs.edit();
			lEditor.putLong("firstRun", System.currentTimeMillis());
			if (ApplyCompat.isApplySupported()) lEditor.apply();
			else lEditor.commit();
		}
		
		//APP START
		incrementStartCount(lPrefs, aContext);
		
		//SESSION HANDLING
		long lLastStart = lPrefs.getLong("sessionStarted", 0);
		// sessionStarted only moves when a new session is counted, so the hour runs from the
		// session's start. For example, starts at 10:00, 10:50 and 11:05 count as two sessions. On
		// the very first run the stored 0 makes the gap huge, so a session is always opened.
		if (System.currentTimeMillis() - lLastStart > 1000 * 60 * 60) { // 1 hour
			newSession = true;
		}
		
		if (newSession) {
			// Cleared before writing, so one markNewSession request is used up by exactly one
			// start.
			newSession = false;

			long lSessionCount = lPrefs.getLong("sessionCount", 0);
			Editor lEditor = lPrefs.edit();
			lSessionCount++;
			lEditor.putLong("sessionCount", lSessionCount);
			lEditor.putLong("sessionStarted", System.currentTimeMillis());
			if (ApplyCompat.isApplySupported()) lEditor.apply();
			else lEditor.commit();
		}
	}
	
	private static void incrementStartCount(SharedPreferences aPrefs, Context aContext) {
		long lStartCount = aPrefs.getLong("startCount", 0);
		Editor lEditor = aPrefs.edit();
		lStartCount++;
		lEditor.putLong("startCount", lStartCount);
		if (ApplyCompat.isApplySupported()) lEditor.apply();
		else lEditor.commit();
	}
	
	public static long getFirstRunTime(Context aContext) {
		SharedPreferences lPrefs = getPrefs(aContext);
		return lPrefs.getLong("firstRun", 0);
	}
	
	public static long getSessionCount(Context aContext) {
		SharedPreferences lPrefs = getPrefs(aContext);	
		return lPrefs.getLong("sessionCount", 0);
	}
	
	public static long getStartCount(Context aContext) {
		SharedPreferences lPrefs = getPrefs(aContext);		
		return lPrefs.getLong("startCount", 0);
	}
	
	public static void markNewSession() {
		newSession = true;
	}
}
