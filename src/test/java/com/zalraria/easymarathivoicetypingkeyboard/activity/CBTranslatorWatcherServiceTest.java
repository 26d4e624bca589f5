/*
 * Tests the clipboard watcher service. Copied text brings up a floating bubble, tapping it opens a
 * translation panel, and a timer hides the bubble. Loopback servers are started once for the
 * class. setUp points the translate address at them before building the service. copy triggers the
 * clipboard change and touch taps the collapsed bubble. Each test sets the overlay permission
 * first, and the last test shows that no bubble appears without it.
 */
package com.zalraria.easymarathivoicetypingkeyboard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zalraria.easymarathivoicetypingkeyboard.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

import java.util.concurrent.TimeUnit;

import app.prefs.ApplicationPrefs;
import loopback.LoopbackServers;

@RunWith(RobolectricTestRunner.class)
public class CBTranslatorWatcherServiceTest {
    /**
     * The Marathi text the loopback translator is expected to return for "good morning".
     */
    static final String GOOD_MORNING_MR = "शुभ सकाळ";

    private CBTranslatorWatcherService service;
    private ClipboardManager clipboard;

    @BeforeClass
    public static void startServers() {
        LoopbackServers.start();
    }

    @Before
    public void setUp() {
        // This must be set before the service is built so that its requests go to the loopback
        // server.
        ApplicationPrefs.setTranslateUrl(MarathiTranslateTest.TRANSLATE_URL);
        service = Robolectric.buildService(CBTranslatorWatcherService.class).create().get();
        clipboard = service.getSystemService(ClipboardManager.class);
    }

    private void copy(String text) {
        // Clipboard listeners are called through the main looper, so it is idled to deliver the
        // change.
        clipboard.setPrimaryClip(ClipData.newPlainText("test", text));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The touch lands at (10, 10) in the collapsed view, with its down time equal to its event
     * time.
     */
    private void touch(int action) {
        long now = SystemClock.uptimeMillis();
        service.collapsedView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
    }

    @Test
    public void copiedTextBringsUpBubbleThatExpandsAndTranslatesIt() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        copy("good morning");
        assertNotNull(service.floatingView.getParent());
        assertEquals(View.VISIBLE, service.collapsedView.getVisibility());

        // A DOWN followed by an UP with no movement counts as a tap and expands the panel.
        touch(MotionEvent.ACTION_DOWN);
        touch(MotionEvent.ACTION_UP);
        assertTrue(service.expanded);
        assertEquals(View.VISIBLE, service.expandedView.getVisibility());
        // The source language label starts as English.
        assertEquals("English", ((TextView) service.floatingView.findViewById(R.id.txt_service_from)).getText().toString());

        TextView result = service.floatingView.findViewById(R.id.edt_service_result);
        // Translation finishes in the background, so this polls up to 100 times at 50 ms, about
        // five seconds.
        for (int i = 0; i < 100 && result.getText().length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(GOOD_MORNING_MR, result.getText().toString());

        // Swapping turns the result into the source and translates it the other way.
        service.floatingView.findViewById(R.id.img_service_swap).performClick();
        // The reverse translation is also in the background, so this polls until the result reads
        // back in English.
        for (int i = 0; i < 100 && !result.getText().toString().equals("good morning"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(GOOD_MORNING_MR, service.inputEdit.getText().toString());
        assertEquals("good morning", result.getText().toString());

        // An open panel is not hidden by the timer.
        shadowOf(Looper.getMainLooper()).idleFor(CBTranslatorWatcherService.HIDE_DELAY, TimeUnit.MILLISECONDS);
        // The bubble is still attached after the full hide delay, because the panel is expanded.
        assertNotNull(service.floatingView.getParent());
    }

    @Test
    public void bubbleHidesByItselfAndSkipsTheTranslatorsOwnCopy() {
        ShadowSettings.setCanDrawOverlays(true);
        copy("good morning");
        // Advancing the clock by HIDE_DELAY runs the hide timer, which detaches the bubble.
        shadowOf(Looper.getMainLooper()).idleFor(CBTranslatorWatcherService.HIDE_DELAY, TimeUnit.MILLISECONDS);
        assertNull(service.floatingView.getParent());

        // The flag marks the next copy as the translator's own. The service is expected to skip
        // that copy and clear the flag.
        service.preferences.edit().putBoolean("preference_active", true).apply();
        copy("good morning");
        assertNull(service.floatingView.getParent());
        assertFalse(service.preferences.getBoolean("preference_active", false));
    }

    @Test
    public void withoutOverlayPermissionNoBubbleAppears() {
        ShadowSettings.setCanDrawOverlays(false);
        copy("good morning");
        assertNull(service.floatingView.getParent());
    }
}
