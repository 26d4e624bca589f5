/*
 * Checks the settings screen: switch rows flip and persist keyboard preferences, and the other
 * rows start the expected screens or send intents. `click` taps a view and returns the next
 * started intent, consuming it from the shadow queue. Share text and package name are stored in
 * app prefs before the activity is built, because the screen uses them when a row is tapped.
 */
package com.zalraria.easymarathivoicetypingkeyboard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zalraria.easymarathivoicetypingkeyboard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.prefs.ApplicationPrefs;
import app.prefs.KeyboardPrefs;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /**
     * Returns null for rows that only toggle a setting; the switch tests ignore the return value.
     */
    private Intent click(SettingActivity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void switchRowsStoreTheirSetting() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        KeyboardPrefs prefs = new KeyboardPrefs(activity);
        // The starting values are read first, so the test holds whether each default is on or off.
        boolean sound = prefs.getSound(), vibration = prefs.getVibration();
        boolean popup = prefs.getPopup(), caps = prefs.getAutoCapitalize();

        click(activity, R.id.rl_sound);
        click(activity, R.id.rl_vibrate);
        click(activity, R.id.rl_popup);
        click(activity, R.id.rl_auto_capitalize);

        // A single tap on each row flips exactly that setting in storage.
        assertEquals(!sound, prefs.getSound());
        assertEquals(!vibration, prefs.getVibration());
        assertEquals(!popup, prefs.getPopup());
        assertEquals(!caps, prefs.getAutoCapitalize());
        // The switch on screen follows the stored value.
        assertEquals(!sound, activity.soundSwitch.isChecked());
        assertEquals(!caps, activity.autoCapitalizeSwitch.isChecked());

        // A second screen reads vibration and popup from storage, which shows the change persisted
        // rather than living only in the first screen.
        SettingActivity reopened = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(!vibration, reopened.vibrateSwitch.isChecked());
        assertEquals(!popup, reopened.popupSwitch.isChecked());
    }

    @Test
    public void rowsOpenScreensAndSendIntents() {
        // Values are stored before the build so the share and more-apps rows read them.
        ApplicationPrefs.setShareText("Try the Marathi keyboard");
        ApplicationPrefs.setPackagename("Dev");
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();

        assertEquals(HowToUseActivity.class.getName(), click(activity, R.id.btn_how_to_use).getComponent().getClassName());
        Intent voice = click(activity, R.id.btn_voice_typing);
        assertEquals(VoiceTypingActivity.class.getName(), voice.getComponent().getClassName());
        // Voice typing opened from settings carries "home" as its screen, unlike the "permission"
        // value the set-up chain uses.
        assertEquals("home", voice.getStringExtra("screen"));
        assertEquals(ThemeListActivity.class.getName(), click(activity, R.id.btn_themes).getComponent().getClassName());

        Intent share = click(activity, R.id.btn_share);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser wraps a send intent whose text is the stored share text.
        assertEquals("Try the Marathi keyboard",
                ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        Intent rate = click(activity, R.id.btn_rate);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The rate link contains this app's package name.
        assertTrue(rate.getDataString().contains(activity.getPackageName()));
        // The more-apps link ends with the stored package name as the developer id.
        assertEquals("https://play.google.com/store/apps/developer?id=Dev",
                click(activity, R.id.btn_more_apps).getDataString());
        Intent feedback = click(activity, R.id.btn_feedback);
        assertEquals(Intent.ACTION_SEND, feedback.getAction());
        // Feedback goes to exactly one email address.
        assertEquals(1, feedback.getStringArrayExtra(Intent.EXTRA_EMAIL).length);
    }

    @Test
    public void removeAdsStaysUnpaid() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The remove-ads row leaves the flag off and the settings screen open.
        click(activity, R.id.btn_remove_ads);
        assertFalse(new KeyboardPrefs(activity).getRemoveAds());
        assertFalse(activity.isFinishing());
    }
}
