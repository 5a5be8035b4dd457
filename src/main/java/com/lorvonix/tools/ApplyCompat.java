package com.lorvonix.tools;

import android.os.Build;

/**
 * What the running platform version supports, so callers can fall back on older devices.
 */
public class ApplyCompat {

    /**
     * The check is inclusive: a device on exactly sdk counts as supported.
     */
    private static boolean atLeast(int sdk) {
        return Build.VERSION.SDK_INT >= sdk;
    }

    /** SharedPreferences.Editor.apply() (API 9). */
    public static boolean isApplySupported() {
        return atLeast(Build.VERSION_CODES.GINGERBREAD);
    }

    /**
     * Same check as isApplySupported under another name. All three apply checks must stay equal.
     */
    public static boolean supportsApply() {
        return isApplySupported();
    }

    public static boolean isApplyAvailable() {
        return isApplySupported();
    }

    /** Activity.recreate() (API 11). */
    public static boolean canRecreate() {
        return atLeast(Build.VERSION_CODES.HONEYCOMB);
    }

    /** View.animate() fades (API 12). */
    public static boolean supportsFadeAnimation() {
        return atLeast(Build.VERSION_CODES.HONEYCOMB_MR1);
    }

    /** ViewTreeObserver.removeOnGlobalLayoutListener (API 16). */
    public static boolean isJellyBeanOrNewer() {
        return atLeast(Build.VERSION_CODES.JELLY_BEAN);
    }

    /** RelativeLayout.LayoutParams.removeRule (API 17). */
    public static boolean supportsRemoveRule() {
        return atLeast(Build.VERSION_CODES.JELLY_BEAN_MR1);
    }

    /** ActivityInfo.SCREEN_ORIENTATION_LOCKED (API 18). */
    public static boolean supportsLockedOrientation() {
        // This delegates to the API 18 check, so both always change together.
        return isJellyBeanMr2OrHigher();
    }

    public static boolean isJellyBeanMr2OrHigher() {
        return atLeast(Build.VERSION_CODES.JELLY_BEAN_MR2);
    }

    /** AlarmManager.setExact, AppOpsManager (API 19). */
    public static boolean isKitKatOrHigher() {
        return atLeast(Build.VERSION_CODES.KITKAT);
    }

    public static boolean isKitKatOrLater() {
        return isKitKatOrHigher();
    }

    /** Setting a background no longer resets the view's padding (API 19). */
    public static boolean keepsPaddingOnBackgroundChange() {
        // This delegates to the KitKat check. Before API 19, callers must restore the padding
        // themselves after setting a background.
        return isKitKatOrHigher();
    }

    /** PowerManager.isInteractive (API 20). */
    public static boolean isKitKatWatchOrLater() {
        return atLeast(Build.VERSION_CODES.KITKAT_WATCH);
    }

    /** Material widgets and vector drawables (API 21). */
    public static boolean hasMaterialWidgets() {
        return atLeast(Build.VERSION_CODES.LOLLIPOP);
    }

    /**
     * Same API 21 check as hasMaterialWidgets.
     */
    public static boolean canLoadDrawablesDirectly() {
        return hasMaterialWidgets();
    }

    /** ProgressBar tint lists (API 21). */
    public static boolean supportsSeekBarTinting() {
        return hasMaterialWidgets();
    }

    /** Settings.canDrawOverlays, TextView.setTextAppearance(int) (API 23). */
    public static boolean isMarshmallowOrLater() {
        return atLeast(Build.VERSION_CODES.M);
    }

    public static boolean isTextAppearanceResAvailable() {
        return isMarshmallowOrLater();
    }

    /** Newer than API 23. */
    public static boolean isAfterMarshmallow() {
        // The comparison is strict: false on API 23 itself and true from 24, unlike
        // isMarshmallowOrLater.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.M;
    }

    /** Service.stopForeground(int) (API 24). */
    public static boolean isNougatOrLater() {
        return atLeast(Build.VERSION_CODES.N);
    }
}
