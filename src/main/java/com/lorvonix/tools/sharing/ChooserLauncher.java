/*
 * Opens the app's Facebook address through the system chooser and reports whether an activity
 * could be started.
 */
package com.lorvonix.tools.sharing;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorvonix.tools.app.AppInfo;

public class ChooserLauncher {
    public boolean openChooser(Context context)
    {
        AppInfo appInfo = new AppInfo(context);
        try {
            // A null title leaves the chooser's default heading. Any exception, including a bad
            // address or a missing handler, returns false.
            context.startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(appInfo.getFacebookUrl())), null));
            return true;
        } catch (Exception error) {}
        return false;
    }
}
