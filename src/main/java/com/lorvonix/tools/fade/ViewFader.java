package com.lorvonix.tools.fade;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * One fade of a view: out to GONE, or in from transparent to opaque.
 */
public class ViewFader {

    private View view;
    private boolean fadeOut;
    private long duration;

    public ViewFader(View view, boolean fadeOut, long duration) {
        this.view = view;
        this.fadeOut = fadeOut;
        this.duration = duration;
    }

    public void start() {
        if (!fadeOut) {
            // A fade-in always restarts from transparent, even when the view is already visible.
            view.setAlpha(0f);
            view.setVisibility(View.VISIBLE);
        }
        // Only the end value is given, so the animator starts from the view's current alpha.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", fadeOut ? 0f : 1f);
        animator.setDuration(duration);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // This also runs when the animator is cancelled, since cancel ends it too. A
                // cancelled fade-out still leaves the view GONE.
                if (fadeOut) {
                    view.setVisibility(View.GONE);
                    // Opaque again, so the view shows normally when it is made visible later.
                    view.setAlpha(1f);
                }
            }
        });
        animator.start();
    }
}
