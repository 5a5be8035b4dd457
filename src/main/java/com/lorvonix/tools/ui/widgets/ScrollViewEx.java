/*
 * Scroll view that passes each scroll position change, after the base handling, to one optional
 * listener set through setScrollViewListener.
 */
package com.lorvonix.tools.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Extended ScrollView implementation that provides an event listener.
 * */
public class ScrollViewEx extends ScrollView
{

    public static interface ScrollListener
    {
        void onScrollChanged(ScrollViewEx scrollView, int x, int y, int oldX, int oldY);
    }

    /**
     * Only one listener is kept; setting another replaces it, and null stops the callbacks.
     */
    private ScrollListener scrollListener = null;

    public ScrollViewEx(Context context)
    {
        super(context);
    }

    public ScrollViewEx(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ScrollViewEx(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public void setScrollViewListener(ScrollListener scrollViewListener) {
        this.scrollListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        // Base handling runs first, so the listener is called with the view already at (x, y) and
        // the previous position in oldX, oldY.
        super.onScrollChanged(x, y, oldX, oldY);
        if (this.scrollListener != null) {
            scrollListener.onScrollChanged(this, x, y, oldX, oldY);
        }
    }
}
