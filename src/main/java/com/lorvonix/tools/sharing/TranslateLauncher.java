/*
 * Opens the translation address from AppInfo through the system chooser.
 */
package com.lorvonix.tools.sharing;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorvonix.tools.app.AppInfo;

public class TranslateLauncher {
    private static String translateTag = "Translate";

    /**
     * Any exception, such as a malformed address or no activity to handle it, is swallowed and
     * reported as false.
     */
    public boolean openTranslate(Context context)
    {
        try {
            AppInfo appInfo = new AppInfo(context);
            context.startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(appInfo.getTranslationUrl())), null));
            return true;
        } catch (Exception error) {}
        return false;
    }
}
