/*
 * Static helpers that read display, density, screen size, package and device facts from a Context
 * or the system. Most go through WindowManager's default display or the resources' DisplayMetrics
 * and Configuration. The root check combines build tags, a file probe and shell commands run
 * through canExecute. No state is kept between calls.
 */
package com.lorvonix.tools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import java.io.File;

public class DeviceInfo {

    /**
     * Compares the current display rotation with the current layout orientation.
     *
     * @param context
     * @return 0 if the rotation and orientation show a device whose natural orientation is landscape, 1 otherwise.
     */
    public static int getNaturalOrientation(Context context) {
        final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        final Configuration config = context.getResources().getConfiguration();
        final int rot = windowManager.getDefaultDisplay().getRotation();
        // Natural orientation is landscape when rotation and layout disagree. For example,
        // rotation 90 with a portrait layout, or rotation 0 with a landscape layout, gives
        // SCREEN_ORIENTATION_LANDSCAPE (0), while rotation 0 with a portrait layout gives
        // SCREEN_ORIENTATION_PORTRAIT (1).
        return ((rot == Surface.ROTATION_0 || rot == Surface.ROTATION_180) && config.orientation == Configuration.ORIENTATION_LANDSCAPE)
                || ((rot == Surface.ROTATION_90 || rot == Surface.ROTATION_270) && config.orientation == Configuration.ORIENTATION_PORTRAIT) ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    /**
     * NewApi is suppressed for getSize, which the version check below keeps off older releases.
     */
    @SuppressLint("NewApi")
    public static Point getScreenSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        Display display = wm.getDefaultDisplay();

        int width = 0, height = 0;

        // Both branches give the default display's size in pixels; the older branch uses the
        // deprecated getters.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
            width = display.getWidth();
            height = display.getHeight();
        } else {
            Point size = new Point();
            display.getSize(size);
            width = size.x;
            height = size.y;
        }
        
        return new Point(width, height);
    }
    
    public static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Unlike getDensity, these metrics come from the default display rather than from the
        // context's resources.
        wm.getDefaultDisplay().getMetrics(dm);
        return dm;
    }
    
    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static String getDensityBucket(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        String densityBucket;
        // Only exact bucket values match, so a 420 dpi screen falls to the default case.
        switch (dm.densityDpi) {
            case DisplayMetrics.DENSITY_LOW:
                densityBucket = "ldpi";
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                densityBucket = "mdpi";
                break;
            case DisplayMetrics.DENSITY_HIGH:
                densityBucket = "hdpi";
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                densityBucket = "xhdpi";
                break;
            case DisplayMetrics.DENSITY_XXHIGH:
                densityBucket = "xxhdpi";
                break;
            case DisplayMetrics.DENSITY_XXXHIGH:
                densityBucket = "xxxhdpi";
                break;
            case DisplayMetrics.DENSITY_TV:
                densityBucket = "tvdpi";
                break;
            default:
                // Rebuilds the dpi from density times DENSITY_DEFAULT (160), truncated; density
                // 2.625, for example, gives "unknown (420 dpi)".
                densityBucket = "unknown (" + String.valueOf((int) (dm.density * DisplayMetrics.DENSITY_DEFAULT)) + " dpi)";
        }
        
        return densityBucket;
    }
    
    public static String getScreenSizeBucket(Context context){
        String sizeBucket;
        // The mask keeps only the size bits of screenLayout and drops the other layout flags
        // packed into it.
        switch(context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK){
        case Configuration.SCREENLAYOUT_SIZE_SMALL:
            sizeBucket = "small";
            break;
        case Configuration.SCREENLAYOUT_SIZE_NORMAL:
            sizeBucket = "normal";
            break;
        case Configuration.SCREENLAYOUT_SIZE_LARGE:
            sizeBucket = "large";
            break;
        case Configuration.SCREENLAYOUT_SIZE_XLARGE: 
            sizeBucket = "xlarge";
            break;
        case Configuration.SCREENLAYOUT_SIZE_UNDEFINED:
            sizeBucket = "undefined";
            break;
        default:
            sizeBucket = "unknown";
        }
        
        return sizeBucket;
    }
    
    /**
     * Checks run in order and stop at the first hit: build tags, then the file, then the three
     * commands, which short-circuit the same way.
     */
    public static boolean isRooted() {
        // get from build info
        String buildTags = android.os.Build.TAGS;
        if (buildTags != null && buildTags.contains("test-keys")) {
            return true;
        }

        // check if /system/app/Superuser.apk is present
        try {
            File file = new File("/system/app/Superuser.apk");
            if (file.exists()) {
                return true;
            }
        } catch (Exception e1) {
            // ignore
        }
        
        // try executing commands
        return canExecute("/system/xbin/which su") || canExecute("/system/bin/which su") || canExecute("which su");
    }
    
    // executes a command on the system
    private static boolean canExecute(String command) {
        // Counts only a command that exits with status 0, e.g. "which su" finding su; the process
        // is destroyed after it ends.
        boolean retval = false;
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(command);
            // waitFor blocks the calling thread until the command finishes.
            retval = process.waitFor() == 0;
        } catch (Exception e) {
            // the command could not be run
        } finally {
            if (process != null) process.destroy();
        }

        return retval;
    }
    
    public static boolean isSystemApp(Context context) {
        String pkgName = context.getPackageName();
        String pathName;
        try {
            // Flag 0 requests no extra info; only sourceDir is used.
            ApplicationInfo appInfo = (context.getPackageManager()).getApplicationInfo(pkgName, 0);
            pathName = appInfo.sourceDir;
        } catch (PackageManager.NameNotFoundException t) {
            // An unknown package counts as not a system app.
            return false;
        }
        
        // Any install path outside /data/ counts as system, so /system/app/... gives true and
        // /data/app/... gives false.
        return !pathName.startsWith("/data/");
    }

    public static int dpToPx(Context context, int dp) {
        // Rounds up, so 5 dp at density 1.5 (7.5 px) becomes 8, while 10 dp (15.0 px) stays 15.
        return (int) Math.ceil(dpToPxExact(context, dp));
    }

    public static float dpToPxExact(Context context, int dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // No rounding; callers that need whole pixels use dpToPx.
        return dp * displayMetrics.density;
    }

    public static boolean isPackageInstalled(Context c, String targetPackage){
        PackageManager pm = c.getPackageManager();
        try {
            // Only whether the lookup throws matters; the returned info is discarded.
            pm.getPackageInfo(targetPackage,PackageManager.GET_ACTIVITIES);
        }
        catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }
}
