/*
 * Tests the custom theme screen. It loads a colour palette and a row of images from a backend and
 * applies the picked item as the keyboard background. setUp stores the backend addresses before
 * each activity is built. await is shared with the animated theme tests. It alternates sleeps with
 * main looper idles, so callbacks from network threads reach the views. It stops when its
 * condition holds or its step budget runs out.
 */
package com.zalraria.easymarathivoicetypingkeyboard.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.function.BooleanSupplier;

import app.prefs.ApplicationPrefs;
import app.prefs.KeyboardPrefs;
import loopback.LoopbackServers;

@RunWith(RobolectricTestRunner.class)
public class CustomThemeActivityTest {
    /**
     * This is the loopback backend that startBackend launches.
     */
    static final String URL = "http://127.0.0.1:18080/";

    @BeforeClass
    public static void startBackend() {
        LoopbackServers.start();
    }

    /** The values the remote configuration gives. */
    @Before
    public void setUp() {
        ApplicationPrefs.setUrl(URL);
        ApplicationPrefs.setCustomizeTheme("custom_themes");
        ApplicationPrefs.setDataUrl(URL + "files/");
    }

    /**
     * Each step sleeps 25 ms, so 200 steps is about five seconds. Running out of steps is not a
     * failure, because the caller's assertions decide.
     */
    static void await(BooleanSupplier done, int steps) throws InterruptedException {
        for (int i = 0; i < steps && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(getMainLooper()).idle();
        }
    }

    @Test
    public void backendColoursAndImagesSetTheKeyboardBackground() throws Exception {
        CustomThemeActivity activity = Robolectric.buildActivity(CustomThemeActivity.class).setup().get();
        // The palette gets its adapter only once the colour list has loaded.
        await(() -> activity.colorPalette.getAdapter() != null, 200);

        assertFalse(activity.colorItems.isEmpty());
        assertEquals(activity.colorItems.size(), activity.colorPalette.getAdapter().getCount());
        // The first child of the image scroller is the row that holds one view per image item.
        ViewGroup imageRow = (ViewGroup) activity.svImages.getChildAt(0);
        assertEquals(activity.imageItems.size(), imageRow.getChildCount());
        assertEquals(View.GONE, activity.keyboardPanel.getVisibility());

        // The arguments are no view, position 1 and id 0, which selects the second colour.
        activity.colorPalette.performItemClick(null, 1, 0);
        // Codes are compared in upper case to match the stored form.
        String color = activity.colorItems.get(1).getColorCode().toUpperCase();
        KeyboardPrefs prefs = new KeyboardPrefs(activity);
        assertEquals(color, prefs.getBackgroundColor());
        // Picking a colour clears any stored image and marks the theme type as "custom_theme".
        assertEquals("", prefs.getBackgroundImage());
        assertEquals("custom_theme", prefs.getSelectThemeType());
        assertEquals(View.VISIBLE, activity.keyboardPanel.getVisibility());
        assertEquals(Color.parseColor(color), ((ColorDrawable) activity.keyboardPanel.getBackground()).getColor());
        assertNotNull(activity.keyboardView.getKeyboard());
        assertEquals(Color.parseColor(color), ((ColorDrawable) activity.keyboardView.getBackground()).getColor());

        // Clicking the first image downloads it to a file whose path is stored, and the file must
        // not be empty.
        imageRow.getChildAt(0).performClick();
        File image = new File(new KeyboardPrefs(activity).getBackgroundImage());
        assertTrue(image.length() > 0);
        assertTrue(activity.keyboardPanel.getBackground() instanceof BitmapDrawable);
        assertTrue(activity.keyboardView.getBackground() instanceof BitmapDrawable);

        activity.imageBack.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unreachableBackendLeavesThePaletteEmpty() throws Exception {
        // The theme path points to a loopback port where this test expects nothing to answer.
        ApplicationPrefs.setCustomizeTheme("http://127.0.0.1:9/custom_themes");
        CustomThemeActivity activity = Robolectric.buildActivity(CustomThemeActivity.class).setup().get();
        // The condition never holds, so this waits the full 40 steps, about one second, for the
        // failed request to come back.
        await(() -> false, 40);

        assertNull(activity.colorPalette.getAdapter());
        assertEquals(View.GONE, activity.keyboardPanel.getVisibility());
        activity.imageBack.performClick();
        assertTrue(activity.isFinishing());
    }
}
