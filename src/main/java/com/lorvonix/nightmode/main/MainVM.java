/*
 * Holds a flat set of int, float and boolean settings for binding, on top of the bottom-bar and
 * theme state it inherits. Each setter compares the new value with the stored one. Only when they
 * differ does it store the value and call notifyPropertyChanged from BaseObservableViewModel,
 * which reaches bound views only once a callback has been registered. No setter validates, clamps
 * or links fields to each other, so the caller must keep them consistent, for example a start time
 * before an end time.
 */
package com.lorvonix.nightmode.main;

import android.content.Context;

import com.lorvonix.tools.bottombar.BottomBarVM;

public class MainVM extends BottomBarVM {

    private static String TAG = "MainVM";

    /**
     * Only forwards the context to ThemedVM, which keeps it for resolving styled attributes. Every
     * field here starts at its Java default (0, 0f or false) except notificationVisible.
     */
    public MainVM(Context context) {
        super(context);
    }

    // Setters below notify observers using the generated data-binding property ids.
    private int brightness;
    private int temperature;
    /**
     * Floats are compared with !=. Setting NaN twice notifies both times because NaN never equals
     * itself, while switching between 0.0f and -0.0f notifies neither time because they compare
     * equal.
     */
    private float contrast;
    private float alpha;

    /**
     * Hours and minutes are stored and notified separately, with no range check. Moving the start
     * from 22:30 to 23:00 takes setStartHour(23) then setStartMinute(0), so an observer woken by
     * the first call sees 23:30 until the second call lands.
     */
    private int startHour;
    private int endHour;
    private boolean enabled;

    private int startMinute;
    private int endMinute;

    private boolean overlayEnabled;
    private boolean persistent;
    private int overlayColor;
    private int overlayOpacity;
    /**
     * Defaults to true, so calling setNotificationVisible(true) on a new instance changes nothing
     * and sends no notification.
     */
    private boolean notificationVisible = true;
    private boolean paused;

    private boolean keepScreenOn;
    private boolean tileEnabled;
    private int transitionDuration;

    public int getBrightness() {
        return brightness;
    }

    public void setBrightness(int brightness) {
        // The guard keeps repeated writes of the same value silent: setBrightness(50) twice
        // notifies once. Any int is stored as given, with no clamping.
        if (this.brightness != brightness) {
            this.brightness = brightness;
            notifyPropertyChanged(71);
        }
    }

    public int getTemperature() {
        return temperature;
    }

    public void setTemperature(int temperature) {
        if (this.temperature != temperature) {
            this.temperature = temperature;
            notifyPropertyChanged(30);
        }
    }

    public float getContrast() {
        return contrast;
    }

    public void setContrast(float contrast) {
        if (this.contrast != contrast) {
            this.contrast = contrast;
            notifyPropertyChanged(26);
        }
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        if (this.alpha != alpha) {
            this.alpha = alpha;
            notifyPropertyChanged(29);
        }
    }

    public int getStartHour() {
        return startHour;
    }

    public void setStartHour(int startHour) {
        if (this.startHour != startHour) {
            this.startHour = startHour;
            notifyPropertyChanged(7);
        }
    }

    public int getEndHour() {
        return endHour;
    }

    public void setEndHour(int endHour) {
        if (this.endHour != endHour) {
            this.endHour = endHour;
            notifyPropertyChanged(8);
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            notifyPropertyChanged(9);
        }
    }

    public int getStartMinute() {
        return startMinute;
    }

    public void setStartMinute(int startMinute) {
        if (this.startMinute != startMinute) {
            this.startMinute = startMinute;
            notifyPropertyChanged(10);
        }
    }

    public int getEndMinute() {
        return endMinute;
    }

    public void setEndMinute(int endMinute) {
        if (this.endMinute != endMinute) {
            this.endMinute = endMinute;
            notifyPropertyChanged(11);
        }
    }

    public boolean isOverlayEnabled() {
        return overlayEnabled;
    }

    public void setOverlayEnabled(boolean overlayEnabled) {
        if (this.overlayEnabled != overlayEnabled) {
            this.overlayEnabled = overlayEnabled;
            notifyPropertyChanged(12);
        }
    }

    public boolean isPersistent() {
        return persistent;
    }

    public void setPersistent(boolean persistent) {
        if (this.persistent != persistent) {
            this.persistent = persistent;
            notifyPropertyChanged(33);
        }
    }

    public int getOverlayColor() {
        return overlayColor;
    }

    public void setOverlayColor(int overlayColor) {
        if (this.overlayColor != overlayColor) {
            this.overlayColor = overlayColor;
            notifyPropertyChanged(48);
        }
    }

    public int getOverlayOpacity() {
        return overlayOpacity;
    }

    /**
     * Stored without any bounds check, so the caller decides what scale this value uses.
     */
    public void setOverlayOpacity(int overlayOpacity) {
        if (this.overlayOpacity != overlayOpacity) {
            this.overlayOpacity = overlayOpacity;
            notifyPropertyChanged(47);
        }
    }

    public boolean isNotificationVisible() {
        return notificationVisible;
    }

    public void setNotificationVisible(boolean notificationVisible) {
        if (this.notificationVisible != notificationVisible) {
            this.notificationVisible = notificationVisible;
            notifyPropertyChanged(3);
        }
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        if (this.paused != paused) {
            this.paused = paused;
            notifyPropertyChanged(28);
        }
    }

    public boolean isKeepScreenOn() {
        return keepScreenOn;
    }

    public void setKeepScreenOn(boolean keepScreenOn) {
        if (this.keepScreenOn != keepScreenOn) {
            this.keepScreenOn = keepScreenOn;
            notifyPropertyChanged(37);
        }
    }

    public boolean isTileEnabled() {
        return tileEnabled;
    }

    public void setTileEnabled(boolean tileEnabled) {
        if (this.tileEnabled != tileEnabled) {
            this.tileEnabled = tileEnabled;
            notifyPropertyChanged(31);
        }
    }

    public int getTransitionDuration() {
        return transitionDuration;
    }

    public void setTransitionDuration(int transitionDuration) {
        // Accepts any int, including zero or negative values, and notifies only when the value
        // differs from the stored one.
        if (this.transitionDuration != transitionDuration) {
            this.transitionDuration = transitionDuration;
            notifyPropertyChanged(56);
        }
    }
}
