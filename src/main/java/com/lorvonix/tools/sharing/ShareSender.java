package com.lorvonix.tools.sharing;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorvonix.tools.R;

/**
 * Recommends the app to others by e-mail, SMS or Facebook, with a text naming the app and its
 * download link. Each method returns false when no app can take the message.
 */
public class ShareSender {
    private Context context;
    private String appName;
    private String downloadUrl;

    public ShareSender(Context context, String appName, String downloadUrl) {
        this.context = context;
        this.appName = appName;
        this.downloadUrl = downloadUrl;
    }

    private String getText() {
        return context.getString(R.string.userengagement_share_text, appName, downloadUrl);
    }

    public boolean shareByEmail() {
        // ACTION_SENDTO with a bare mailto: URI offers only mail apps, and leaves the recipient
        // for the user to enter.
        Intent i = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        i.putExtra(Intent.EXTRA_SUBJECT, appName);
        i.putExtra(Intent.EXTRA_TEXT, getText());
        return start(i);
    }

    public boolean shareBySms() {
        Intent i = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        // Messaging apps read the text from sms_body, not from EXTRA_TEXT.
        i.putExtra("sms_body", getText());
        return start(i);
    }

    public boolean shareOnFacebook() {
        // Encoding keeps any ? or & of the link inside the u parameter.
        return start(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.facebook.com/sharer/sharer.php?u=" + Uri.encode(downloadUrl))));
    }

    /**
     * Every failure to start, including no matching app, becomes false and is never thrown.
     */
    private boolean start(Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception error) {
            return false;
        }
    }
}
