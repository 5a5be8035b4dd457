/*
 * Checks and requests the permission to draw over other apps across platform levels. From
 * Marshmallow on, the platform check is used. From KitKat up to Marshmallow, the app op is queried
 * by reflection. Earlier levels always report the permission as granted. openOverlaySettings
 * chooses between the overlay settings screen and the app's own settings page.
 */
package com.lorvonix.tools.permissions;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;

import java.lang.reflect.Method;

import com.lorvonix.tools.ApplyCompat;
import com.lorvonix.tools.app.AppSettingsOpener;

public class OverlayPermissions {
    public static boolean isOverlayPermissionGranted(Context context) {
        if (ApplyCompat.isMarshmallowOrLater()) {
            return Settings.canDrawOverlays(context);
        }
        if (ApplyCompat.isKitKatOrLater()) {
            return (checkOverlayAppOp(context));
        } else {
            // Older platforms have no runtime check.
            return true;
        }
    }

    private static boolean checkOverlayAppOp(Context context) {
        boolean result = false;
        // Any exception from the service lookup, the reflective call or the cast leaves result
        // false, so a failed query reads as not granted.
        try {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            // 24 is the system alert window app op
            Method method = AppOpsManager.class.getMethod("checkOp", int.class, int.class, String.class);
            int mode = (int) method.invoke(manager, 24, Binder.getCallingUid(), context.getApplicationContext().getPackageName());
            // Only MODE_ALLOWED counts; ignored, errored or default modes all give false.
            result = (mode == AppOpsManager.MODE_ALLOWED);
        } catch (Exception ignore) {
        }
        return result;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static void openOverlaySettings(Context context, boolean preferAppSettings) {
        // App settings are used only when requested and the platform is newer than Marshmallow.
        // Otherwise the dedicated overlay screen is tried, and if no activity handles it, the app
        // settings page is opened instead.
        if (preferAppSettings && ApplyCompat.isAfterMarshmallow()) {
            AppSettingsOpener.openAppSettings(context);
        } else {
            try {
                context.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION));
            } catch (ActivityNotFoundException ignore) {
                AppSettingsOpener.openAppSettings(context);
            }
        }
    }
}
