/*
 * Handles MainActivity's ad events. A click is reported through AdHelper.showAd, and a failed load
 * is ignored without a retry.
 */
package app.translate.service;

import com.zalraria.easymarathivoicetypingkeyboard.activity.MainActivity;

import app.prefs.AdHelper;

import com.google.android.gms.ads.AdListener;

public class MainAdListener extends AdListener {
    public final MainActivity activity;

    public MainAdListener(MainActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onAdClicked() {
        AdHelper.showAd();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
