package com.lorvonix.nightmode.service.config;

import android.content.Context;

import com.lorvonix.tools.ApplyCompat;
import com.lorvonix.tools.DeviceInfo;

public class ThemeHelper {
    public static int getThemeValue(Context context) {
        if (ApplyCompat.supportsLockedOrientation())
            return 14;

        // Returns the fixed value 14 when locked orientation is supported; otherwise the value
        // comes from the device rotation check.
        return DeviceInfo.getNaturalOrientation(context);
    }
}
