package app.prefs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;

import com.zalraria.easymarathivoicetypingkeyboard.activity.SplashActivity;
import com.zalraria.easymarathivoicetypingkeyboard.activity.TakePermission;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The splash's entry interstitial (later launches) must always end on the next screen. */
@RunWith(RobolectricTestRunner.class)
public class AdHelperSplashTest {
    private SplashActivity splash;

    @Before
    public void setUp() {
        splash = Robolectric.buildActivity(SplashActivity.class).get();
        Settings.Secure.putString(splash.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, "other/.Ime");
        ApplicationPrefs.setAdMobAdsShow("true");
    }

    private String next() {
        Intent intent = shadowOf(splash).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Reaching the day's click limit turns ads off until a later date; the splash then goes on at once. */
    @Test
    public void clickLimitTurnsAdsOffForTheDay() {
        ApplicationPrefs.setGTap(2);
        AdHelper.showAd();
        assertEquals("true", ApplicationPrefs.getAdMobAdsShow());
        AdHelper.showAd();
        assertEquals("false", ApplicationPrefs.getAdMobAdsShow());
        Long.parseLong(ApplicationPrefs.getAdMobDateSave());
        AdHelper.showInterstitial(splash);
        assertEquals(TakePermission.class.getName(), next());
    }
}
