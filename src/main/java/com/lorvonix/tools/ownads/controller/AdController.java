/*
 * Contract for rotating promo ads: hosts show and dismiss ads by index, forward dialog answers,
 * and learn of each newly selected ad through AdCallback.
 */
package com.lorvonix.tools.ownads.controller;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.lorvonix.tools.ownads.promo.AdItem;

public interface AdController {
    public interface AdCallback {
        void onAdSelected(AdItem ad, int adIndex);
    }

    void setCallback(AdCallback callback);
    void showAd(Context context, int adIndex);
    void onAdDismissed(int adIndex);
    void onDialogResult(FragmentActivity context, String tag);
}
