/*
 * Opens the pro version's store page, falling back to its download page.
 */
package com.lorvonix.tools.sharing;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorvonix.tools.app.AppInfo;

public class UrlOpener {
    /**
     * The tracked market URL is tried first. If starting it throws, the plain pro download URL is
     * tried, and false is returned only when both attempts fail. AppInfo is built outside the try,
     * so an error there propagates to the caller.
     */
    public boolean openLink(Context context, String source, String trackingCampaign) {
        boolean started = true;
        AppInfo appInfo = new AppInfo(context);
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appInfo.getTrackedProMarketUrl(source, trackingCampaign))));
        } catch (Exception error) {
            // Fallback
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appInfo.getProDownloadUrl())));
            } catch (Exception e) {
                started = false;
            }
        }
        return started;
    }
}
