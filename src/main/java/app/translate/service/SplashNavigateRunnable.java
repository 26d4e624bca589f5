/*
 * Opens the next screen whenever run, with no check, unlike SplashFallbackRunnable, which first
 * tests that splashState is empty.
 */
package app.translate.service;

import com.zalraria.easymarathivoicetypingkeyboard.activity.SplashActivity;

public class SplashNavigateRunnable implements Runnable {
    public final SplashActivity activity;

    public SplashNavigateRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.openNextScreen();
    }
}
