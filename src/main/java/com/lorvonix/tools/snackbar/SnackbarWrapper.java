package com.lorvonix.tools.snackbar;

import android.view.View;

public class SnackbarWrapper {
    private View view;
    private int duration;

    /**
     * Only holds the anchor view and the duration. Nothing is shown at construction.
     */
    public SnackbarWrapper(View view, int duration) {
        this.view = view;
        this.duration = duration;
    }
}
