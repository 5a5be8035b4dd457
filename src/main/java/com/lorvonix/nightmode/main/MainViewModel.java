/*
 * Observable holder of the main screen's state, read by data binding and written by
 * MainActivityBase. Each setter stores a new value and calls notifyPropertyChanged with its own
 * fixed id, but only when the value actually differs. Repeated calls with the same value, such as
 * one countdown update per second at zero, therefore trigger no view refresh. The fields start at
 * Java defaults except warmTemperature, so the first setter call matching a default sends no
 * notification.
 */
package com.lorvonix.nightmode.main;

import android.content.Context;

import com.lorvonix.tools.bottomsheet.BottomSheetSettings;

public class MainViewModel extends BottomSheetSettings {
	private static String TAG = "MainVM";

	/**
	 * Starts true, so a warm first reading from the service causes no notification.
	 */
	private boolean warmTemperature = true;
	/**
	 * Holds the night-mode state value that the activity compares with the NightModeSettings STATE
	 * constants.
	 */
	private int mode;
	private int temperature;
	/**
	 * Dim and filter intensity are fractions; the activity sends progress/100, so 40 gives 0.4.
	 */
	private float dimIntensity;
	private float filterIntensity;
	private int autoStartHour;
	private int autoStartMinute;
	private boolean autoStartScheduled;
	private int stopHour;
	private int stopMinute;
	private boolean autoStopScheduled;
	private boolean use24HourFormat;
	/**
	 * Milliseconds left in the pause, clamped to zero or more by the activity's countdown.
	 */
	private int countdownRemaining;
	private int pauseDuration;
	private boolean exactScheduling;
	private boolean keepScreenOn;
	private boolean forceScreenOrientation;
	/**
	 * A spinner index, not an ActivityInfo orientation constant; the activity converts between the
	 * two.
	 */
	private int orientationPosition;

	public MainViewModel(Context context) {
		super(context);
	}

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		// The comparison is what keeps identical values from reaching bound views.
		if (this.mode != mode) {
			this.mode = mode;
			notifyPropertyChanged(70);
		}
	}

	public int getTemperature() {
		return temperature;
	}

	public void setTemperature(int temperature) {
		if (this.temperature != temperature) {
			this.temperature = temperature;
			notifyPropertyChanged(29);
		}
	}

	public float getDimIntensity() {
		return dimIntensity;
	}

	public void setDimIntensity(float dimIntensity) {
		// Floats are compared exactly, so any difference, however small, notifies.
		if (this.dimIntensity != dimIntensity) {
			this.dimIntensity = dimIntensity;
			notifyPropertyChanged(25);
		}
	}

	public float getFilterIntensity() {
		return filterIntensity;
	}

	public void setFilterIntensity(float filterIntensity) {
		if (this.filterIntensity != filterIntensity) {
			this.filterIntensity = filterIntensity;
			notifyPropertyChanged(28);
		}
	}

	public int getAutoStartHour() {
		return autoStartHour;
	}

	public void setAutoStartHour(int autoStartHour) {
		if (this.autoStartHour != autoStartHour) {
			this.autoStartHour = autoStartHour;
			notifyPropertyChanged(7);
		}
	}

	public int getAutoStartMinute() {
		return autoStartMinute;
	}

	public void setAutoStartMinute(int autoStartMinute) {
		if (this.autoStartMinute != autoStartMinute) {
			this.autoStartMinute = autoStartMinute;
			notifyPropertyChanged(8);
		}
	}

	public boolean getAutoStartScheduled() {
		return autoStartScheduled;
	}

	public void setAutoStartScheduled(boolean autoStartScheduled) {
		if (this.autoStartScheduled != autoStartScheduled) {
			this.autoStartScheduled = autoStartScheduled;
			notifyPropertyChanged(9);
		}
	}

	public int getStopHour() {
		return stopHour;
	}

	public void setStopHour(int stopHour) {
		if (this.stopHour != stopHour) {
			this.stopHour = stopHour;
			notifyPropertyChanged(10);
		}
	}

	public int getStopMinute() {
		return stopMinute;
	}

	public void setStopMinute(int stopMinute) {
		if (this.stopMinute != stopMinute) {
			this.stopMinute = stopMinute;
			notifyPropertyChanged(11);
		}
	}

	public boolean getAutoStopScheduled() {
		return autoStopScheduled;
	}

	public void setAutoStopScheduled(boolean autoStopScheduled) {
		if (this.autoStopScheduled != autoStopScheduled) {
			this.autoStopScheduled = autoStopScheduled;
			notifyPropertyChanged(12);
		}
	}

	public boolean getUse24HourFormat() {
		return use24HourFormat;
	}

	public void setUse24HourFormat(boolean use24HourFormat) {
		if (this.use24HourFormat != use24HourFormat) {
			this.use24HourFormat = use24HourFormat;
			notifyPropertyChanged(32);
		}
	}

	public int getCountdownRemaining() {
		return countdownRemaining;
	}

	public void setCountdownRemaining(int countdownRemaining) {
		// Set once a second while paused, and notifies only when the remaining time has changed.
		if (this.countdownRemaining != countdownRemaining) {
			this.countdownRemaining = countdownRemaining;
			notifyPropertyChanged(47);
		}
	}

	public int getPauseDuration() {
		return pauseDuration;
	}

	public void setPauseDuration(int pauseDuration) {
		if (this.pauseDuration != pauseDuration) {
			this.pauseDuration = pauseDuration;
			notifyPropertyChanged(46);
		}
	}

	public boolean getWarmTemperature() {
		return warmTemperature;
	}

	public void setWarmTemperature(boolean warmTemperature) {
		if (this.warmTemperature != warmTemperature) {
			this.warmTemperature = warmTemperature;
			notifyPropertyChanged(3);
		}
	}

	public boolean getExactScheduling() {
		return exactScheduling;
	}

	public void setExactScheduling(boolean exactScheduling) {
		if (this.exactScheduling != exactScheduling) {
			this.exactScheduling = exactScheduling;
			notifyPropertyChanged(27);
		}
	}

	public boolean getKeepScreenOn() {
		return keepScreenOn;
	}

	public void setKeepScreenOn(boolean keepScreenOn) {
		if (this.keepScreenOn != keepScreenOn) {
			this.keepScreenOn = keepScreenOn;
			notifyPropertyChanged(36);
		}
	}

	public boolean getForceScreenOrientation() {
		return forceScreenOrientation;
	}

	public void setForceScreenOrientation(boolean forceScreenOrientation) {
		if (this.forceScreenOrientation != forceScreenOrientation) {
			this.forceScreenOrientation = forceScreenOrientation;
			notifyPropertyChanged(30);
		}
	}

	public int getOrientationPosition() {
		return orientationPosition;
	}

	public void setOrientationPosition(int orientationPosition) {
		if (this.orientationPosition != orientationPosition) {
			this.orientationPosition = orientationPosition;
			notifyPropertyChanged(55);
		}
	}
}
