// Stand-in for com.google.android.gms.ads.InterstitialAd (Google Mobile Ads SDK, pre-20 API), which cannot be
// had here: a full-screen ad that never fills. loadAd ends in the listener's onAdFailedToLoad(ERROR_CODE_NO_FILL)
// on the main looper, isLoaded() stays false and show() only logs, so the app takes its own no-ad paths.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class InterstitialAd {

    private final Context context;
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        AdRequest.postNoFill(() -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
        Log.w("Ads", "Interstitial " + adUnitId + " in " + context + " is not loaded and cannot be shown.");
    }
}
