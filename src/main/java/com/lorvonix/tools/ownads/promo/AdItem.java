/*
 * Base for every promo ad: it holds an icon resource and a message and leaves each subclass to
 * decide when it can appear and what showing it does.
 */
package com.lorvonix.tools.ownads.promo;

import android.content.Context;

public abstract class AdItem {
    protected int iconResId;
    protected String message;

    public AdItem(int iconResId, String message) {
        this.iconResId = iconResId;
        this.message = message;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getMessage() {
        return message;
    }

    public abstract boolean isAvailable(Context context);
    public abstract void show(Context context);
}
