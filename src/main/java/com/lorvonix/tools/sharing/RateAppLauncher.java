/*
 * Opens the app's store page, with source and campaign tracking built into the address by AppInfo.
 */
package com.lorvonix.tools.sharing;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorvonix.tools.app.AppInfo;

public class RateAppLauncher {
    private static String rateTag = "Rate";

    /**
     * source and trackingCampaign are passed straight to AppInfo. Any exception while building or
     * starting the intent is caught, and false is returned.
     */
    public boolean openRatePage(Context context, String source, String trackingCampaign) {
        try {
            AppInfo appInfo = new AppInfo(context);
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(appInfo.getTrackedMarketUrl(source, trackingCampaign)));
            context.startActivity(i);
            return true;
        } catch (Exception error) {
            return false;
        }
    }
}
