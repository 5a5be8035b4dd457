package com.lorvonix.tools.sharing;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorvonix.tools.app.AppInfo;

public class LinkLauncher {
    /**
     * Opens the maker's website. Returns false when no app can open it.
     */
    public boolean open(Context context) {
        // Any exception, including one from AppInfo, returns false.
        try {
            AppInfo appInfo = new AppInfo(context);
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + appInfo.getWebsite())));
            return true;
        } catch (Exception error) {
            return false;
        }
    }
}
