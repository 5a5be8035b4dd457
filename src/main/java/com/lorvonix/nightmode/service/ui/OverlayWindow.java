/*
 * Shows a full-screen overlay as a system window that takes no touches or focus, fades it through
 * DelayedViewFader and attaches it to the WindowManager on demand. While shown, it applies the
 * stored keep-screen-on flag and forced orientation. Hiding clears both, and the next show applies
 * them again. A failed attach is swallowed, so the attached flag decides whether layout updates
 * are tried, and each show retries the attach.
 */
package com.lorvonix.nightmode.service.ui;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.lorvonix.tools.DeviceInfo;
import com.lorvonix.tools.fade.DelayedViewFader;
import com.lorvonix.tools.fade.FadeListener;

public class OverlayWindow extends DelayedViewFader {

    private WindowManager.LayoutParams layoutParams;

    private boolean attached;
    private int orientation;
    private boolean keepScreenOn;

    public OverlayWindow(View view, long hideDelay) {
        super(view, true, hideDelay);

        Point point = DeviceInfo.getScreenSize(view.getContext());
        // A square larger than both screen sides covers the display in either rotation; a
        // 1080x1920 screen gives 2320x2320.
        int size = Math.max(point.x, point.y) + 400;
        // The not-touchable and not-focusable flags let input reach the windows underneath.
        layoutParams = new WindowManager.LayoutParams(
                size,
                size,
                WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,
                WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR |
                        WindowManager.LayoutParams.FLAG_FULLSCREEN |
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        // Anchored at the top-left corner, so the oversized square runs past the right and bottom
        // edges.
        layoutParams.gravity = Gravity.TOP | Gravity.START;
        layoutParams.x = 0;
        layoutParams.y = 0;

        attachView();
    }

    private boolean attachView() {
        WindowManager wm = (WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE);

        // A failed add leaves attached false and returns false. Callers ignore the result, and
        // showOverlay tries again on the next show.
        try {
            wm.addView(view, layoutParams);
            attached = true;
            return true;
        }
        catch (WindowManager.BadTokenException | SecurityException ignored) {}

        return false;
    }

    public void setKeepScreenOn(boolean keepScreenOn) {
        if (this.keepScreenOn != keepScreenOn) {
            this.keepScreenOn = keepScreenOn;

            // While hidden or waiting to hide, the value is only stored, and fadeIn applies it
            // later.
            if (view.getVisibility() == View.VISIBLE && !pendingHide)
                view.setKeepScreenOn(this.keepScreenOn);
        }
    }

    public void setOrientation(int orientation) {
        if (this.orientation != orientation) {
            this.orientation = orientation;

            // The live window is updated only while it is attached, shown and not scheduled to
            // hide; otherwise fadeIn applies the stored orientation.
            if (attached && view.getVisibility() == View.VISIBLE && !pendingHide && layoutParams.screenOrientation != this.orientation) {
                layoutParams.screenOrientation = this.orientation;

                WindowManager wm = (WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE);
                wm.updateViewLayout(this.view, layoutParams);
            }
        }
    }

    @Override
    public void fadeIn(final FadeListener listener) {
        // Restores the stored flag that fadeOut or hideDelayed turned off.
        view.setKeepScreenOn(keepScreenOn);

        showOverlay(listener);

        // Orientation is applied after the view is shown, because fadeOut resets it to
        // SCREEN_ORIENTATION_UNSPECIFIED. A view that could not be attached has no window to update.
        if (attached && layoutParams.screenOrientation != orientation) {
            layoutParams.screenOrientation = orientation;

            WindowManager wm = (WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE);
            wm.updateViewLayout(view, layoutParams);
        }
    }

    private void showOverlay(final FadeListener listener) {
        if (!attached)
            attachView();

        super.fadeIn(listener);
    }

    @Override
    public void fadeOut(final FadeListener listener) {
        view.setKeepScreenOn(false);
        // An unspecified orientation releases any forced one while the overlay is hidden.
        layoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        hideWithCallback(listener);
    }

    private void hideWithCallback(final FadeListener listener) {
        // The wrapper lets a null listener through without a null check in the fader's callback.
        super.fadeOut(new FadeListener() {
            @Override
            public void onHidden(View view) {
                if (listener != null)
                    listener.onHidden(view);
            }
        });
    }

    @Override
    public void hideDelayed(long delay, final FadeListener listener) {
        // Acts only when the overlay is hidden, mid-fade or already waiting to hide; an overlay
        // that is fully shown is left alone.
        if (view.getVisibility() != View.VISIBLE || fading || pendingHide) {
            // A new call replaces the pending hide, so the delay restarts from now with the newest
            // listener.
            if (pendingHide)
                handler.removeCallbacks(hideRunnable);

            hideRunnable.listener = listener;
            handler.postDelayed(hideRunnable, delay);

            // On the first scheduling, the overlay is shown without keep-screen-on and without a
            // forced orientation, so the temporary show neither holds the screen on nor locks
            // rotation.
            if (!pendingHide) {
                view.setKeepScreenOn(false);
                layoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
                showOverlay(listener);
            }

            pendingHide = true;
        }
    }

    public void removeView() {
        WindowManager wm = (WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE);

        try {
            // WindowManager throws IllegalArgumentException for a view it does not hold, which is
            // swallowed here.
            wm.removeView(view);
        }
        catch (IllegalArgumentException ignoredOrAssertionOrSomeRandomCrash) {}
    }
}
