/*
 * Checks that pressing buy on the remove-ads screen, with no payment completed in the test
 * environment, leaves the ad-free flag off and the screen open.
 */
package com.zalraria.easymarathivoicetypingkeyboard.activity;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zalraria.easymarathivoicetypingkeyboard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.prefs.KeyboardPrefs;

@RunWith(RobolectricTestRunner.class)
public class RemoveAdsActivityTest {

    @Test
    public void buyingWithoutAPaymentLeavesTheAdsOn() {
        RemoveAdsActivity activity = Robolectric.buildActivity(RemoveAdsActivity.class).setup().get();
        activity.findViewById(R.id.btn_buy_remove_ads).performClick();
        // Runs work posted by the buy tap before the stored flag is read.
        shadowOf(Looper.getMainLooper()).idle();

        // A new prefs object reads the stored value, not state held by the activity.
        assertFalse(new KeyboardPrefs(activity).getRemoveAds());
        assertFalse(activity.isFinishing());
    }
}
