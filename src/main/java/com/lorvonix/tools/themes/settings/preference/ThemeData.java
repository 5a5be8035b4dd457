/*
 * Observable model of the theme selected on the preference screen, plus a few appearance settings.
 * setThemeName is the only way the twelve color fields change. It resolves them from the named
 * theme's style through ThemeManager and then fires one notification per color, so every bound
 * view updates together. The other setters each skip unchanged values and notify a single id;
 * setVariant also notifies the resolved text color. getResolvedTextColorPrimary is computed on
 * each call from the context's own theme and is not cached.
 */
package com.lorvonix.tools.themes.settings.preference;

import android.databinding.BaseObservable;
import android.content.Context;
import android.content.res.TypedArray;

import com.lorvonix.tools.R;
import com.lorvonix.tools.DataBindingIds;
import com.lorvonix.tools.themes.settings.ThemeManager;
import com.lorvonix.tools.util.ObjectUtils;

public class ThemeData extends BaseObservable {

    /**
     * Used both to reach ThemeManager and to resolve style attributes.
     */
    private Context context;
    
    private String themeName;
    private int colorPrimary;
    private int colorPrimaryDark;
    private int colorPrimaryLight;
    private int colorAccent;

    private int textColorPrimaryOverPrimary;
    private int textColorPrimaryOverPrimaryDark;
    private int textColorPrimaryOverPrimaryLight;
    private int textColorPrimaryOverAccent;

    private int textColorSecondaryOverPrimary;
    private int textColorSecondaryOverPrimaryDark;
    private int textColorSecondaryOverPrimaryLight;
    private int textColorSecondaryOverAccent;

    private int strokeWidth;
    private int borderWidth;
    private int shadowSize;
    private int elevation;
    private int variant;
    private boolean highlighted;

    public ThemeData(Context context) {
        this.context = context;
    }
    
    public String getThemeName() {
        return themeName;
    }

    public void setThemeName(String themeName) {
        // Setting the same name again resolves and notifies nothing, so a repeated selection costs
        // no work.
        if (!ObjectUtils.equalsNullSafe(this.themeName, themeName)) {
            this.themeName = themeName;
            // This order sets the indices read below: colorPrimaryLight sits at index 3, after
            // colorAccent at 2. Reordering the array without changing the reads would swap colors.
            int[] themeAttrs = new int[]{
                    R.attr.colorPrimary, R.attr.colorPrimaryDark, R.attr.colorAccent,
                    R.attr.colorPrimaryLight,
                    R.attr.textColorPrimaryOverPrimary, R.attr.textColorPrimaryOverPrimaryDark,
                    R.attr.textColorPrimaryOverPrimaryLight, R.attr.textColorPrimaryOverAccent,
                    R.attr.textColorSecondaryOverPrimary, R.attr.textColorSecondaryOverPrimaryDark,
                    R.attr.textColorSecondaryOverPrimaryLight, R.attr.textColorSecondaryOverAccent
            };
            // Resolved against the selected theme's style, not the context's theme, so the fields
            // describe the chosen theme even before it is applied.
            TypedArray a = context.obtainStyledAttributes(
                    ThemeManager.getInstance(context).getThemeResId(themeName),
                    themeAttrs);

            // An attribute absent from the style reads as 0, which is fully transparent black.
            colorPrimary = a.getColor(0, 0);
            colorPrimaryDark = a.getColor(1, 0);
            colorAccent = a.getColor(2, 0);
            colorPrimaryLight = a.getColor(3, 0);

            textColorPrimaryOverPrimary = a.getColor(4, 0);
            textColorPrimaryOverPrimaryDark = a.getColor(5, 0);
            textColorPrimaryOverPrimaryLight = a.getColor(6, 0);
            textColorPrimaryOverAccent = a.getColor(7, 0);

            textColorSecondaryOverPrimary = a.getColor(8, 0);
            textColorSecondaryOverPrimaryDark = a.getColor(9, 0);
            textColorSecondaryOverPrimaryLight = a.getColor(10, 0);
            textColorSecondaryOverAccent = a.getColor(11, 0);
            // Recycling before notifying is safe because listeners read the copied fields through
            // the getters and never touch the TypedArray.
            a.recycle();

            // All fields are written before the first notification, so a listener reacting to any
            // single id already sees the complete new color set.
            notifyPropertyChanged(DataBindingIds.themeName);
            notifyPropertyChanged(DataBindingIds.themeColorPrimary);
            notifyPropertyChanged(DataBindingIds.themeColorPrimaryDark);
            notifyPropertyChanged(DataBindingIds.themeColorPrimaryLight);

            notifyPropertyChanged(DataBindingIds.themeColorAccent);
            notifyPropertyChanged(DataBindingIds.themeTextColorPrimaryOverPrimary);
            notifyPropertyChanged(DataBindingIds.themeTextColorPrimaryOverPrimaryDark);
            notifyPropertyChanged(DataBindingIds.themeTextColorPrimaryOverPrimaryLight);

            notifyPropertyChanged(DataBindingIds.themeTextColorPrimaryOverAccent);
            notifyPropertyChanged(DataBindingIds.themeTextColorSecondaryOverPrimary);
            notifyPropertyChanged(DataBindingIds.themeTextColorSecondaryOverPrimaryDark);
            notifyPropertyChanged(DataBindingIds.themeTextColorSecondaryOverPrimaryLight);

            notifyPropertyChanged(DataBindingIds.themeTextColorSecondaryOverAccent);
        }
    }

    public int getColorPrimary() {
        return colorPrimary;
    }

    public int getColorPrimaryDark() {
        return colorPrimaryDark;
    }

    public int getColorPrimaryLight() {
        return colorPrimaryLight;
    }

    public int getColorAccent() {
        return colorAccent;
    }

    public int getTextColorPrimaryOverPrimary() {
        return textColorPrimaryOverPrimary;
    }

    public int getTextColorPrimaryOverPrimaryDark() {
        return textColorPrimaryOverPrimaryDark;
    }

    public int getTextColorPrimaryOverPrimaryLight() {
        return textColorPrimaryOverPrimaryLight;
    }

    public int getTextColorPrimaryOverAccent() {
        return textColorPrimaryOverAccent;
    }

    public int getTextColorSecondaryOverPrimary() {
        return textColorSecondaryOverPrimary;
    }

    public int getTextColorSecondaryOverPrimaryDark() {
        return textColorSecondaryOverPrimaryDark;
    }

    public int getTextColorSecondaryOverPrimaryLight() {
        return textColorSecondaryOverPrimaryLight;
    }

    public int getTextColorSecondaryOverAccent() {
        return textColorSecondaryOverAccent;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(int strokeWidth) {
        // Same guard as the other setters: an unchanged width fires no notification.
        if (this.strokeWidth != strokeWidth) {
            this.strokeWidth = strokeWidth;
            notifyPropertyChanged(DataBindingIds.strokeWidth);
        }
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(int borderWidth) {
        if (this.borderWidth != borderWidth) {
            this.borderWidth = borderWidth;
            notifyPropertyChanged(DataBindingIds.borderWidth);
        }
    }

    public int getShadowSize() {
        return shadowSize;
    }

    public void setShadowSize(int shadowSize) {
        if (this.shadowSize != shadowSize) {
            this.shadowSize = shadowSize;
            notifyPropertyChanged(DataBindingIds.shadowSize);
        }
    }

    public int getElevation() {
        return elevation;
    }

    public void setElevation(int elevation) {
        if (this.elevation != elevation) {
            this.elevation = elevation;
            notifyPropertyChanged(DataBindingIds.elevation);
        }
    }

    public int getVariant() {
        return variant;
    }

    public void setVariant(int variant) {
        if (this.variant != variant) {
            this.variant = variant;
            notifyPropertyChanged(DataBindingIds.variant);
            // the resolved text color depends on the variant
            notifyPropertyChanged(DataBindingIds.resolvedTextColorPrimary);
        }
    }

    /**
     * Computed on every call and not stored. It resolves four attributes and picks one by variant.
     * Example: variant 0 gives android textColorPrimary, 2 gives textColorPrimaryOverPrimary, 1
     * gives the over-primary-dark color, and any other value, such as 3 or -1, gives the
     * over-primary-light color.
     */
    public int getResolvedTextColorPrimary() {
        int[] themeAttrs = new int[]{
            android.R.attr.textColorPrimary,
                R.attr.textColorPrimaryOverPrimary, R.attr.textColorPrimaryOverPrimaryDark,
                R.attr.textColorPrimaryOverPrimaryLight,
        };
        // This single-argument overload reads the context's current theme, so the result follows
        // the activity's theme and not themeName.
        TypedArray a = context.obtainStyledAttributes(themeAttrs);
        // Overwritten on every branch. The 0 here is also the fallback that getColor returns when
        // an attribute is missing.
        int color = 0;

        if (variant == 0) {
            color = a.getColor(0, 0);
        }
        else if (variant == 2) {
            color = a.getColor(1, 0);
        }
        else if (variant == 1) {
            color = a.getColor(2, 0);
        }
        else {
            color = a.getColor(3, 0);
        }
        // Recycled after the single read on whichever branch ran.
        a.recycle();
        return color;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public void setHighlighted(boolean highlighted) {
        if (this.highlighted != highlighted) {
            this.highlighted = highlighted;
            notifyPropertyChanged(DataBindingIds.highlighted);
        }
    }
}
