/*
 * Themed activity base that holds a SnackbarWrapper for subclasses to use.
 */
package com.lorvonix.tools.snackbar;

import android.support.design.widget.Snackbar;
import android.view.View;

import com.lorvonix.tools.themes.AltThemedActivity;

public class SnackbarActivity extends AltThemedActivity {
    protected SnackbarWrapper snackbarWrapper;

    /**
     * Must be called with a view from the layout before snackbarWrapper is used, since the field
     * stays null until then. Snackbars made through the wrapper use the long duration.
     */
    public void initSnackbarWrapper(View anchor) {
        snackbarWrapper = new SnackbarWrapper(anchor, Snackbar.LENGTH_LONG);
    }
}
