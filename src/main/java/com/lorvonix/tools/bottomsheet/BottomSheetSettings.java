/*
 * Observable model for a bottom sheet's state, enabled flag, expanded flag and handle visibility,
 * used by BottomSheetFragment as a data binding variable. Each setter notifies its DataBindingIds
 * property only when the value actually changes, so setting an equal value triggers no rebind.
 */
package com.lorvonix.tools.bottomsheet;

import android.content.Context;
import android.support.design.widget.BottomSheetBehavior;

import com.lorvonix.tools.DataBindingIds;
import com.lorvonix.tools.themes.ThemedVM;

public class BottomSheetSettings extends ThemedVM {
    /**
     * Holds a BottomSheetBehavior state constant; it stays STATE_HIDDEN until a state is set.
     */
    protected int state = BottomSheetBehavior.STATE_HIDDEN;
    /**
     * When false, BottomSheetFragment ignores bottom bar clicks.
     */
    protected boolean enabled = true;
    protected boolean expanded = false;
    protected boolean handleVisible = false;

    public BottomSheetSettings(Context context) {
        super(context);
    }

    public int getState() {
        return this.state;
    }
    public void setState(int newState) {
        if (this.state != newState) {
            this.state = newState;
            notifyPropertyChanged(DataBindingIds.state);
        }
    }

    public boolean isEnabled() {
        return this.enabled;
    }
    public void setEnabled(boolean newValue) {
        if (this.enabled != newValue) {
            this.enabled = newValue;
            notifyPropertyChanged(DataBindingIds.enabled);
        }
    }

    public boolean isExpanded() {
        return this.expanded;
    }
    public void setExpanded(boolean newValue) {
        if (this.expanded != newValue) {
            this.expanded = newValue;
            notifyPropertyChanged(DataBindingIds.expanded);
        }
    }

    public boolean isHandleVisible() {
        return this.handleVisible;
    }
    public void setHandleVisible(boolean newValue) {
        if (this.handleVisible != newValue) {
            this.handleVisible = newValue;
            notifyPropertyChanged(DataBindingIds.handleVisible);
        }
    }
}
