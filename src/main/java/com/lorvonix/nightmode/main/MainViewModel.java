package com.lorvonix.nightmode.main;

import android.content.Context;

import com.lorvonix.tools.bottomsheet.BottomSheetSettings;

/**
 * Bindable state for the main screen. Each setter notifies only on a real change, using a fixed
 * property id.
 */
public class MainViewModel extends BottomSheetSettings {
	private static String TAG = "MainVM";

	private boolean scheduleEnabled = true;
	private int mode;
	private int temperature;
	private float alpha;
	private float brightness;
	private int autoStartHour;
	private int autoStartMinute;
	private boolean dimmingEnabled;
	private int stopHour;
	private int stopMinute;
	private boolean autoStartEnabled;
	private boolean use24HourFormat;
	private int countdownRemaining;
	private int brightnessLevel;
	private boolean dimmingScheduled;
	private boolean overlayEnabled2;
	private boolean notificationEnabled;
	private int themeMode;

	public MainViewModel(Context context) {
		super(context);
	}

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		if (this.mode != mode) {
			this.mode = mode;
			// Notifying on every set would re-fire two-way bound listeners and could loop. The
			// equality check prevents that.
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

	public float getAlpha() {
		return alpha;
	}

	public void setAlpha(float alpha) {
		// Exact float equality. Any different value, however small, notifies.
		if (this.alpha != alpha) {
			this.alpha = alpha;
			notifyPropertyChanged(25);
		}
	}

	public float getBrightness() {
		return brightness;
	}

	public void setBrightness(float brightness) {
		if (this.brightness != brightness) {
			this.brightness = brightness;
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

	public boolean getDimmingEnabled() {
		return dimmingEnabled;
	}

	public void setDimmingEnabled(boolean dimmingEnabled) {
		if (this.dimmingEnabled != dimmingEnabled) {
			this.dimmingEnabled = dimmingEnabled;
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

	public boolean getAutoStartEnabled() {
		return autoStartEnabled;
	}

	public void setAutoStartEnabled(boolean autoStartEnabled) {
		if (this.autoStartEnabled != autoStartEnabled) {
			this.autoStartEnabled = autoStartEnabled;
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
		if (this.countdownRemaining != countdownRemaining) {
			this.countdownRemaining = countdownRemaining;
			notifyPropertyChanged(47);
		}
	}

	public int getBrightnessLevel() {
		return brightnessLevel;
	}

	public void setBrightnessLevel(int brightnessLevel) {
		if (this.brightnessLevel != brightnessLevel) {
			this.brightnessLevel = brightnessLevel;
			notifyPropertyChanged(46);
		}
	}

	public boolean getScheduleEnabled() {
		return scheduleEnabled;
	}

	public void setScheduleEnabled(boolean scheduleEnabled) {
		if (this.scheduleEnabled != scheduleEnabled) {
			this.scheduleEnabled = scheduleEnabled;
			notifyPropertyChanged(3);
		}
	}

	public boolean getDimmingScheduled() {
		return dimmingScheduled;
	}

	public void setDimmingScheduled(boolean dimmingScheduled) {
		if (this.dimmingScheduled != dimmingScheduled) {
			this.dimmingScheduled = dimmingScheduled;
			notifyPropertyChanged(27);
		}
	}

	/**
	 * The getter drops the "2" that the field and setter have in their names.
	 */
	public boolean getOverlayEnabled() {
		return overlayEnabled2;
	}

	public void setOverlayEnabled2(boolean overlayEnabled2) {
		if (this.overlayEnabled2 != overlayEnabled2) {
			this.overlayEnabled2 = overlayEnabled2;
			notifyPropertyChanged(36);
		}
	}

	public boolean getNotificationEnabled() {
		return notificationEnabled;
	}

	public void setNotificationEnabled(boolean notificationEnabled) {
		if (this.notificationEnabled != notificationEnabled) {
			this.notificationEnabled = notificationEnabled;
			notifyPropertyChanged(30);
		}
	}

	public int getThemeMode() {
		return themeMode;
	}

	public void setThemeMode(int themeMode) {
		if (this.themeMode != themeMode) {
			this.themeMode = themeMode;
			notifyPropertyChanged(55);
		}
	}
}
