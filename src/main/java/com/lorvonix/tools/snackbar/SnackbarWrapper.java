package com.lorvonix.tools.snackbar;

import android.support.design.widget.Snackbar;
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

    /**
     * Shows a snackbar with the message on the anchor view, with an action button.
     */
    public void show(CharSequence message, CharSequence actionText, View.OnClickListener action) {
        Snackbar.make(view, message, duration).setAction(actionText, action).show();
    }
}
