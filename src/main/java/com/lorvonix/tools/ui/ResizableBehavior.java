/*
 * Resizes a view in a CoordinatorLayout by changing its layout height in response to vertical
 * nested scrolls, keeping it between 380 and 1000 px. onNestedPreScroll shrinks the child for
 * positive dy before the scrolling view moves and reports that amount as consumed. onNestedScroll
 * grows the child from the negative scroll that the scrolling view left unconsumed.
 */
package com.lorvonix.tools.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;

import android.support.design.widget.AppBarLayout;

public class ResizableBehavior extends AppBarLayout.ScrollingViewBehavior {
    public ResizableBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int axes) {
        // Only an axes value equal to SCROLL_AXIS_VERTICAL is accepted here; any other value,
        // including vertical combined with horizontal, is left to the base class.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
        // Negative dy is left for onNestedScroll, so growing starts only after the scrolling view
        // has used what it can.
        if( dy < 0 )
            return;

        // Shrink the child by the scrolled distance, keeping its height between 380 and 1000 px.
        int childHeight = child.getHeight();
        // For height 500 and dy 200, min(120, 200) is 120 and max(120, -500) is 120, so the height
        // becomes 380 and 120 is consumed. A child at 1200 shrinks to 1000 even for dy 10.
        dy = Math.max(Math.min(childHeight - 380, dy), childHeight - 1000);

        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        lp.height = childHeight - dy;
        child.setLayoutParams(lp);
        consumed[1] = dy;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        if( dyUnconsumed >= 0 ) {
            return;
        }

        // Grow the child by the unconsumed scroll, keeping its height between 380 and 1000 px.
        int childHeight = child.getHeight();
        // For height 900 and dyUnconsumed -300, min(520, -300) is -300 and max(-300, -100) is
        // -100, so the height becomes 1000; nothing is reported as consumed here.
        dyUnconsumed = Math.max(Math.min(childHeight - 380, dyUnconsumed), childHeight - 1000);

        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        lp.height = childHeight - dyUnconsumed;
        child.setLayoutParams(lp);
    }

    @Override
    public void onNestedScrollAccepted(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int axes) {
        super.onNestedScrollAccepted(coordinatorLayout, child, directTargetChild, target, axes);
    }
}
