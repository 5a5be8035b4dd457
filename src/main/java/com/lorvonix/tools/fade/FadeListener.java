package com.lorvonix.tools.fade;

import android.view.View;

/**
 * Told when a fade-out has finished and the view is hidden.
 */
public interface FadeListener {

    /**
     * Called after the view is set GONE or INVISIBLE. It is not called when a newer fade cancels
     * the fade-out first.
     */
    void onHidden(View view);
}
