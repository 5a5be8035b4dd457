package com.lorvonix.tools.animation;

import android.view.animation.Animation;

/**
 * An Animation.AnimationListener that does nothing, so a listener overrides only what it needs.
 */
public class AnimationListenerAdapter implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {
    }

    /**
     * Subclasses need not call super, since these bodies do nothing.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
