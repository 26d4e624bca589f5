/*
 * Exercises the translator screen against a local HTTP server started once for the class, whose
 * translate URL is stored before each activity is built. `translate` fills the input, taps the
 * button and polls the main looper until a result or a new toast appears. The tests cover a
 * Marathi round trip, copying and speaking the result, and the empty-input and unreachable-server
 * messages. They also cover language swapping, the Enter key hiding the keyboard, and the three
 * image-source choices with their permission check.
 */
package com.zalraria.easymarathivoicetypingkeyboard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;

import com.zalraria.easymarathivoicetypingkeyboard.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import app.prefs.ApplicationPrefs;
import loopback.LoopbackServers;

@RunWith(RobolectricTestRunner.class)
public class MarathiTranslateTest {
    /**
     * Port 18081 is where the loopback servers answer translate requests.
     */
    static final String TRANSLATE_URL = "http://127.0.0.1:18081/translate";

    private MarathiTranslate activity;

    /**
     * The servers start once per class; every test only points the app at them.
     */
    @BeforeClass
    public static void startServers() {
        LoopbackServers.start();
    }

    @Before
    public void setUp() {
        // The URL is stored before the activity is built so the screen reads the loopback address.
        ApplicationPrefs.setTranslateUrl(TRANSLATE_URL);
        activity = Robolectric.buildActivity(MarathiTranslate.class).setup().get();
    }

    /** Clicks translate and waits (bounded) until the background request has answered. */
    private void translate(String text) throws InterruptedException {
        // The toast count is taken before the tap so the loop can tell a new message from an
        // earlier one.
        int toasts = ShadowToast.shownToastCount();
        // The result is cleared first so that text left from an earlier call doesn't end the wait
        // at once.
        activity.resultText.setText("");
        activity.inputText.setText(text);
        activity.findViewById(R.id.btn_translate).performClick();
        // The wait ends on a non-empty result, on any new toast, or after 100 rounds of 50 ms,
        // which is about 5 seconds.
        for (int i = 0; i < 100 && activity.resultText.getText().length() == 0 && ShadowToast.shownToastCount() == toasts; i++) {
            Thread.sleep(50);
            // The reply arrives on a background thread, and idling runs whatever it posted back to
            // the main thread.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void goodMorningComesBackInMarathiAndCanBeCopiedAndSpoken() throws Exception {
        translate("good morning");
        String result = activity.resultText.getText().toString();
        // The expected text is the shared constant from CBTranslatorWatcherServiceTest, so both
        // tests rely on the same server answer.
        assertEquals(CBTranslatorWatcherServiceTest.GOOD_MORNING_MR, result);

        activity.copyButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(ClipboardManager.class);
        assertEquals(result, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.copied), ShadowToast.getTextOfLatestToast());
        // A copy also sets "preference_active", which the empty-result test checks stays false.
        assertTrue(activity.preferences.getBoolean("preference_active", false));

        // Before speaking, the music stream gets a non-zero volume and the "mr" locale with the
        // app's country code is marked available.
        activity.getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        ShadowTextToSpeech.addLanguageAvailability(new Locale("mr", activity.getString(R.string.first_country_code)));
        activity.speakResultButton.performClick();
        // The check reads the last text handed to the first speech engine.
        assertEquals(result, shadowOf(activity.firstTextToSpeech).getLastSpokenText());
    }

    @Test
    public void emptyInputAndUnreachableServerLeaveNoResult() throws Exception {
        // Input of only spaces counts as empty and gives the prompt toast, so the wait ends on
        // that toast.
        translate("   ");
        assertEquals(activity.getString(R.string.prompt_input_empty), ShadowToast.getTextOfLatestToast());

        // Port 1 on the loopback address has no server, so the request fails and the wait ends on
        // the no-connection toast.
        ApplicationPrefs.setTranslateUrl("http://127.0.0.1:1/translate");
        translate("good morning");
        assertEquals(activity.getString(R.string.internet_not_connected), ShadowToast.getTextOfLatestToast());
        assertEquals("", activity.resultText.getText().toString());

        // Nothing is copied from an empty result.
        activity.copyButton.performClick();
        // Preferences start fresh in each test, so false here means the copy did nothing.
        assertFalse(activity.preferences.getBoolean("preference_active", false));
    }

    @Test
    public void swappingTranslatesTheOtherWay() throws Exception {
        activity.findViewById(R.id.btn_swap_languages).performClick();
        // After the swap the source language is "mr", so the Marathi constant must come back as
        // the English phrase.
        assertEquals("mr", activity.sourceLanguage);
        translate(CBTranslatorWatcherServiceTest.GOOD_MORNING_MR);
        assertEquals("good morning", activity.resultText.getText().toString());
    }

    @Test
    public void enterHidesKeyboardAndImageSourcesOpenWithPermissionChecks() {
        InputMethodManager imm = activity.getSystemService(InputMethodManager.class);
        imm.showSoftInput(activity.inputText, 0);
        activity.inputText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertFalse(shadowOf(imm).isSoftInputVisible());

        // Choice 0 is the camera: the camera permission is requested and no image-capture intent
        // is started before it is granted.
        chooseImageSource(0);
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertNotEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).getNextStartedActivity().getAction());

        // Choice 1 picks from the gallery and choice 2 opens a chooser.
        chooseImageSource(1);
        assertEquals(Intent.ACTION_PICK, shadowOf(activity).getNextStartedActivity().getAction());
        chooseImageSource(2);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
    }

    /**
     * Opens the image-source dialog and clicks the list item at index `which`, then runs work
     * posted by that click.
     */
    private void chooseImageSource(int which) {
        activity.findViewById(R.id.btn_image_source).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The position also serves as the row id, and no row view is needed for the click to reach
        // the dialog's listener.
        dialog.getListView().performItemClick(null, which, which);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
