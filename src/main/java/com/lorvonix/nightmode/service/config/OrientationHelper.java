package com.lorvonix.nightmode.service.config;

import android.content.Context;
import android.content.pm.ActivityInfo;

import com.lorvonix.tools.ApplyCompat;
import com.lorvonix.tools.DeviceInfo;

public class OrientationHelper {
    /**
     * API 18 and up keep whatever orientation is current. Older devices fall back to the natural
     * orientation from DeviceInfo.
     */
    public static int getDefaultScreenOrientation(Context context) {
        if (ApplyCompat.supportsLockedOrientation())
            return ActivityInfo.SCREEN_ORIENTATION_LOCKED;

        // Returns SCREEN_ORIENTATION_LOCKED when locked orientation is supported; otherwise the value
        // comes from the device rotation check.
        return DeviceInfo.getNaturalOrientation(context);
    }
}
