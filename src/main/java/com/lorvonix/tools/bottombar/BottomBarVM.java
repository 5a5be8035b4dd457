/*
 * Adds three bottom-bar properties on top of the theme state: tabCount starting at 5, visible
 * starting true and expanded starting false. Each setter stores the value and notifies through the
 * shared DataBindingIds constants only when it differs, so setting a field to its current value is
 * silent.
 */
package com.lorvonix.tools.bottombar;

import android.content.Context;

import com.lorvonix.tools.DataBindingIds;
import com.lorvonix.tools.themes.ThemedVM;

public class BottomBarVM extends ThemedVM {

    protected int tabCount = 5;
    protected boolean visible = true;
    protected boolean expanded = false;

    public BottomBarVM(Context context) {
        super(context);
    }

    public int getTabCount() {
        return tabCount;
    }

    public void setTabCount(int tabCount) {
        // No lower bound: a count of zero or a negative count is stored and notified like any
        // other value.
        if (this.tabCount != tabCount) {
            this.tabCount = tabCount;
            notifyPropertyChanged(DataBindingIds.tabCount);
        }
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        if (this.visible != visible) {
            this.visible = visible;
            notifyPropertyChanged(DataBindingIds.visible);
        }
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        if (this.expanded != expanded) {
            this.expanded = expanded;
            notifyPropertyChanged(DataBindingIds.expanded);
        }
    }
}
