/*
 * Promo offering the pro edition for updating a translation, available while the app's current
 * locale tag is not marked as translated. Its dialog is tagged "translationUpdate", and a yes
 * answer launches the same translation flow as TranslateProAd.
 */
package com.lorvonix.tools.ownads.promo;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.lorvonix.tools.dialogs.ConfirmDialog;
import com.lorvonix.tools.dialogs.DialogHelper;
import com.lorvonix.tools.locale.LocaleManager;
import com.lorvonix.tools.R;
import com.lorvonix.tools.sharing.TranslateLauncher;

public class TranslationUpdateAd extends AdItem {
    public TranslationUpdateAd(Context context, int iconResId, String appTitle) {
        super(iconResId, null);
        // This uses the same message as TranslateProAd, so the banner text alone does not tell the
        // two apart.
        this.message = String.format(context.getString(R.string.ownads_get_pro_for_free), appTitle);
    }

    @Override
    public boolean isAvailable(Context context) {
        // offered only when the translation in use needs an update
        return !LocaleManager.getLocaleList().isTranslated(LocaleManager.getCurrentAppLocale().toTag());
    }

    @Override
    public void show(Context context) {
        // Title and message name the app's language, the one whose translation needs the update.
        new DialogHelper((FragmentActivity) context).show("translationUpdate",
                ConfirmDialog.newInstance(String.format(context.getString(R.string.ownads_update_translation_title), LocaleManager.getCurrentLocale().getDisplayLanguage()),
                        String.format(context.getString(R.string.ownads_update_translation_message), LocaleManager.getCurrentLocale().getDisplayLanguage(), context.getString(R.string.ownads_translate_button_yes)),
                        context.getString(R.string.ownads_translate_button_yes),
                        context.getString(R.string.ownads_translate_button_no),
                        null));
    }

    public void onDialogResult(Context context, String tag) {
        // The tag must match the one passed to DialogHelper in show; any other tag is ignored.
        if (tag.equals("translationUpdate")) {
            new TranslateLauncher().openTranslate(context);
        }
    }
}
