/*
 * Moves a floating action button so that it rides on the top edge of a bottom sheet in a
 * CoordinatorLayout, never going lower than its own XML bottom margin. The attribute constructor
 * reads that margin once. layoutDependsOn then makes any sibling with a BottomSheetBehaviorExtra a
 * dependency, and onDependentViewChanged works out the visible sheet height on each sheet change,
 * subtracts half the button size, clamps the result and sets it as the button's bottom margin.
 */
package com.lorvonix.tools.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.view.View;

import com.lorvonix.tools.R;

/**
 * Custom behavior to avoid issues when combining CoordinatorLayout and bottom sheets.
 * */
public class BSFabBehavior extends FloatingActionButton.Behavior {

    /**
     * Lowest bottom margin the button may get. It is read from XML in the attribute constructor
     * and is 0 when the no-argument constructor is used.
     */
    private int minBottomMargin;

    public BSFabBehavior() {
        super();
    }

    public BSFabBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);


        // Indices 0 and 1 of this array are the indices read back from the TypedArray below. The
        // ids are in ascending order, as obtainStyledAttributes needs.
        int[] attrsArray = {
                android.R.attr.layout_margin, // 0
                android.R.attr.layout_marginBottom, // 1
        };
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, attrsArray, 0, 0);
        try {
            // -1 marks layout_marginBottom as absent, so layout_margin is used instead; with
            // neither attribute set the minimum is 0.
            int bottomMargin = ta.getDimensionPixelSize(1, -1);
            if(bottomMargin == -1)
                bottomMargin = ta.getDimensionPixelSize(0, 0);
            minBottomMargin = bottomMargin;
        }
        finally {
            ta.recycle();
        }
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, FloatingActionButton child, View dependency) {
        return super.layoutDependsOn(parent, child, dependency) || isBottomSheetAttached(dependency);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, FloatingActionButton child, View dependency)
    {
        boolean result = super.onDependentViewChanged(parent, child, dependency);

        if(this.isBottomSheetAttached(dependency))
        {
            CoordinatorLayout.LayoutParams layoutParams;
            int fabBottomMargin;
            int bottomSheetMargin;
            int fabHalfSize;

            // The visible sheet height is derived as in BSContentMainBehavior: from the state when
            // the sheet is at rest, or from the stored slide offset while it moves.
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
                float slideOffset = behavior.getSlideOffset();
                if(slideOffset > 0.0f)
                    bottomSheetMargin = (int)((dependency.getHeight() - behavior.getPeekHeight())*slideOffset) + behavior.getPeekHeight();
                else
                    bottomSheetMargin = (int)(behavior.getPeekHeight()*(1 + slideOffset));
            }

            // The button is centred on the sheet's top edge but never placed lower than
            // minBottomMargin. If fab_half_size resolves to 28 px and the minimum is 16, a 200 px
            // peek gives 172, while a hidden sheet gives -28, which is raised to 16.
            fabHalfSize = (int)child.getContext().getResources().getDimension(R.dimen.fab_half_size);
            fabBottomMargin = bottomSheetMargin - fabHalfSize;
            fabBottomMargin = Math.max(fabBottomMargin, minBottomMargin);
            layoutParams = (CoordinatorLayout.LayoutParams)child.getLayoutParams();
            layoutParams.bottomMargin = fabBottomMargin;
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
