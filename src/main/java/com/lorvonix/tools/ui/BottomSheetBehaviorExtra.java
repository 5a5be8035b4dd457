/*
 * Bottom sheet behavior with a switch that turns off dragging and nested scrolling, plus a record
 * of the last slide offset. Each touch and nested-scroll override passes to the base class only
 * while touchEnabled is true; otherwise it reports the event as not handled or drops it.
 * setBottomSheetCallback installs a wrapper that forwards to the caller's callback and stores the
 * offset. getSlideOffset returns that offset, and the sheet-aware behaviors use it while the sheet
 * is dragging or settling.
 */
package com.lorvonix.tools.ui;

import android.content.Context;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Customized bottom sheet behavior to allow interaction blocking.
 * */
public class BottomSheetBehaviorExtra<V extends View>
extends BottomSheetBehavior<V>
{
    /**
     * Last offset reported through onSlide; it stays 0 until the sheet first slides.
     */
    private float sheetSlideOffset;
    private boolean touchEnabled;

    public BottomSheetBehaviorExtra()
    {
        this.touchEnabled = true;
        // Installs the wrapper right away, so the offset is tracked even if no callback is ever
        // set.
        setBottomSheetCallback(null);
    }

    public BottomSheetBehaviorExtra(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.touchEnabled = true;
        setBottomSheetCallback(null);
    }

    public void setTouchEnabled(boolean enabled)
    {
        touchEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event)
    {
        // With touch off the sheet never intercepts, so events go on to its children and no drag
        // starts.
        return !touchEnabled ? false : super.onInterceptTouchEvent(parent, child, event);
    }
    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent event)
    {
        return !touchEnabled ? false : super.onTouchEvent(parent, child, event);
    }
    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, V child, View directTargetChild, View target, int nestedScrollAxes)
    {
        return !touchEnabled ? false : super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes);
    }
    @Override
    public void onNestedPreScroll(CoordinatorLayout parent, V child, View target, int dx, int dy, int[] consumed)
    {
        if(touchEnabled)
            super.onNestedPreScroll(parent, child, target, dx, dy, consumed);
    }
    @Override
    public void onStopNestedScroll(CoordinatorLayout parent, V child, View target)
    {
        if(touchEnabled)
            super.onStopNestedScroll(parent, child, target);
    }
    @Override
    public boolean onNestedPreFling(CoordinatorLayout parent, V child, View target, float velocityX, float velocityY)
    {
        // Returning false leaves the fling unconsumed by the sheet.
        return !touchEnabled ? false : super.onNestedPreFling(parent, child, target, velocityX, velocityY);
    }
    @Override
    public void setBottomSheetCallback(final BottomSheetBehavior.BottomSheetCallback callback)
    {
        // Each call replaces the earlier wrapper, so only the latest callback gets events; passing
        // null keeps offset tracking alone.
        super.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback()
        {
            @Override
            public void onStateChanged(View bottomSheet, int newState)
            {
                if(callback != null)
                    callback.onStateChanged(bottomSheet, newState);
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset)
            {
                if(callback != null)
                    callback.onSlide(bottomSheet, slideOffset);
                sheetSlideOffset = slideOffset;
            }
        });
    }

    public float getSlideOffset()
    {
        return sheetSlideOffset;
    }
}
