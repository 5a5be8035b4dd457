package com.lorvonix.tools.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;

import com.lorvonix.tools.ApplyCompat;

/**
 * Helper class to load Drawable objects compatibly.
 * */
public class SafeDrawableLoader {

    /**
     * Loads a compatible Drawable from the specified resource id.
     * If the resource can not be found, the method returns null.
     * */
    public static Drawable loadDrawableOrNull(Context context, int resId) {
        // Stays null when the resource cannot be found.
        Drawable d = null;

        // Only the direct path catches a missing resource; the image-view path is relied on to
        // leave the drawable null.
        if(ApplyCompat.canLoadDrawablesDirectly())
        {
            try {
                d = ContextCompat.getDrawable(context, resId);
            }
            catch(Resources.NotFoundException ex) {}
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
