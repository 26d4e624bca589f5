/*
 * Drives VoiceTypingActivity under Robolectric to check its record-audio permission flow. open
 * starts the activity with a "screen" extra that picks its mode, either "home" or "permission".
 * grant makes the shadow application hold the permission and then delivers the result callback by
 * hand. The home tests check that the voice button hides the guide, asks for RECORD_AUDIO and
 * stores "granted" in KeyboardPrefs only after a grant. The permission-screen tests check that
 * granting and skipping both move on to ThemeListActivity with screen "voice".
 */
package com.zalraria.easymarathivoicetypingkeyboard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.zalraria.easymarathivoicetypingkeyboard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.prefs.KeyboardPrefs;

@RunWith(RobolectricTestRunner.class)
public class VoiceTypingActivityTest {
    /**
     * setup() takes the activity through create, start and resume, so its views exist before a
     * test looks them up.
     */
    private static VoiceTypingActivity open(String screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoiceTypingActivity.class);
        intent.putExtra("screen", screen);
        return Robolectric.buildActivity(VoiceTypingActivity.class, intent).setup().get();
    }

    /**
     * Robolectric shows no system dialog, so both steps are needed: the shadow grant makes later
     * permission checks pass, and the direct callback is what the activity reacts to; request code
     * 1 is the same one the denial test passes.
     */
    private static void grant(VoiceTypingActivity activity) {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_GRANTED});
    }

    @Test
    public void enableButtonAsksForRecordAudioAndStoresTheGrantForTheKeyboard() {
        VoiceTypingActivity activity = open("home");
        // Runs one second of queued main-looper work before the guide's visibility is read.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_guide).getVisibility());

        activity.findViewById(R.id.txtVoice).performClick();

        assertEquals(View.GONE, activity.findViewById(R.id.ll_guide).getVisibility());
        assertEquals(Manifest.permission.RECORD_AUDIO,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // The click alone stores nothing; the stored value stays the empty string until a grant
        // result arrives.
        assertEquals("", new KeyboardPrefs(activity).getVoicePermission());
        grant(activity);
        assertEquals("granted", new KeyboardPrefs(activity).getVoicePermission());
        assertEquals("VOICE TYPING IS ENABLED", activity.voiceText.getText().toString());
    }

    @Test
    public void deniedRequestStoresNothing() {
        VoiceTypingActivity activity = open("home");
        activity.findViewById(R.id.txtVoice).performClick();
        // No shadow grant is made here, so only the denied result reaches the activity.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("", new KeyboardPrefs(activity).getVoicePermission());
        assertEquals("ENABLE VOICE TYPING", activity.voiceText.getText().toString());
    }

    @Test
    public void firstRunScreenGrantGoesOnToThemes() {
        VoiceTypingActivity activity = open("permission");
        grant(activity);
        // getNextStartedActivity hands back the start the shadow recorded after the grant, which
        // is expected to be the themes screen.
        Intent themes = shadowOf(activity).getNextStartedActivity();
        assertEquals(ThemeListActivity.class.getName(), themes.getComponent().getClassName());
        assertEquals("voice", themes.getStringExtra("screen"));
    }

    @Test
    public void firstRunScreenSkipGoesOnToThemes() {
        VoiceTypingActivity activity = open("permission");
        activity.findViewById(R.id.rl_skip).performClick();
        Intent themes = shadowOf(activity).getNextStartedActivity();
        assertEquals(ThemeListActivity.class.getName(), themes.getComponent().getClassName());
        assertEquals("voice", themes.getStringExtra("screen"));
        // Skipping also finishes the permission screen, which the grant test does not check.
        assertTrue(activity.isFinishing());
    }
}
