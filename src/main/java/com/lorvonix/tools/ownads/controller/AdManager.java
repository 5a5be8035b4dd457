/*
 * Rotates through promo ads one at a time and keeps the current position across launches in
 * private shared preferences. The constructor keeps only the candidates that are available now. It
 * restores the saved index unless the number of such ads has changed. Each dismissal advances the
 * index, wrapping at the end, and reports the new selection to the callback. Dialog answers go out
 * to every active ad that shows a confirm dialog.
 */
package com.lorvonix.tools.ownads.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;

import com.lorvonix.tools.ownads.promo.AdFactory;
import com.lorvonix.tools.ownads.promo.AdItem;
import com.lorvonix.tools.ownads.promo.SupportAuthorAd;
import com.lorvonix.tools.ownads.promo.TranslateProAd;
import com.lorvonix.tools.ownads.promo.TranslationUpdateAd;

import java.util.ArrayList;

public class AdManager implements AdController {

    /**
     * Holds the candidates that passed isAvailable at construction, in factory order; advance
     * keeps currentIndex within its bounds.
     */
    protected ArrayList<AdItem> activeAds;
    protected int currentIndex;
    protected AdCallback callback;
    private SharedPreferences prefs;

    public AdManager(Context context) {
        // pick promo ads
        this(context, AdFactory.createAds(context));
    }

    public AdManager(Context context, AdItem[] adCandidates) {
        // internal preferences
        prefs = context.getApplicationContext().getSharedPreferences("spInternal", Context.MODE_PRIVATE);
        activeAds = new ArrayList<AdItem>();

        // keep only the ads that are available in this context
        for (int i = 0; i < adCandidates.length; i++) {
            if (adCandidates[i].isAvailable(context)) {
                activeAds.add(adCandidates[i]);
            }
        }

        // if number of ads changed since last time, reset ad id
        if (readLastAdCount() != activeAds.size()) {
            saveLastAdCount(activeAds.size());
            currentIndex = 0;
            saveCurrentAd();
        } else {
            loadCurrentAd();
        }
    }

    private int readLastAdCount() {
        return prefs.getInt("ownads_last_number_of_ads", -1/*default*/);
    }

    private void saveLastAdCount(int numAds) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("ownads_last_number_of_ads", numAds);
        editor.apply();
    }

    private void loadCurrentAd() {
        currentIndex = prefs.getInt("ownads_current_ad", 0/*default is first ad*/);
    }

    private void saveCurrentAd() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("ownads_current_ad", currentIndex);
        editor.apply();
    }

    /**
     * Moves to the next ad and saves it; with 3 ads, index 2 becomes 3, which wraps to 0.
     */
    private void advance() {
        if (activeAds.size() == 0) {
            currentIndex = 0;/* no ad to advance to */
        } else {
            currentIndex++;
            if (currentIndex >= activeAds.size()) {
                /* wrap around */
                currentIndex = 0;
            }
        }
        saveCurrentAd();
    }

    @Override
    public void showAd(Context context, int adIndex) {
        // adIndex must be a valid position in activeAds, or get throws IndexOutOfBoundsException.
        activeAds.get(adIndex).show(context);
    }

    @Override
    public void onAdDismissed(int adIndex) {
        // rotate to the next ad
        advance();

        notifyCallback();
    }


    @Override
    public void setCallback(AdCallback callback) {
        this.callback = callback;
        notifyCallback();
    }

    private void notifyCallback() {
        // The callback must be set first, because it is called with no null check; an empty list
        // reports null with index -1.
        if (activeAds.size() > 0) {
            callback.onAdSelected(activeAds.get(currentIndex), currentIndex);
        } else {
            callback.onAdSelected(null, -1);
        }
    }

    @Override
    public void onDialogResult(FragmentActivity context, String tag) {
        // Every active dialog ad receives the tag and acts only on its own; WebAppAd has no dialog
        // and is skipped.
        for (AdItem ad : activeAds) {
            if (ad instanceof TranslateProAd) {
                ((TranslateProAd) ad).onDialogResult(context, tag);
            } else if (ad instanceof TranslationUpdateAd) {
                ((TranslationUpdateAd) ad).onDialogResult(context, tag);
            } else if (ad instanceof SupportAuthorAd) {
                ((SupportAuthorAd) ad).onDialogResult(context, tag);
            }
        }
    }
}
