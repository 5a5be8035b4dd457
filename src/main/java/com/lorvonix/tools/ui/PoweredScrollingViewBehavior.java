/*
 * Positions a scrolling view under the app bar and also under any sibling that uses
 * ResizableBehavior. layoutDependsOn adds those siblings as dependencies. Each time one changes,
 * onDependentViewChanged runs the base handling and then syncHeight moves the child so its top
 * sits at that dependency's bottom.
 */
package com.lorvonix.tools.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;

import android.support.design.widget.AppBarLayout;

public class PoweredScrollingViewBehavior extends AppBarLayout.ScrollingViewBehavior {
    public PoweredScrollingViewBehavior() {
        super();
    }

    public PoweredScrollingViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Keeps the child directly below a dependency that uses ResizableBehavior.
    private void syncHeight(CoordinatorLayout parent, View child, View dependency) {
        CoordinatorLayout.Behavior dependencyBehavior = ((CoordinatorLayout.LayoutParams) dependency.getLayoutParams()).getBehavior();

        if( dependencyBehavior instanceof ResizableBehavior ) {
            // For example, a dependency bottom of 600 and a child top of 500 move the child down
            // 100 px, and a bottom of 450 moves it up 50.
            int desiredBottom = dependency.getBottom();
            int currentBottom = child.getTop();
            ViewCompat.offsetTopAndBottom(child, desiredBottom - currentBottom);
        }
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        boolean isDependentOnAnotherChild = super.layoutDependsOn(parent, child, dependency);
        CoordinatorLayout.Behavior dependencyBehavior = ((CoordinatorLayout.LayoutParams) dependency.getLayoutParams()).getBehavior();
        return isDependentOnAnotherChild || dependencyBehavior instanceof ResizableBehavior;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        super.onDependentViewChanged(parent, child, dependency);
        syncHeight(parent, child, dependency);
        // Returns false whatever the base call or the offset did, so the result of super is
        // dropped.
        return false;
    }
}
