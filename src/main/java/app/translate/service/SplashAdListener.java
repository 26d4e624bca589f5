package app.translate.service;

import com.zalraria.easymarathivoicetypingkeyboard.activity.SplashActivity;

import app.prefs.AdHelper;

/**
 * Splash interstitial listener; a load error or a closed ad both lead on to the next screen.
 */
public class SplashAdListener extends d.e.b.a.b.b_2 {
    public final SplashActivity activity;

    public SplashAdListener(SplashActivity activity) {
        this.activity = activity;
    }

    /**
     * A failed load goes straight on, so the splash never waits for an ad that will not come.
     */
    @Override
    public void a(int errorCode) {
        activity.openNextScreen();
    }

    @Override
    public void a() {
        activity.openNextScreen();
    }

    @Override
    public void c() {

    }

    @Override
    public void d() {
        // Shown only when an ad object exists and is ready.
        if (SplashActivity.getInterstitialAd(activity) != null && SplashActivity.getInterstitialAd(activity).e()) {
            // "notShow" blocks the ad; setting "show" first makes the fallback runnable skip its
            // navigation.
            if (!activity.splashState.equals("notShow")) {
                activity.splashState = "show";
                SplashActivity.getInterstitialAd(activity).g();
            }
        }
    }

    @Override
    public void q() {
        AdHelper.showAd();
    }

    @Override
    public void e() {
    }
}
