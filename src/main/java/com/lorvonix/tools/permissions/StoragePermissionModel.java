/*
 * Observable state for the storage permission screen: the title, message and button text shown to
 * the user, plus whether the permission is granted and whether the user has refused it for good.
 * Each setter notifies its binding id only when the value actually changes.
 */
package com.lorvonix.tools.permissions;

import android.databinding.BaseObservable;

import com.lorvonix.tools.DataBindingIds;
import com.lorvonix.tools.util.ObjectUtils;

public class StoragePermissionModel extends BaseObservable {
    private String message;
    private String title;
    private String buttonText;
    /**
     * True once the storage permission is held. The request screen reads it together with rejected
     * to choose between asking and sending the user to settings.
     */
    private boolean granted;
    /**
     * Set by the request screen after a denial for which no rationale should be shown. Together
     * with granted, it selects the settings flow.
     */
    private boolean rejected;

    public StoragePermissionModel() {
        super();
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        // The comparison is null-safe, so a change between null and a value notifies, while null
        // to null does not.
        if (!ObjectUtils.equalsNullSafe(this.message, message)) {
            this.message = message;
            notifyPropertyChanged(DataBindingIds.description);
        }
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        if (!ObjectUtils.equalsNullSafe(this.title, title)) {
            this.title = title;
            notifyPropertyChanged(DataBindingIds.title);
        }
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        if (!ObjectUtils.equalsNullSafe(this.buttonText, buttonText)) {
            this.buttonText = buttonText;
            notifyPropertyChanged(DataBindingIds.buttonText);
        }
    }

    public boolean isGranted() {
        return granted;
    }

    public void setGranted(boolean granted) {
        if (this.granted != granted) {
            this.granted = granted;
            notifyPropertyChanged(DataBindingIds.granted);
        }
    }

    public boolean isRejected() {
        return rejected;
    }

    public void setRejected(boolean rejected) {
        if(this.rejected != rejected) {
            this.rejected = rejected;
            notifyPropertyChanged(DataBindingIds.rejected);
        }
    }
}
