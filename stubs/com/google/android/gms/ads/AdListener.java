// Stand-in for com.google.android.gms.ads.AdListener (Google Mobile Ads SDK, pre-20 API), which cannot be had
// here: the base class of the app's ad listeners. Every callback does nothing until a subclass overrides it;
// the stand-in ads never fill, so only onAdFailedToLoad is ever called (with AdRequest.ERROR_CODE_NO_FILL).
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }

    public void onAdClicked() {
    }
}
