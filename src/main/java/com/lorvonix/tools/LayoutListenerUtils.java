/*
 * Removes a global layout listener with removeOnGlobalLayoutListener when
 * ApplyCompat.isJellyBeanOrNewer allows it, and otherwise with the deprecated
 * removeGlobalOnLayoutListener, which does the same on older releases.
 */
package com.lorvonix.tools;

import android.view.ViewTreeObserver;

public class LayoutListenerUtils {
    public static void removeLayoutListener(ViewTreeObserver observer, ViewTreeObserver.OnGlobalLayoutListener victim) {
        if (ApplyCompat.isJellyBeanOrNewer()) {
            observer.removeOnGlobalLayoutListener(victim);
        } else {
            //noinspection deprecation
            observer.removeGlobalOnLayoutListener(victim);
        }
    }
}
