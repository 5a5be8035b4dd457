/*
 * Keeps a scrolling content view above a bottom sheet in a CoordinatorLayout by setting the view's
 * bottom margin to the visible height of the sheet. layoutDependsOn adds any sibling whose
 * behavior is a BottomSheetBehaviorExtra as a dependency, so CoordinatorLayout calls
 * onDependentViewChanged whenever that sheet moves. That method lets the app bar scrolling
 * behavior run first, then works out the sheet height from its state or stored slide offset,
 * writes it to the child's margin and asks for a new layout.
 */
package com.lorvonix.tools.ui;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

/**
 * Custom behavior that is used for content in a CoordinatorLayout
 * that also employs a bottom sheet.
 * */
public class BSContentMainBehavior extends AppBarLayout.ScrollingViewBehavior {

    public BSContentMainBehavior()
    {
        super();
    }

    public BSContentMainBehavior(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency)
    {
        return super.layoutDependsOn(parent, child, dependency)
                || isBottomSheetAttached(dependency);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency)
    {
        boolean result = super.onDependentViewChanged(parent, child, dependency);

        if(isBottomSheetAttached(dependency))
        {
            CoordinatorLayout.LayoutParams layoutParams;
            int bottomSheetMargin;

            // The cast holds because isBottomSheetAttached has just confirmed that the sheet's
            // behavior is a BottomSheetBehaviorExtra.
            BottomSheetBehaviorExtra<View> behavior = (BottomSheetBehaviorExtra<View>)BottomSheetBehavior.from(dependency);
            if(behavior.getState() == BottomSheetBehavior.STATE_EXPANDED)
            {
                bottomSheetMargin = dependency.getHeight();
            }
            else if(behavior.getState() == BottomSheetBehavior.STATE_COLLAPSED)
            {
                bottomSheetMargin = behavior.getPeekHeight();
            }
            else if(behavior.getState() == BottomSheetBehavior.STATE_HIDDEN)
            {
                bottomSheetMargin = 0;
            }
            else
            {
                // While dragging or settling, the stored offset runs from -1 (hidden) through 0
                // (collapsed) to 1 (expanded). With a sheet height of 600 and a peek of 200,
                // offset 0.5 gives 400*0.5+200 = 400, and offset -0.5 gives 200*0.5 = 100.
                float slideOffset = behavior.getSlideOffset();
                if(slideOffset > 0.0f)
                    bottomSheetMargin = (int)((dependency.getHeight() - behavior.getPeekHeight())*slideOffset) + behavior.getPeekHeight();
                else
                    bottomSheetMargin = (int)(behavior.getPeekHeight()*(1 + slideOffset));
            }

            layoutParams = (CoordinatorLayout.LayoutParams)child.getLayoutParams();
            layoutParams.bottomMargin = bottomSheetMargin;
            child.requestLayout();
            result = true;
        }

        return result;
    }

    private boolean isBottomSheetAttached(View view)
    {
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams)view.getLayoutParams();
        return layoutParams.getBehavior() instanceof BottomSheetBehaviorExtra;
    }
}
