/*
 * Checks that remove-ads, stored through KeyboardPrefs.setRemoveAds, is what removes the banner
 * ad: a HowToUseActivity built before the flag is set holds one AdView, and one built afterwards
 * has an empty banner.
 */
package app.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.zalraria.easymarathivoicetypingkeyboard.R;
import com.zalraria.easymarathivoicetypingkeyboard.activity.HowToUseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoveAdsPremiumTest {

    /** Remove-ads bought in the settings (setRemoveAds) is what the other screens read as premium. */
    @Test
    public void removeAdsHidesTheBannerOfAPremiumScreen() {
        HowToUseActivity free = Robolectric.buildActivity(HowToUseActivity.class).setup().get();
        LinearLayout banner = free.findViewById(R.id.banner);
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof AdView);

        // The flag is read when a screen is built, so a second activity is created rather than the
        // first one checked again.
        new KeyboardPrefs(free).setRemoveAds(true);
        HowToUseActivity premium = Robolectric.buildActivity(HowToUseActivity.class).setup().get();
        assertEquals(0, ((LinearLayout) premium.findViewById(R.id.banner)).getChildCount());
    }
}
