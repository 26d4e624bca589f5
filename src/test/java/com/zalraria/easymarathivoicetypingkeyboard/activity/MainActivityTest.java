/*
 * Drives the home screen under Robolectric and checks which screen or service each control starts.
 * `open` builds the activity with an optional "screen" extra and runs pending main-looper work.
 * `click` taps a view and pops the next started intent from the shadow's queue, so each check
 * consumes exactly one start. With overlay permission granted, the start and stop buttons start
 * and stop the translator service. Without it, the start button opens the overlay-permission
 * settings page instead. The "permission" and "voice" extras make the screen forward itself along
 * the set-up chain instead of staying on the home buttons.
 */
package com.zalraria.easymarathivoicetypingkeyboard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;

import com.zalraria.easymarathivoicetypingkeyboard.R;
import com.zalraria.easymarathivoicetypingkeyboard.fencytext.FancyTextArt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;

import app.art.screens.ChooseArtActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Builds a fresh home screen; a null screen gives the plain home screen, any other value is
     * passed as the "screen" extra.
     */
    private MainActivity open(String screen) {
        // The intent has no component; `buildActivity` supplies MainActivity as the target.
        Intent intent = new Intent();
        if (screen != null) {
            intent.putExtra("screen", screen);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Runs work the activity posted during start-up, so any forwarding it does is already
        // recorded when the caller inspects it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Taps the view and returns the started intent, or null if the tap started nothing.
     */
    private Intent click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        // `getNextStartedActivity` removes the intent it returns, so a later call sees only what
        // was started after this one.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void homeButtonsOpenTheirScreens() {
        // Overlay permission is granted first, so the start-translator button starts the service
        // rather than opening the permission page.
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity activity = open(null);
        ShadowActivity shadow = shadowOf(activity);
        // A launch without a "screen" extra must start nothing by itself, which also leaves the
        // queue empty for the checks below.
        assertNull(shadow.getNextStartedActivity());

        assertEquals(FancyTextArt.class.getName(), click(activity, R.id.btn_home_fancy_text).getComponent().getClassName());
        assertEquals(ChooseArtActivity.class.getName(), click(activity, R.id.btn_home_choose_art).getComponent().getClassName());
        assertEquals(MarathiTranslate.class.getName(), click(activity, R.id.btn_home_translate).getComponent().getClassName());
        assertEquals(VoiceTypingActivity.class.getName(), click(activity, R.id.btn_home_voice_typing).getComponent().getClassName());
        assertEquals(ThemeListActivity.class.getName(), click(activity, R.id.btn_home_themes).getComponent().getClassName());
        assertEquals(SettingActivity.class.getName(), click(activity, R.id.btn_home_settings).getComponent().getClassName());

        // Services are recorded on separate started and stopped queues, so these two checks don't
        // consume the activity queue.
        activity.findViewById(R.id.btn_home_start_translator).performClick();
        assertEquals(CBTranslatorWatcherService.class.getName(), shadow.getNextStartedService().getComponent().getClassName());
        activity.findViewById(R.id.btn_home_stop_translator).performClick();
        assertEquals(CBTranslatorWatcherService.class.getName(), shadow.getNextStoppedService().getComponent().getClassName());

        // Back on the home screen opens the exit screen instead of just leaving.
        activity.onBackPressed();
        assertEquals(ExitActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        // Text art comes back to a new home screen itself, so this one closes.
        Intent art = click(activity, R.id.btn_home_text_art);
        // This tap runs last because it finishes the activity under test.
        assertEquals(TextArtActivity.class.getName(), art.getComponent().getClassName());
        // The "backflg" extra tells the text-art screen to open a new home screen when it is left,
        // which TextArtActivityTest checks from the other side.
        assertTrue(art.getBooleanExtra("backflg", false));
        assertTrue(activity.isFinishing());
    }

    /**
     * Each set-up step is launched separately, and only the first intent it starts is checked.
     */
    @Test
    public void setUpGoesOnToVoiceTypingAndEndsOnTheDoneScreen() {
        // A "permission" launch forwards to voice typing and carries the same "screen" value on.
        Intent voice = shadowOf(open("permission")).getNextStartedActivity();
        assertEquals(VoiceTypingActivity.class.getName(), voice.getComponent().getClassName());
        assertEquals("permission", voice.getStringExtra("screen"));

        // A "voice" launch, the extra ThemeListActivityTest's next button sends, ends the chain on
        // the done screen.
        Intent done = shadowOf(open("voice")).getNextStartedActivity();
        assertEquals(DoneActivity.class.getName(), done.getComponent().getClassName());
        // The done screen is built from the exact intent the home screen produced, so it sees the
        // same extras.
        DoneActivity doneActivity = Robolectric.buildActivity(DoneActivity.class, done).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The ad never fills here; the screen stays with its banner slot.
        assertEquals(1, ((ViewGroup) doneActivity.findViewById(R.id.banner)).getChildCount());
        // The done screen stays open after its banner slot is set up.
        assertFalse(doneActivity.isFinishing());
    }

    @Test
    public void withoutOverlayPermissionTheTranslatorAsksForItInstead() {
        // With overlay permission denied, the same button must send the user to the permission
        // page and start no service.
        ShadowSettings.setCanDrawOverlays(false);
        MainActivity activity = open(null);
        Intent intent = click(activity, R.id.btn_home_start_translator);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, intent.getAction());
        // The settings page is aimed at this app through its "package:" URI, for example
        // "package:" plus the test application's package name.
        assertEquals("package:" + activity.getPackageName(), intent.getDataString());
        // The service queue is empty, which confirms the permission request replaced the service
        // start rather than adding to it.
        assertNull(shadowOf(activity).getNextStartedService());
    }
}
