/*
 * Opens the next screen only while splashState is still empty. Once SplashAdListener has set it to
 * "show", navigation is left to the ad's close callback.
 */
package app.translate.service;

import com.zalraria.easymarathivoicetypingkeyboard.activity.SplashActivity;

public class SplashFallbackRunnable implements Runnable {
    public final SplashActivity activity;

    public SplashFallbackRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.splashState.equals("")) {
            activity.openNextScreen();
        }
    }
}
