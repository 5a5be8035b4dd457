package com.lorvonix.tools.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;

import com.lorvonix.tools.ApplyCompat;

/**
 * Helper class to load Drawable objects compatibly.
 * */
public class DrawableLoader {

    /**
     * Loads a compatible Drawable from the specified resource id.
     * */
    public static Drawable loadDrawable(Context context, int resId) {
        Drawable d;

        // On platforms where drawables cannot be loaded directly, an AppCompat image view resolves
        // the resource instead.
        if(ApplyCompat.canLoadDrawablesDirectly())
        {
            d = ContextCompat.getDrawable(context, resId);
        }
        else {
            // Let an image view resolve the resource
            AppCompatImageView imageView = new AppCompatImageView(context);
            imageView.setImageResource(resId);
            d = imageView.getDrawable();
        }

        return d;
    }
}
