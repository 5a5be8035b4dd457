/*
 * Resolves theme colors and float values from styled attributes and exposes them as bindable
 * properties. Every resolved getter hands a four-entry attribute array to resolveColor or
 * resolveFloat. Outside night mode these read slot 0; in night mode they pick a slot from
 * themeIndex, so nightMode and themeIndex together decide each resolved value. setThemeIndex and
 * setNightMode read the affected getters before changing state and compare the results afterwards,
 * notifying only the properties whose value moved, apart from a few that are notified every time.
 * The stored context is queried on every getter call, so results follow whatever theme that
 * context carries.
 */
package com.lorvonix.tools.themes;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;

import com.lorvonix.tools.DataBindingIds;
import com.lorvonix.tools.R;
import com.lorvonix.tools.viewmodel.BaseObservableViewModel;

public class ThemedVM extends BaseObservableViewModel {

    /**
     * Stored slot selector. It affects resolved values only while nightMode is true, and the
     * default 0 selects the same slot as day mode.
     */
    private int themeIndex = 0;
    private boolean nightMode;
    private boolean animationsEnabled;

    protected Context context;

    public ThemedVM(Context context) {
        super();
        this.context = context;
    }

    /**
     * Hides the stored index outside night mode. With themeIndex 2 and nightMode false this
     * returns 0; turning night mode on makes it return 2.
     */
    public int getThemeIndex() {
        return nightMode ? themeIndex : 0;
    }

    public int getBackgroundColor() {
        // The slots in order are background, primary, primary dark and primary light, so night
        // mode with themeIndex 1 yields colorPrimaryDark.
        return resolveColor(new int[]{android.R.attr.colorBackground, R.attr.colorPrimary, R.attr.colorPrimaryDark, R.attr.colorPrimaryLight});
    }

    @SuppressLint("ResourceType")
    private int resolveColor(int[] attrs) {
        // Each call gets a new TypedArray from the context theme and recycles it before returning,
        // so these getters look the values up fresh every time instead of caching them.
        TypedArray a = context.obtainStyledAttributes(attrs);
        int index = 0;
        int color;
        if (nightMode) {
            // Maps themeIndex to a slot: 0 to 0, 1 to 2, 2 to 1, and any other value, including
            // negatives, to 3.
            if (themeIndex == 0)
                index = 0;
            else if (themeIndex == 1)
                index = 2;
            else if (themeIndex == 2)
                index = 1;
            else
                index = 3;
            // An attribute the theme does not define gives the default 0, which is a fully
            // transparent color.
            color = a.getColor(index, 0);
        } else {
            index = 0;
            color = a.getColor(0, 0);
        }
        a.recycle();
        return color;
    }

    public void setThemeIndex(int themeIndex) {
        if (this.themeIndex != themeIndex) {
            // The old values must be read before the assignment below. Reading them afterwards
            // would make every comparison equal and suppress the notifications.
            int oldPrimaryTextColor = getPrimaryTextColor();
            int oldSecondaryTextColor = getSecondaryTextColor();
            int oldHintTextColor = getHintTextColor();
            int oldDividerColor = getDividerColor();
            int oldIconTintColor = getIconTintColor();
            int oldActiveColor = getActiveColor();
            float oldIconAlphaActive = getIconAlphaActive();
            float oldIconAlphaInactive = getIconAlphaInactive();
            this.themeIndex = themeIndex;
            // themeIndex and backgroundColor are notified unconditionally, even outside night
            // mode, where getThemeIndex and every resolved value stay at slot 0. The remaining
            // properties are notified only if their value changed.
            notifyPropertyChanged(DataBindingIds.themeIndex);
            notifyPropertyChanged(DataBindingIds.backgroundColor);
            if (oldPrimaryTextColor != getPrimaryTextColor())
                notifyPropertyChanged(DataBindingIds.primaryTextColor);
            if (oldSecondaryTextColor != getSecondaryTextColor())
                notifyPropertyChanged(DataBindingIds.secondaryTextColor);
            if (oldHintTextColor != getHintTextColor())
                notifyPropertyChanged(DataBindingIds.hintTextColor);
            if (oldDividerColor != getDividerColor())
                notifyPropertyChanged(DataBindingIds.dividerColor);
            if (oldIconTintColor != getIconTintColor())
                notifyPropertyChanged(DataBindingIds.iconTintColor);
            if (oldIconAlphaActive != getIconAlphaActive())
                notifyPropertyChanged(DataBindingIds.iconAlphaActive);
            if (oldIconAlphaInactive != getIconAlphaInactive())
                notifyPropertyChanged(DataBindingIds.iconAlphaInactive);
            if (oldActiveColor != getActiveColor())
                notifyPropertyChanged(DataBindingIds.activeColor);
        }
    }

    /**
     * Notifies only when the flag actually flips.
     */
    public void setAnimationsEnabled(boolean animationsEnabled) {
        if (this.animationsEnabled != animationsEnabled) {
            this.animationsEnabled = animationsEnabled;
            notifyPropertyChanged(DataBindingIds.animationsEnabled);
        }
    }

    public boolean isNightMode() {
        return nightMode;
    }

    /**
     * Captures the index and every resolved value before the flip. Turning night mode on or off can
     * change each of them through getThemeIndex and resolveColor or resolveFloat.
     */
    public void setNightMode(boolean nightMode) {
        if (this.nightMode != nightMode) {
            // Example: with themeIndex 2, turning night mode on moves getThemeIndex from 0 to 2,
            // so themeIndex is notified. The background slot moves from 0 to 1 (colorPrimary), so
            // backgroundColor is notified if the two colors differ.
            int oldThemeIndex = getThemeIndex();
            int oldBackgroundColor = getBackgroundColor();
            int oldPrimaryTextColor = getPrimaryTextColor();
            int oldSecondaryTextColor = getSecondaryTextColor();
            int oldHintTextColor = getHintTextColor();
            int oldDividerColor = getDividerColor();
            int oldIconTintColor = getIconTintColor();
            int oldActiveColor = getActiveColor();
            float oldIconAlphaActive = getIconAlphaActive();
            float oldIconAlphaInactive = getIconAlphaInactive();
            this.nightMode = nightMode;
            if (getThemeIndex() != oldThemeIndex)
                notifyPropertyChanged(DataBindingIds.themeIndex);
            if (getBackgroundColor() != oldBackgroundColor)
                notifyPropertyChanged(DataBindingIds.backgroundColor);
            if (oldPrimaryTextColor != getPrimaryTextColor())
                notifyPropertyChanged(DataBindingIds.primaryTextColor);
            if (oldSecondaryTextColor != getSecondaryTextColor())
                notifyPropertyChanged(DataBindingIds.secondaryTextColor);
            if (oldHintTextColor != getHintTextColor())
                notifyPropertyChanged(DataBindingIds.hintTextColor);
            if (oldDividerColor != getDividerColor())
                notifyPropertyChanged(DataBindingIds.dividerColor);
            if (oldIconTintColor != getIconTintColor())
                notifyPropertyChanged(DataBindingIds.iconTintColor);
            if (oldIconAlphaActive != getIconAlphaActive())
                notifyPropertyChanged(DataBindingIds.iconAlphaActive);
            if (oldIconAlphaInactive != getIconAlphaInactive())
                notifyPropertyChanged(DataBindingIds.iconAlphaInactive);
            if (oldActiveColor != getActiveColor())
                notifyPropertyChanged(DataBindingIds.activeColor);
            // nightMode itself is notified every time, after all the derived properties.
            notifyPropertyChanged(DataBindingIds.nightMode);
        }
    }

    @SuppressLint("ResourceType")
    private float resolveFloat(int[] attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs);
        int index = 0;
        float value;
        if (nightMode) {
            if (themeIndex == 0)
                index = 0;
            else if (themeIndex == 1)
                index = 2;
            else if (themeIndex == 2)
                index = 1;
            else
                index = 3;
            // Uses the same slot mapping as resolveColor; an undefined attribute reads as 0f.
            value = a.getFloat(index, 0);
        } else {
            index = 0;
            value = a.getFloat(0, 0);
        }
        a.recycle();
        return value;
    }

    public int getDividerColor() {
        return resolveColor(new int[]{R.attr.dividerColor, R.attr.dividerColorOverPrimary, R.attr.dividerColorOverPrimaryDark, R.attr.dividerColorOverPrimaryLight});
    }

    public int getPrimaryTextColor() {
        return resolveColor(new int[]{android.R.attr.textColorPrimary, R.attr.textColorPrimaryOverPrimary, R.attr.textColorPrimaryOverPrimaryDark, R.attr.textColorPrimaryOverPrimaryLight});
    }

    public int getSecondaryTextColor() {
        return resolveColor(new int[]{android.R.attr.textColorSecondary, R.attr.textColorSecondaryOverPrimary, R.attr.textColorSecondaryOverPrimaryDark, R.attr.textColorSecondaryOverPrimaryLight});
    }

    public int getHintTextColor() {
        return resolveColor(new int[]{android.R.attr.textColorHint, R.attr.textColorHintOverPrimary, R.attr.textColorHintOverPrimaryDark, R.attr.textColorHintOverPrimaryLight});
    }

    public int getIconTintColor() {
        return resolveColor(new int[]{R.attr.iconTintColor, R.attr.iconTintColorOverPrimary, R.attr.iconTintColorOverPrimaryDark, R.attr.iconTintColorOverPrimaryLight});
    }

    public float getIconAlphaActive() {
        return resolveFloat(new int[]{R.attr.iconAlphaActive, R.attr.iconAlphaActiveOverPrimary, R.attr.iconAlphaActiveOverPrimaryDark, R.attr.iconAlphaActiveOverPrimaryLight});
    }

    public float getIconAlphaInactive() {
        return resolveFloat(new int[]{R.attr.iconAlphaInactive, R.attr.iconAlphaInactiveOverPrimary, R.attr.iconAlphaInactiveOverPrimaryDark, R.attr.iconAlphaInactiveOverPrimaryLight});
    }

    /**
     * Neither setThemeIndex nor setNightMode compares this value, so a theme switch sends no
     * notification for it.
     */
    public float getSliderAlphaOff() {
        return resolveFloat(new int[]{R.attr.sliderAlphaOff, R.attr.sliderAlphaOffOverPrimary, R.attr.sliderAlphaOffOverPrimaryDark, R.attr.sliderAlphaOffOverPrimaryLight});
    }

    public int getActiveColor() {
        // The first slot depends on ThemeUtils.isLightTheme at call time: colorPrimary when it
        // returns true, colorPrimaryLight otherwise. All three night-mode slots name colorAccent,
        // so any nonzero themeIndex in night mode gives the same color.
        return resolveColor(new int[]{ThemeUtils.isLightTheme(context)
                ? R.attr.colorPrimary
                : R.attr.colorPrimaryLight, R.attr.colorAccent, R.attr.colorAccent, R.attr.colorAccent});
    }
}
