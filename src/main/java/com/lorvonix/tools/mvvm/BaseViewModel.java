/*
 * Ties a private disposable group to the ViewModel lifecycle. When the framework clears the
 * ViewModel, onCleared runs the parent cleanup and then disposes the group.
 */
package com.lorvonix.tools.mvvm;

import reactive.util.disposables.DisposableGroup;

import android.arch.lifecycle.ViewModel;

public abstract class BaseViewModel extends ViewModel {
    private final DisposableGroup disposables = new DisposableGroup();

    public BaseViewModel() {
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.dispose();
    }
}
