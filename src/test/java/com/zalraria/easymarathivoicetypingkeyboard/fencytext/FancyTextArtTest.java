/*
 * Exercises FancyTextArt, which shows typed text in a list of restyled variants under three tabs.
 * Each test types into inputText and then reads rows from listView through row(), which first lets
 * the main looper run for 500 ms so the list can rebuild. Clicking a tab changes which styles fill
 * the list and which of firstLine, secondLine and thirdLine is visible. Tapping a row opens a
 * dialog whose buttons copy the text to the clipboard or hand it to share intents and then close
 * the dialog.
 */
package com.zalraria.easymarathivoicetypingkeyboard.fencytext;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;


import com.zalraria.easymarathivoicetypingkeyboard.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FancyTextArtTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private static final String BOLD_HI = "\uD835\uDC21\uD835\uDC22"; // mathematical bold h, i
    private FancyTextArt art;

    @Before
    public void open() {
        art = Robolectric.buildActivity(FancyTextArt.class).setup().get();
        // Lets posted work finish so the first list is built before any test types.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * Idles first because the list is refreshed by posted work after the text changes; getChildAt
     * only reaches rows that are laid out, so i must be a visible position.
     */
    private String row(int i) {
        idle();
        return ((TextView) art.listView.getChildAt(i).findViewById(R.id.textView)).getText().toString();
    }

    private void type(String text) {
        // Does not idle by itself, so a test reads results only through row().
        art.inputText.setText(text);
    }

    @Test
    public void typedWordShowsInTheStylesOfEachTab() {
        type("hi");
        assertEquals(BOLD_HI, row(0));

        art.tabTwoLayout.performClick();
        assertEquals(View.VISIBLE, art.secondLine.getVisibility());
        assertEquals(View.GONE, art.firstLine.getVisibility());
        assertEquals("★彡 hi 彡★", row(0));

        art.tabThreeLayout.performClick();
        assertEquals(View.VISIBLE, art.thirdLine.getVisibility());
        assertEquals("hi\n★彡☆彡★彡☆彡", row(0));

        art.tabOneLayout.performClick();
        assertEquals(View.VISIBLE, art.firstLine.getVisibility());
        assertEquals(BOLD_HI, row(0));
    }

    @Test
    public void onlyLettersAreStyledWhateverTheirCase() {
        // Upper-case H still comes out as the same bold h, while the digit, space and '!' pass
        // through unchanged.
        type("Hi 2!");
        assertEquals(BOLD_HI + " 2!", row(0));
    }

    @Test
    public void styledRowCopiesAndShares() {
        type("hi");
        // The second row is read before tapping so the copied and shared text can be compared with
        // exactly what the list showed.
        String styled = row(1);
        ListView list = art.listView;

        // Position 1 and id 1 stand for a tap on the second row, which opens the dialog read next.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_copy_dialog).performClick();
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        assertEquals(styled, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Copy closes the dialog, so the row is tapped again to get a fresh dialog for the share
        // buttons.
        assertFalse(dialog.isShowing());

        list.performItemClick(list.getChildAt(1), 1, 1);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_share_dialog).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent in EXTRA_INTENT, and the styled text rides in that
        // inner intent.
        assertEquals(styled, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        // The other share button targets one fixed package, puts the text straight into EXTRA_TEXT
        // and closes the dialog.
        dialog.findViewById(R.id.btn_whatsapp).performClick();
        Intent whatsapp = shadowOf(app).getNextStartedActivity();
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertEquals(styled, whatsapp.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void clearEmptiesTheField() {
        type("hi");
        art.clearImage.performClick();
        assertEquals("", art.inputText.getText().toString());
    }
}
