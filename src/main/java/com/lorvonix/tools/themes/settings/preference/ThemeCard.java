/*
 * Holds the display values of one theme card as an observable model for data binding. Each setter
 * stores its value and fires notifyPropertyChanged with its DataBindingIds constant only when the
 * value differs, so bound views refresh only on a real change. The adapter fills a new instance on
 * every bind from the theme's style attributes. When the card is clicked, the adapter reads
 * position, name and checked back. colorPrimaryLight has a getter but no setter here, so it keeps
 * its default of 0.
 */
package com.lorvonix.tools.themes.settings.preference;

import android.databinding.BaseObservable;

import com.lorvonix.tools.DataBindingIds;
import com.lorvonix.tools.util.ObjectUtils;

public class ThemeCard extends BaseObservable {

    private String name;
    private String summary;
    /**
     * Set by the adapter when binding. When true, a click opens the activity's dialog instead of
     * selecting the theme.
     */
    private boolean checked;
    /**
     * Index into the adapter's theme array. The click handler uses it to find the theme again.
     */
    private int position;
    
    private int colorPrimary;
    private int colorPrimaryDark;
    private int colorPrimaryLight;
    private int colorAccent;

    private int textColorPrimaryOverPrimary;
    private int textColorPrimaryOverPrimaryDark;
    private int textColorPrimaryOverAccent;

    public int getColorPrimary() {
        return colorPrimary;
    }

    public void setColorPrimary(int colorPrimary) {
        // The equality guard means that setting the same color again fires no notification, so a
        // rebind with identical values causes no extra view updates.
        if (this.colorPrimary != colorPrimary) {
            this.colorPrimary = colorPrimary;
            notifyPropertyChanged(DataBindingIds.colorPrimary);
        }
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            notifyPropertyChanged(DataBindingIds.checked);
        }
    }

    public int getColorPrimaryDark() {
        return colorPrimaryDark;
    }

    public void setColorPrimaryDark(int colorPrimaryDark) {
        if (this.colorPrimaryDark != colorPrimaryDark) {
            this.colorPrimaryDark = colorPrimaryDark;
            notifyPropertyChanged(DataBindingIds.colorPrimaryDark);
        }
    }

    public int getColorPrimaryLight() {
        return colorPrimaryLight;
    }

    public int getColorAccent() {
        return colorAccent;
    }

    public void setColorAccent(int colorAccent) {
        if (this.colorAccent != colorAccent) {
            this.colorAccent = colorAccent;
            notifyPropertyChanged(DataBindingIds.colorAccent);
        }
    }

    public int getTextColorPrimaryOverPrimary() {
        return textColorPrimaryOverPrimary;
    }

    public void setTextColorPrimaryOverPrimary(int textColorPrimaryOverPrimary) {
        if (this.textColorPrimaryOverPrimary != textColorPrimaryOverPrimary) {
            this.textColorPrimaryOverPrimary = textColorPrimaryOverPrimary;
            notifyPropertyChanged(DataBindingIds.textColorPrimaryOverPrimary);
        }
    }

    public int getTextColorPrimaryOverPrimaryDark() {
        return textColorPrimaryOverPrimaryDark;
    }

    public void setTextColorPrimaryOverPrimaryDark(int textColorPrimaryOverPrimaryDark) {
        if (this.textColorPrimaryOverPrimaryDark != textColorPrimaryOverPrimaryDark) {
            this.textColorPrimaryOverPrimaryDark = textColorPrimaryOverPrimaryDark;
            notifyPropertyChanged(DataBindingIds.textColorPrimaryOverPrimaryDark);
        }
    }

    public int getTextColorPrimaryOverAccent() {
        return textColorPrimaryOverAccent;
    }

    public void setTextColorPrimaryOverAccent(int textColorPrimaryOverAccent) {
        if (this.textColorPrimaryOverAccent != textColorPrimaryOverAccent) {
            this.textColorPrimaryOverAccent = textColorPrimaryOverAccent;
            notifyPropertyChanged(DataBindingIds.textColorPrimaryOverAccent);
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        // Strings are compared through ObjectUtils.equalsNullSafe instead of by reference, so an
        // equal string in a different object counts as unchanged and fires nothing.
        if (!ObjectUtils.equalsNullSafe(this.name, name)) {
            this.name = name;
            notifyPropertyChanged(DataBindingIds.name);
        }
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        if (!ObjectUtils.equalsNullSafe(this.summary, summary)) {
            this.summary = summary;
            notifyPropertyChanged(DataBindingIds.summary);
        }
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        // The position is kept on the card because the click handler receives only the view and
        // must recover the array index from the card.
        if (this.position != position) {
            this.position = position;
            notifyPropertyChanged(DataBindingIds.position);
        }
    }
}
