package com.lorvonix.tools.menu;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.lorvonix.tools.ui.DrawableLoader;

/**
 * Entry for an menu. It has a title and an icon.
 */
public class MenuEntry {

    /**
     * The title resource Id.
     */
    protected int titleResId;
    /**
     * The icon resource Id.
     */
    protected int iconResId;

    /**
     * Creates an entry for an menu with the given title and icon.
     * @param titleResId The title resource Id.
     * @param iconResId The icon resource Id.
     */
    public MenuEntry(int titleResId, int iconResId) {
        this.titleResId = titleResId;
        this.iconResId = iconResId;
    }

    /**
     * Gets the menu text by resource Id.
     * @param context The context used to retrieve the text.
     * @return Returns the menu text.
     */
    public String getTitle(Context context) {
        // The id is passed straight to the context; an id that names no string resource makes the
        // lookup fail rather than return null.
        return context.getString(titleResId);
    }

    /**
     * Gets the menu icon by resource Id.
     * @param context The context used to retrieve the icon.
     * @return Returns the menu icon, or null if no icon resource Id is set.
     */
    public Drawable getIcon(Context context) {
        // A resource id of zero or below means no icon, so only positive ids are loaded and the
        // item shows without one.
        return iconResId>0 ? DrawableLoader.loadDrawable(context, iconResId) : null;
    }
}
