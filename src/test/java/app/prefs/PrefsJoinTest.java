package app.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.zalraria.easymarathivoicetypingkeyboard.R;
import com.zalraria.easymarathivoicetypingkeyboard.activity.HowToUseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefsJoinTest {

    /** A screen writes one name, another screen reads the other: both reach one value. */
    @Test
    public void joinedAppSettingsReachOneValue() {
        ApplicationPrefs.setShowAd("show");
        assertEquals("show", ApplicationPrefs.getAdStatus());
        assertEquals("show", ApplicationPrefs.getInterstitialStatus());
        ApplicationPrefs.setUrl("http://127.0.0.1:18080/");
        assertEquals("http://127.0.0.1:18080/", ApplicationPrefs.getBaseUrl());
        ApplicationPrefs.setCustomizeTheme("custom_themes");
        assertEquals("custom_themes", ApplicationPrefs.getCustomThemesPath());
        ApplicationPrefs.setAnimatedTheme("gif_themes");
        assertEquals("gif_themes", ApplicationPrefs.getGifThemesPath());
        ApplicationPrefs.setRewardedVideo("video");
        assertEquals("video", ApplicationPrefs.getRewardedAdId());
        ApplicationPrefs.setGNative("native");
        assertEquals("native", ApplicationPrefs.getNativeAdId());
        ApplicationPrefs.setPermissionGif("permission.gif");
        assertEquals("permission.gif", ApplicationPrefs.getGifFileName());
        ApplicationPrefs.setDataUrl("http://127.0.0.1:18080/files/");
        assertEquals("http://127.0.0.1:18080/files/", ApplicationPrefs.getThemeFileUrl());
        assertEquals("http://127.0.0.1:18080/files/", ApplicationPrefs.getGifBaseUrl());
    }

    /** The splash parses the date stamps and tests the first-run markers before anything is stored. */
    @Test
    public void freshInstallDefaultsLetTheSplashRun() {
        assertEquals(0L, Long.parseLong(ApplicationPrefs.getFbDateSave()));
        assertEquals(0L, Long.parseLong(ApplicationPrefs.getAdMobDateSave()));
        assertEquals("", ApplicationPrefs.getOneTime());
        assertEquals("", ApplicationPrefs.getFcmId());
        KeyboardPrefs prefs = new KeyboardPrefs(RuntimeEnvironment.getApplication());
        Color.parseColor(prefs.getBackgroundColor());
        Color.parseColor(prefs.getForegroundColor());
        Color.parseColor(prefs.getCenterForeground());
        assertEquals(prefs.getBackgroundColor().toUpperCase(), prefs.getBackgroundColor());
        assertEquals("ENABLE VOICE TYPING", prefs.getPermissionText());
        assertEquals("show", prefs.getShowBorder());
    }

    @Test
    public void joinedKeyboardSettingsReachOneValue() {
        Context context = RuntimeEnvironment.getApplication();
        new KeyboardPrefs(context).setSelectGif("theme");
        new KeyboardPrefs(context).setThemeType("gif");
        assertEquals("gif", new KeyboardPrefs(context).getSelectThemeType());
        new KeyboardPrefs(context).setIconColor("#FF0000");
        assertEquals("#FF0000", new KeyboardPrefs(context).getTopForegroundColor());
        new KeyboardPrefs(context).setPermission("granted");
        assertEquals("granted", new KeyboardPrefs(context).getVoicePermission());
    }

    /** Remove-ads bought in the settings (setRemoveAds) is what the other screens read as premium. */
    @Test
    public void removeAdsHidesTheBannerOfAPremiumScreen() {
        HowToUseActivity free = Robolectric.buildActivity(HowToUseActivity.class).setup().get();
        LinearLayout banner = free.findViewById(R.id.banner);
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof AdView);

        new KeyboardPrefs(free).setRemoveAds(true);
        HowToUseActivity premium = Robolectric.buildActivity(HowToUseActivity.class).setup().get();
        assertEquals(0, ((LinearLayout) premium.findViewById(R.id.banner)).getChildCount());
    }
}
