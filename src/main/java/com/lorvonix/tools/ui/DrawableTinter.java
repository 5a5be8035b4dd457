/*
 * Static helpers that recolor drawables on views. One loads a drawable by resource name and places
 * it as the end compound drawable, tinted with the text view's current text color. The other
 * replaces a view's background with a color-filtered copy.
 */
package com.lorvonix.tools.ui;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.lorvonix.tools.ApplyCompat;

import java.util.concurrent.atomic.AtomicInteger;

public class DrawableTinter {

    private static final AtomicInteger idCounter = new AtomicInteger(1);

    public static void tintCompoundDrawable(TextView tv, String drawableName)
    {
        if(drawableName != null)
        {
            // getIdentifier yields 0 for an unknown name. Any null drawable is passed on below,
            // which clears the right slot.
            int drawableId = tv.getResources().getIdentifier(drawableName, "drawable", tv.getContext().getPackageName());
            Drawable drawable = SafeDrawableLoader.loadDrawableOrNull(tv.getContext(), drawableId);
            if(drawable != null)
            {
                // Mutated so that the tint does not reach other users of the same resource.
                drawable.mutate();
                drawable.setColorFilter(tv.getCurrentTextColor(), PorterDuff.Mode.SRC_ATOP);
            }
            Drawable[] compoundDrawables = tv.getCompoundDrawables();
            // Compound drawables are ordered left, top, right, bottom; only the right one is
            // replaced.
            tv.setCompoundDrawablesWithIntrinsicBounds(compoundDrawables[0], compoundDrawables[1], drawable, compoundDrawables[3]);
        }
    }

    public static void tintBackground(int color, View view)
    {
        // The view must already have a background. A new instance from its constant state is
        // filtered, so the original drawable keeps its colors.
        Drawable drawable = view.getBackground().getConstantState().newDrawable();
        drawable.mutate();
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        if(!ApplyCompat.keepsPaddingOnBackgroundChange()) {
            // Setting the background resets the padding, so restore it afterwards
            int left = view.getPaddingLeft();
            int top = view.getPaddingTop();
            int right = view.getPaddingRight();
            int bottom = view.getPaddingBottom();
            view.setBackground(drawable);
            view.setPadding(left, top, right, bottom);
        }
        else {
            view.setBackground(drawable);
        }
    }
}
