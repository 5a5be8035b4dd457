package com.lorvonix.tools.sharing;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorvonix.tools.app.AppInfo;

public class ContactSupportLauncher {
    /**
     * Opens an e-mail to the support address, with the app name and version in the subject.
     * Returns false when no app can send it.
     */
    public boolean openContactSupport(Context context) {
        // The broad catch also covers failures while building AppInfo, not only a missing mail
        // app. Any of them returns false.
        try {
            AppInfo appInfo = new AppInfo(context);
            // SENDTO with a mailto URI limits the choice to e-mail apps.
            Intent i = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + appInfo.getSupportEmail()));
            i.putExtra(Intent.EXTRA_SUBJECT, appInfo.getAppName() + " " + appInfo.getVersionLabel());
            context.startActivity(i);
            return true;
        } catch (Exception error) {
            return false;
        }
    }
}
