/*
 * Observable holder for the overlay screen's description text, bound to its layout.
 */
package com.lorvonix.tools.permissions;

import android.databinding.BaseObservable;

import com.lorvonix.tools.DataBindingIds;
import com.lorvonix.tools.util.ObjectUtils;

public class OverlayPermissionModel extends BaseObservable {
    private String description;

    public OverlayPermissionModel() {
        super();
    }

    public String getDescription() {
        return description;
    }

    /**
     * Compares null-safely and notifies only on a real change, so setting the same text twice does
     * not trigger a rebind.
     */
    public void setDescription(String description) {
        if (!ObjectUtils.equalsNullSafe(this.description, description)) {
            this.description = description;
            notifyPropertyChanged(DataBindingIds.description);
        }
    }
}
