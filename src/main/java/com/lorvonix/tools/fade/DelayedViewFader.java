package com.lorvonix.tools.fade;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.view.View;

/**
 * Fades a view in and out over a fixed time, and can hide it after a delay. Subclasses hook into
 * fadeIn and fadeOut; show and hide go through them.
 */
public class DelayedViewFader {

    protected View view;
    /**
     * The handler binds to the constructing thread's looper, so the fader must be built on a
     * looper thread, normally the main one.
     */
    protected Handler handler = new Handler();
    /**
     * One reused runnable, so removeCallbacks can always find and cancel the pending hide.
     */
    protected HideRunnable hideRunnable = new HideRunnable();
    /**
     * True while a fade-out runs: the view is still shown but on its way out. A fade-in leaves it
     * false, since that view is about to be fully shown.
     */
    protected boolean fading;
    /**
     * True while a delayed hide is posted and has not run yet.
     */
    protected boolean pendingHide;

    private boolean goneWhenHidden;
    private long fadeDuration;
    private ObjectAnimator animator;

    /**
     * @param goneWhenHidden a hidden view is set GONE, otherwise INVISIBLE
     * @param fadeDuration   length of each fade in milliseconds
     */
    public DelayedViewFader(View view, boolean goneWhenHidden, long fadeDuration) {
        this.view = view;
        this.goneWhenHidden = goneWhenHidden;
        this.fadeDuration = fadeDuration;
    }

    /**
     * Cancels a pending delayed hide and fades the view in.
     */
    public void show() {
        cancelPendingHide();
        fadeIn(null);
    }

    /**
     * Cancels a pending delayed hide and fades the view out.
     */
    public void hide() {
        cancelPendingHide();
        fadeOut(null);
    }

    private void cancelPendingHide() {
        handler.removeCallbacks(hideRunnable);
        pendingHide = false;
    }

    /**
     * Makes the view visible and fades it from its current alpha to opaque. The listener is only
     * told about hiding, so a fade-in has nothing to report to it.
     */
    public void fadeIn(FadeListener listener) {
        // The view starts from 0 only when it was not visible. A visible view fades in from its
        // present alpha, so interrupting a fade-out does not jump.
        if (view.getVisibility() != View.VISIBLE) {
            view.setAlpha(0f);
            view.setVisibility(View.VISIBLE);
        }
        animate(1f, null);
    }

    /**
     * Fades the view from its current alpha to transparent, hides it and then tells the listener.
     */
    public void fadeOut(FadeListener listener) {
        animate(0f, listener);
    }

    /**
     * Fades the view out after delay ms, replacing a hide that is already pending.
     */
    public void hideDelayed(long delay, FadeListener listener) {
        // Removing first keeps at most one hide posted. The listener is replaced, not added.
        handler.removeCallbacks(hideRunnable);
        hideRunnable.listener = listener;
        handler.postDelayed(hideRunnable, delay);
        pendingHide = true;
    }

    private void animate(final float toAlpha, final FadeListener listener) {
        // Cancelling fires the old listener's onAnimationCancel, so its end handler skips hiding a
        // view that the new fade now owns.
        if (animator != null)
            animator.cancel();

        // Set before start, so fading is true for the whole fade-out and false during any fade-in.
        fading = toAlpha == 0f;
        // The fade starts from the current alpha, so a fade interrupted halfway resumes from
        // there.
        animator = ObjectAnimator.ofFloat(view, "alpha", view.getAlpha(), toAlpha);
        animator.setDuration(fadeDuration);
        animator.addListener(new AnimatorListenerAdapter() {
            // This flag is per animation. onAnimationEnd also follows a cancel and must then do
            // nothing.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // A fade replaced by a newer one leaves the view to the newer one.
                if (cancelled)
                    return;

                fading = false;
                if (toAlpha == 0f) {
                    // Visibility changes only once the fade-out completes, so the view stays shown
                    // while its alpha drops.
                    view.setVisibility(goneWhenHidden ? View.GONE : View.INVISIBLE);
                    if (listener != null)
                        listener.onHidden(view);
                }
            }
        });
        animator.start();
    }

    /**
     * Runs the delayed hide through fadeOut, so subclasses see it like any other hide.
     */
    protected class HideRunnable implements Runnable {

        public FadeListener listener;

        @Override
        public void run() {
            // Cleared before fadeOut, since once the runnable runs the hide is no longer waiting.
            pendingHide = false;
            fadeOut(listener);
        }
    }
}
