/*
 * Checks that the help screen's back image closes it. Also checks that the exit screen finishes
 * itself on a timer that does not fire while the activity is paused.
 */
package com.zalraria.easymarathivoicetypingkeyboard.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalraria.easymarathivoicetypingkeyboard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.prefs.ApplicationPrefs;

@RunWith(RobolectricTestRunner.class)
public class HelpExitScreensTest {
    @Test
    public void howToUseBackCloses() {
        HowToUseActivity activity = Robolectric.buildActivity(HowToUseActivity.class).setup().get();
        activity.findViewById(R.id.ImageBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitClosesTheTaskWithoutAnAd() {
        // Ads are switched on, yet the test expects the exit screen to finish on its timer alone.
        ApplicationPrefs.setAdMobAdsShow("true");
        ExitActivity activity = Robolectric.buildActivity(ExitActivity.class).setup().get();
        activity.onBackPressed();
        // Not finishing at 2900 ms but finishing 100 ms later pins the delay between 2.9 and 3
        // seconds after the back press.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertFalse(activity.isFinishing());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitWaitsForTheAdToBeDismissed() {
        ActivityController<ExitActivity> controller = Robolectric.buildActivity(ExitActivity.class).setup();
        // The activity is paused, as an ad shown over the screen would pause it. It must not
        // finish during five seconds of pause, and must finish within one second of resuming.
        controller.pause();
        ShadowLooper.idleMainLooper(5000, TimeUnit.MILLISECONDS);
        assertFalse(controller.get().isFinishing());
        controller.resume();
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertTrue(controller.get().isFinishing());
    }
}
