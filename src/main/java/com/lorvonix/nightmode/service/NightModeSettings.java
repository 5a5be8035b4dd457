/*
 * Caches the night-mode state and the filter, schedule and screen options in memory, loading them
 * once from the night-mode preference file on construction. Each setter compares with the cached
 * value, writes the preference only on a change and returns whether anything changed, which the
 * service uses to decide whether to reschedule alarms. Auto start and stop times are kept as
 * TimeOfDay and handed out as their next occurrence in epoch milliseconds.
 */
package com.lorvonix.nightmode.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorvonix.nightmode.service.config.OrientationHelper;

/**
 * Every instance keeps its own cache loaded at construction, so a change made through one instance
 * reaches another only when that one is rebuilt.
 */
public class NightModeSettings extends PreferenceStore {

    /**
     * These int values are stored under the state key, sent to listeners and put into state
     * broadcasts.
     */
    public static final int STATE_DEACTIVE = 0;
    public static final int STATE_ACTIVE = 1;
    public static final int STATE_PAUSED = 2;

    private int state;
    /**
     * Epoch milliseconds at which a pause ends; 0 until a pause has been set.
     */
    private long pausedTo;
    private int filterTemperature;
    private float filterIntensity;
    private float dimIntensity;
    private TimeOfDay autoStartTime;
    private TimeOfDay autoStopTime;
    private boolean autoStartScheduled;
    private boolean autoStopScheduled;
    private boolean keepScreenOn;
    private int screenOrientation;
    private boolean forceScreenOrientation;

    /**
     * Static access to the same file, used by the service for its notification color.
     */
    public static SharedPreferences getPreferences(Context context) {
        return getNightModePrefs(context);
    }

    public NightModeSettings(Context context) {
        super(context);
        loadSettings();
    }

    /**
     * Defaults apply when a key is missing: deactive, temperature 1800, intensity 0.5, no dimming,
     * start 21:00 disabled, stop 06:00 enabled, screen not kept on and orientation not forced.
     */
    private void loadSettings() {
        SharedPreferences prefs = getPreferences(context);
        state = prefs.getInt("state", STATE_DEACTIVE);
        pausedTo = prefs.getLong("pausedTo", 0L);
        filterTemperature = prefs.getInt("filterTemperature", 1800);
        filterIntensity = prefs.getFloat("filterIntensity", 0.5f);
        dimIntensity = prefs.getFloat("dimIntensity", 0.0f);
        autoStartTime = new TimeOfDay(prefs.getInt("autoStartHourOfDay", 21), prefs.getInt("autoStartMinute", 0));
        autoStopTime = new TimeOfDay(prefs.getInt("autoStopHourOfDay", 6), prefs.getInt("autoStopMinute", 0));
        autoStartScheduled = prefs.getBoolean("autoStartScheduled", false);
        autoStopScheduled = prefs.getBoolean("autoStopScheduled", true);
        keepScreenOn = prefs.getBoolean("keepScreenOn", false);
        screenOrientation = prefs.getInt("screenOrientation", OrientationHelper.getDefaultScreenOrientation(context));
        forceScreenOrientation = prefs.getBoolean("forceScreenOrientation", false);

    }

    public static int getSavedState(Context context) {
        // Reads the saved state straight from storage without loading the other values.
        return getPreferences(context).getInt("state", NightModeSettings.STATE_DEACTIVE);
    }

    public int getState() {
        return state;
    }

    /**
     * Example: setState(STATE_ACTIVE) while already active returns false and writes nothing.
     */
    public boolean setState(int state) {
        if(this.state != state) {
            this.state = state;
            saveInt("state", state);
            return true;
        }

        return false;
    }

    public long getPausedTo() {
        return pausedTo;
    }

    public boolean setPausedTo(long pausedTo) {
        if(this.pausedTo != pausedTo) {
            this.pausedTo = pausedTo;
            saveLong("pausedTo", pausedTo);
            return true;
        }

        return false;
    }

    public int getFilterTemperature() {
        return filterTemperature;
    }

    public boolean setFilterTemperature(int filterTemperature) {
        if(this.filterTemperature != filterTemperature) {
            this.filterTemperature = filterTemperature;
            saveInt("filterTemperature", filterTemperature);
            return true;
        }

        return false;
    }

    public float getFilterIntensity() {
        return filterIntensity;
    }

    public boolean setFilterIntensity(float filterIntensity) {
        // Floats are compared exactly, so any different value, however small, is saved.
        if(this.filterIntensity != filterIntensity) {
            this.filterIntensity = filterIntensity;
            saveFloat("filterIntensity", filterIntensity);
            return true;
        }

        return false;
    }

    public float getDimIntensity() {
        return dimIntensity;
    }

    public boolean setDimIntensity(float dimIntensity) {
        if(this.dimIntensity != dimIntensity) {
            this.dimIntensity = dimIntensity;
            saveFloat("dimIntensity", dimIntensity);
            return true;
        }

        return false;
    }

    public long getAutoStartTime() {
        // The next future occurrence, so the value moves to tomorrow once today's time has passed.
        return autoStartTime.nextOccurrenceMillis(context);
    }

    public int getAutoStartHour() {
        return autoStartTime.getHourOfDay();
    }

    public int getAutoStartMinute() {
        return autoStartTime.getMinute();
    }

    public boolean setAutoStartTime(TimeOfDay time) {
        // Hour and minute are written through two separate apply calls.
        if(!autoStartTime.isSameTime(time)) {
            this.autoStartTime = time;
            saveInt("autoStartHourOfDay", time.getHourOfDay());
            saveInt("autoStartMinute", time.getMinute());
            return true;
        }

        return false;
    }

    public long getAutoStopTime() {
        return autoStopTime.nextOccurrenceMillis(context);
    }

    public int getAutoStopHour() {
        return autoStopTime.getHourOfDay();
    }

    public int getAutoStopMinute() {
        return autoStopTime.getMinute();
    }

    public boolean setAutoStopTime(TimeOfDay time) {
        if (!autoStopTime.isSameTime(time)) {
            this.autoStopTime = time;
            saveInt("autoStopHourOfDay", time.getHourOfDay());
            saveInt("autoStopMinute", time.getMinute());
            return true;
        }

        return false;
    }

    public boolean isAutoStartScheduled() {
        return autoStartScheduled;
    }

    public boolean setAutoStartScheduled(boolean autoStartScheduled) {
        if(this.autoStartScheduled != autoStartScheduled) {
            this.autoStartScheduled = autoStartScheduled;
            saveBoolean("autoStartScheduled", autoStartScheduled);
            return true;
        }

        return false;
    }

    public boolean isAutoStopScheduled() {
        return autoStopScheduled;
    }

    public boolean setAutoStopScheduled(boolean autoStopScheduled) {
        if(this.autoStopScheduled != autoStopScheduled) {
            this.autoStopScheduled = autoStopScheduled;
            saveBoolean("autoStopScheduled", autoStopScheduled);
            return true;
        }

        return false;
    }

    public boolean isKeepScreenOn() {
        return keepScreenOn;
    }

    public boolean setKeepScreenOn(boolean val) {
        if(keepScreenOn != val) {
            keepScreenOn = val;
            saveBoolean("keepScreenOn", val);
            return true;
        }

        return false;
    }

    public int getScreenOrientation() {
        return screenOrientation;
    }

    public boolean setScreenOrientation(int value) {
        if (screenOrientation != value) {
            screenOrientation = value;
            saveInt("screenOrientation", value);

            return true;
        }

        return false;
    }

    public boolean isForceScreenOrientation() {
        return forceScreenOrientation;
    }

    public boolean setForceScreenOrientation(boolean val) {
        if (forceScreenOrientation != val) {
            forceScreenOrientation = val;
            saveBoolean("forceScreenOrientation", val);

            return true;
        }

        return false;
    }
}
