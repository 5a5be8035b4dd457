/*
 * Promo offering the pro edition in return for translating the app, shown while the system
 * language has no supported translation. Its confirm dialog is tagged "translate", and a yes
 * answer launches the translation flow.
 */
package com.lorvonix.tools.ownads.promo;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.lorvonix.tools.dialogs.ConfirmDialog;
import com.lorvonix.tools.dialogs.DialogHelper;
import com.lorvonix.tools.locale.LocaleManager;
import com.lorvonix.tools.R;
import com.lorvonix.tools.sharing.TranslateLauncher;

public class TranslateProAd extends AdItem {
    public TranslateProAd(Context context, int iconResId, String appTitle) {
        super(iconResId, null);
        // The message puts the app title into a format string that TranslationUpdateAd also uses.
        this.message = String.format(context.getString(R.string.ownads_get_pro_for_free), appTitle);
    }

    @Override
    public boolean isAvailable(Context context) {
        // offered only while the system language has no translation
        return !LocaleManager.getLocaleList().isSupported(LocaleManager.getSystemLocale().toTag());
    }

    @Override
    public void show(Context context) {
        // The title and message both name the system language, and the message also quotes the yes
        // label that appears on the dialog's button.
        new DialogHelper((FragmentActivity) context).show("translate",
                ConfirmDialog.newInstance(String.format(context.getString(R.string.ownads_translate_title), LocaleManager.getSystemLanguageName()),
                        String.format(context.getString(R.string.ownads_translate_message), LocaleManager.getSystemLanguageName(), context.getString(R.string.ownads_translate_button_yes)),
                        context.getString(R.string.ownads_translate_button_yes),
                        context.getString(R.string.ownads_translate_button_no),
                        null));
    }

    public void onDialogResult(Context context, String tag) {
        // Only the "translate" tag from show triggers the launcher, although AdManager passes
        // every tag here.
        if (tag.equals("translate")) {
            new TranslateLauncher().openTranslate(context);
        }
    }

}
