/*
 * Checks the text-art screen: its tabs, the pages of art in each grid, and the dialog each cell
 * opens. The dialog offers share, WhatsApp and copy actions and a back button. `open` builds the
 * screen before every test, and `idle` moves the main looper 500 ms so pager and layout work
 * finishes. `openTab` selects a tab as a user would and returns the grid of the shown page.
 * `tapFirst` opens the dialog for the first cell and asserts it is visible. Started activities are
 * read from the application's shadow.
 */
package com.zalraria.easymarathivoicetypingkeyboard.activity;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zalraria.easymarathivoicetypingkeyboard.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TextArtActivityTest {
    /**
     * Started activities and the clipboard are checked through the application rather than the
     * activity.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private TextArtActivity activity;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(TextArtActivity.class).setup().get();
        idle();
    }

    /**
     * Advances the clock by half a second so pager changes and layout posted for later also run.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Taps tab i, as a user does, and returns the grid of the page shown. */
    private GridView openTab(int i) {
        // The pager must follow the tab; the assert below fails if it doesn't.
        activity.tabLayout.getTabAt(i).select();
        idle();
        assertEquals(i, activity.viewPager.getCurrentItem());
        // The adapter is asked for the page at position i to reach the fragment shown there and
        // its grid.
        Fragment page = (Fragment) activity.viewPager.getAdapter().instantiateItem(activity.viewPager, i);
        return page.getView().findViewById(R.id.gridView1);
    }

    /** Taps the first cell of the grid; returns the share dialog it opens. */
    private static Dialog tapFirst(GridView grid) {
        // Clicks position 0 with its laid-out child view, as a tap on the first cell would.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static String firstText(GridView grid) {
        // Reads the text shown in the first cell, the value every action must pass on.
        return ((TextView) grid.getChildAt(0).findViewById(R.id.textView)).getText().toString();
    }

    @Test
    public void everyTabShowsArtThatCopiesAndShares() {
        // There are 20 tabs, and the loop below walks each one.
        assertEquals(20, activity.tabLayout.getTabCount());
        assertEquals("Mood", activity.tabLayout.getTabAt(1).getText().toString());
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        for (int i = 0; i < 20; i++) {
            GridView grid = openTab(i);
            // The adapter has items and the grid has laid-out children, so the cell is on screen.
            assertTrue("tab " + i, grid.getAdapter().getCount() > 0 && grid.getChildCount() > 0);
            String text = firstText(grid);
            assertFalse("tab " + i, text.isEmpty());
            // A height above 0 shows the cell's text view was measured and laid out.
            assertTrue("tab " + i, grid.getChildAt(0).findViewById(R.id.textView).getHeight() > 0);

            Dialog dialog = tapFirst(grid);
            // Share opens a chooser around a send intent carrying the cell's text and leaves the
            // dialog open, so it is closed by hand.
            dialog.findViewById(R.id.btn_share_dialog).performClick();
            Intent chooser = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals(text, sent.getStringExtra(Intent.EXTRA_TEXT));
            assertTrue(dialog.isShowing());
            dialog.findViewById(R.id.iv_close).performClick();
            assertFalse(dialog.isShowing());

            dialog = tapFirst(grid);
            // The WhatsApp action targets the "com.whatsapp" package with the same text and closes
            // the dialog.
            dialog.findViewById(R.id.btn_whatsapp).performClick();
            Intent whatsapp = shadowOf(app).getNextStartedActivity();
            assertEquals("com.whatsapp", whatsapp.getPackage());
            assertEquals(text, whatsapp.getStringExtra(Intent.EXTRA_TEXT));
            assertFalse(dialog.isShowing());

            dialog = tapFirst(grid);
            // Copy puts the text on the clipboard, shows the toast and closes the dialog.
            dialog.findViewById(R.id.btn_copy_dialog).performClick();
            assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            assertEquals("Coppied to clipboard", ShadowToast.getTextOfLatestToast());
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void whatsAppMissingShowsToastInsteadOfSending() {
        // With activity checks on, a start with no resolving activity fails, so the WhatsApp
        // button must fall back to a toast.
        shadowOf(app).checkActivities(true);
        GridView grid = openTab(1);
        Dialog dialog = tapFirst(grid);
        dialog.findViewById(R.id.btn_whatsapp).performClick();
        // Nothing was recorded as started.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("WhatsApp is not installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backGoesHomeOnlyWhenOpenedFromMain() {
        // Opened without the flag, back only finishes the screen.
        activity.btnBack.performClick();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());

        // With "backflg" true, as the home screen sends it, back opens a new home screen before
        // finishing.
        Intent fromMain = new Intent(app, TextArtActivity.class).putExtra("backflg", true);
        TextArtActivity second = Robolectric.buildActivity(TextArtActivity.class, fromMain).setup().get();
        second.btnBack.performClick();
        assertEquals(new ComponentName(app, MainActivity.class), shadowOf(app).getNextStartedActivity().getComponent());
        assertTrue(second.isFinishing());
    }
}
