/*
 * Handles ad events for DoneActivity. A click is passed to AdHelper.showAd, and a failed load is
 * ignored, so nothing retries or falls back.
 */
package app.translate.service;

import app.prefs.AdHelper;

import com.google.android.gms.ads.AdListener;

import com.zalraria.easymarathivoicetypingkeyboard.activity.DoneActivity;

public class DoneAdListener extends AdListener {
    public final DoneActivity activity;

    public DoneAdListener(DoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }

    @Override
    public void onAdClicked() {
        AdHelper.showAd();
    }
}
