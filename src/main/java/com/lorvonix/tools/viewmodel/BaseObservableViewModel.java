/*
 * Implements the data binding Observable contract with a PropertyChangeRegistry that the first
 * addOnPropertyChangedCallback creates. remove and notify return early while no registry exists,
 * so properties changed before any view binds send nothing.
 */
package com.lorvonix.tools.viewmodel;

import android.arch.lifecycle.ViewModel;
import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;

public class BaseObservableViewModel extends ViewModel implements Observable {
    private transient PropertyChangeRegistry callbacks;

    public BaseObservableViewModel() {
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        // The lock covers only the null check and the creation, so concurrent first adds cannot
        // build two registries. The add itself runs outside the lock.
        synchronized (this) {
            if (this.callbacks == null) {
                this.callbacks = new PropertyChangeRegistry();
            }
        }

        this.callbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        synchronized (this) {
            if (this.callbacks == null) {
                return;
            }
        }

        this.callbacks.remove(callback);
    }

    public void notifyPropertyChanged(int fieldId) {
        synchronized (this) {
            if (this.callbacks == null) {
                return;
            }
        }

        this.callbacks.notifyCallbacks(this, fieldId, null);
    }
}
