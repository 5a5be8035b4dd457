/*
 * Store promo for another app, offered while that app is not installed and the device meets its
 * minimum API level. Showing it opens the store listing and falls back to a web download page.
 */
package com.lorvonix.tools.ownads.promo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.lorvonix.tools.DeviceInfo;
import com.lorvonix.tools.R;

public class WebAppAd extends AdItem {
    protected String webDirName;
    protected String packageName;
    protected int minSdk;

    public WebAppAd(Context context, int iconResId, String appTitle,
                    String webDirName, String packageName, int minSdk) {
        super(iconResId, null);
        this.message = String.format(context.getString(R.string.ownads_try_our_app), appTitle);
        this.packageName = packageName;
        this.minSdk = minSdk;
        this.webDirName = webDirName;
    }

    @Override
    public boolean isAvailable(Context context) {
        return !DeviceInfo.isPackageInstalled(context, packageName)
                && Build.VERSION.SDK_INT >= minSdk;
    }

    @Override
    public void show(Context context) {
        try {
            String uriStr = "market://details?id=" + packageName;
            // The referrer is percent-encoded (%3D for '=', %26 for '&') so its utm fields stay
            // one query value instead of splitting into separate parameters.
            uriStr += "&referrer=utm_source%3D" + context.getPackageName() +
                    "%26utm_medium%3DndBanner%26utm_campaign%3DndAd";
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uriStr)));
        } catch (Exception e) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://www.appmaker.example/" + webDirName +
                                "/redirect.php?target=download")));
            } catch (Exception ee) {
                // If the fallback also fails, only the first exception is printed and nothing is
                // shown.
                e.printStackTrace();
            }
        }
    }
}
