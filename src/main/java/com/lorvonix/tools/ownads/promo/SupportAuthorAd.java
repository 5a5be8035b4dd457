/*
 * Promo that asks the user to support the author and is available in every case. It opens a
 * confirm dialog whose wording depends on the days since first run, and a yes answer opens a link.
 */
package com.lorvonix.tools.ownads.promo;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.format.DateUtils;

import com.lorvonix.tools.dialogs.ConfirmDialog;
import com.lorvonix.tools.dialogs.DialogHelper;
import com.lorvonix.tools.R;
import com.lorvonix.tools.sharing.UrlOpener;
import com.lorvonix.tools.app.AppStats;

public class SupportAuthorAd extends AdItem {
    public SupportAuthorAd(Context context, int iconResId) {
        // The base class receives null, and the real message then comes from a string resource.
        super(iconResId, null);
        this.message = context.getString(R.string.ownads_support_author);
    }

    @Override
    public boolean isAvailable(Context context) {
        return true;
    }

    @Override
    public void show(Context context) {
        long firstRunTime = AppStats.getFirstRunTime(context);
        long timeSinceFirstRun = System.currentTimeMillis() - firstRunTime;
        // Integer division drops partial days; for example, 45.5 days of milliseconds gives 45,
        // which passes the 30-day test and selects the message with the day count.
        long daysSinceFirstRun = timeSinceFirstRun / DateUtils.DAY_IN_MILLIS;
        String msg;
        if (daysSinceFirstRun >= 30) {
            msg = String.format(context.getString(R.string.ownads_support_author_message_days),
                    daysSinceFirstRun);
        } else {
            msg = context.getString(R.string.ownads_support_author_message);
        }

        // The context must be the support-library activity type FragmentActivity or the cast throws; the tag ties
        // the answer back to onDialogResult.
        new DialogHelper((FragmentActivity) context).show("supportAuthor",
                ConfirmDialog.newInstance(context.getString(R.string.ownads_support_author_title),
                        msg,
                        context.getString(R.string.ownads_translate_button_yes),
                        context.getString(R.string.ownads_translate_button_no),
                        null));
    }

    /**
     * This is called for every tag AdManager forwards; only "supportAuthor", the tag used by show,
     * opens the link, so answers to other ads' dialogs are ignored.
     */
    public void onDialogResult(Context context, String tag) {
        if (tag.equals("supportAuthor")) {
            new UrlOpener().openLink(context,
                    "ndAdSupportA",
                    "ndAdSupportA");
        }
    }
}
