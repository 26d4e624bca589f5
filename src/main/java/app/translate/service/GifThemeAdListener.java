/*
 * Handles GifThemeActivity's ad events the same way as DoneAdListener and MainAdListener. A click
 * goes to AdHelper.showAd, and a failed load is dropped without a retry.
 */
package app.translate.service;

import com.google.android.gms.ads.AdListener;
import com.zalraria.easymarathivoicetypingkeyboard.activity.GifThemeActivity;

import app.prefs.AdHelper;

public class GifThemeAdListener extends AdListener {
    public final GifThemeActivity activity;

    public GifThemeAdListener(GifThemeActivity activity) {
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
