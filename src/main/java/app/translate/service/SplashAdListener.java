/*
 * Drives navigation from the splash interstitial. A failed load or a closed ad both open the next
 * screen. A loaded ad is shown unless splashState is "notShow".
 */
package app.translate.service;

import com.google.android.gms.ads.AdListener;
import com.zalraria.easymarathivoicetypingkeyboard.activity.SplashActivity;

import app.prefs.AdHelper;

public class SplashAdListener extends AdListener {
    public final SplashActivity activity;

    public SplashAdListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        activity.openNextScreen();
    }

    @Override
    public void onAdClosed() {
        activity.openNextScreen();
    }

    @Override
    public void onAdLeftApplication() {

    }

    @Override
    public void onAdLoaded() {
        if (SplashActivity.getInterstitialAd(activity) != null && SplashActivity.getInterstitialAd(activity).isLoaded()) {
            if (!activity.splashState.equals("notShow")) {
                // splashState becomes "show" before the ad is shown. From then on
                // SplashFallbackRunnable, which navigates only while the state is empty, does
                // nothing, and onAdClosed moves on instead.
                activity.splashState = "show";
                SplashActivity.getInterstitialAd(activity).show();
            }
        }
    }

    @Override
    public void onAdClicked() {
        AdHelper.showAd();
    }

    @Override
    public void onAdOpened() {
    }
}
