/*
 * Observable pair of flags, resolving and retry allowed, that a data-bound layout reads.
 */
package com.lorvonix.tools.googleapi;

import android.databinding.BaseObservable;

import com.lorvonix.tools.DataBindingIds;

public class StateFlags extends BaseObservable {
    private boolean resolving;
    private boolean retryAllowed;

    public boolean getResolving () {
        return resolving;
    }

    /**
     * Notifies only on a real change, so setting the same value again causes no binding refresh.
     * Both setters follow this rule.
     */
    public void setResolving (boolean resolving) {
        if (this.resolving != resolving) {
            this.resolving = resolving;
            notifyPropertyChanged(DataBindingIds.resolving);
        }
    }

    public boolean getRetryAllowed () {
        return retryAllowed;
    }

    public void setRetryAllowed (boolean retryAllowed) {
        if (this.retryAllowed != retryAllowed) {
            this.retryAllowed = retryAllowed;
            notifyPropertyChanged(DataBindingIds.retryAllowed);
        }
    }
}
