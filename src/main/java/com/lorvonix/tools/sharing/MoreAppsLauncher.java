/*
 * Opens the publisher search address from AppInfo in whatever app handles ACTION_VIEW.
 */
package com.lorvonix.tools.sharing;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorvonix.tools.app.AppInfo;

public class MoreAppsLauncher {
    private static String moreAppsTag = "MoreApps";

    /**
     * Returns false instead of throwing when building AppInfo, parsing the URI or starting the
     * activity fails, for example when no app can view the link.
     */
    public boolean openMoreApps(Context context) {
        try {
            AppInfo appInfo = new AppInfo(context);
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(appInfo.getPublisherSearchUrl()));
            context.startActivity(i);
            return true;
        } catch (Exception error) {
            return false;
        }
    }
}
