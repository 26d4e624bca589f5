/*
 * Checks the theme list: tiles open the custom and animated screens, pick a theme through a
 * confirm dialog, or apply it at once on the set-up screen. `open` builds the screen with an
 * optional "screen" extra. `clickTile` lays the list out at a fixed size before tapping a tile, so
 * the tile's view holder exists. `prefs` reads stored keyboard settings through a new object each
 * time. On the set-up screen a next button replaces the back button and leads home.
 */
package com.zalraria.easymarathivoicetypingkeyboard.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.zalraria.easymarathivoicetypingkeyboard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.prefs.KeyboardPrefs;

@RunWith(RobolectricTestRunner.class)
public class ThemeListActivityTest {

    /**
     * A null screen gives the regular list; "voice" gives the set-up version with the next button.
     */
    private ThemeListActivity open(String screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemeListActivity.class);
        if (screen != null) {
            intent.putExtra("screen", screen);
        }
        ThemeListActivity activity = Robolectric.buildActivity(ThemeListActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /**
     * The list is measured at 1080 by 20000 and laid out, so every tile up to the last one gets a
     * bound view holder before its view is clicked.
     */
    private void clickTile(ThemeListActivity activity, int position) {
        View list = activity.colorRecycler;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        // The lookup returns null for a position that has no view holder after layout.
        activity.colorRecycler.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Runs work the tap posted, such as showing a dialog or starting a screen.
        shadowOf(getMainLooper()).idle();
    }

    /**
     * A new object reads the stored values, not state held by the screen.
     */
    private KeyboardPrefs prefs() {
        return new KeyboardPrefs(RuntimeEnvironment.getApplication());
    }

    @Test
    public void confirmedThemeIsStoredAndShownInThePreview() {
        ThemeListActivity activity = open(null);
        // The preview panel is hidden until a theme is confirmed.
        assertEquals(View.GONE, activity.keyboardPanel.getVisibility());

        clickTile(activity, 3);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btnYes).performClick();

        assertFalse(dialog.isShowing());
        // Position 3 is the third theme of the arrays once the ad slot at 0 is inserted.
        String background = activity.getResources().getStringArray(R.array.background)[2];
        KeyboardPrefs prefs = prefs();
        assertEquals(background, prefs.getBackgroundColor());
        assertEquals(activity.getResources().getStringArray(R.array.foreground)[2], prefs.getForegroundColor());
        // The stored theme type becomes "theme".
        assertEquals("theme", prefs.getSelectThemeType());
        assertEquals(View.VISIBLE, activity.keyboardPanel.getVisibility());
        // The confirmed background is shown both on the panel and on the preview keyboard, which
        // now has a keyboard loaded.
        assertEquals(Color.parseColor(background), ((ColorDrawable) activity.keyboardPanel.getBackground()).getColor());
        assertNotNull(activity.previewKeyboard.getKeyboard());
        assertEquals(Color.parseColor(background), ((ColorDrawable) activity.previewKeyboard.getBackground()).getColor());
    }

    @Test
    public void declinedThemeChangeKeepsTheStoredTheme() {
        ThemeListActivity activity = open(null);
        // The stored background is read first so the decline can be shown to leave it as it was.
        String before = prefs().getBackgroundColor();

        clickTile(activity, 4);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnNo).performClick();

        assertFalse(dialog.isShowing());
        assertEquals(before, prefs().getBackgroundColor());
        // A declined change also leaves the preview hidden.
        assertEquals(View.GONE, activity.keyboardPanel.getVisibility());
    }

    @Test
    public void firstTwoTilesOpenTheCustomAndAnimatedScreens() {
        ThemeListActivity activity = open(null);

        // Tiles 1 and 2 start other screens directly, with no confirm dialog.
        clickTile(activity, 1);
        assertEquals(CustomThemeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        clickTile(activity, 2);
        assertEquals(GifThemeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void borderSwitchTurnsKeyBordersOffAndOn() {
        ThemeListActivity activity = open(null);
        // Key borders start switched on.
        assertTrue(activity.borderSwitch.isChecked());

        activity.borderSwitch.performClick();
        // Turning the switch off stores "hide" and updates the preview keyboard right away.
        assertEquals("hide", prefs().getShowBorder());
        assertFalse(activity.previewKeyboard.showBorder);
        // A reopened screen shows the stored state.
        assertFalse(open(null).borderSwitch.isChecked());

        activity.borderSwitch.performClick();
        // Turning it on again stores "show".
        assertEquals("show", prefs().getShowBorder());
        assertTrue(activity.previewKeyboard.showBorder);
    }

    @Test
    public void firstRunScreenAppliesWithoutDialogAndNextGoesHome() {
        ThemeListActivity activity = open("voice");
        // On the set-up screen the next text is shown and the back image is hidden.
        assertEquals(View.VISIBLE, activity.nextText.getVisibility());
        assertEquals(View.GONE, activity.backImage.getVisibility());

        clickTile(activity, 5);
        // No confirm dialog appears; tile 5 applies index 4 of the background array to the preview
        // at once.
        assertNull(ShadowDialog.getLatestDialog());
        String background = activity.getResources().getStringArray(R.array.background)[4];
        assertEquals(Color.parseColor(background), ((ColorDrawable) activity.previewKeyboard.getBackground()).getColor());
        // The last tile, after the three placeholders, is the last theme.
        String[] backgrounds = activity.getResources().getStringArray(R.array.background);
        // The position counts the placeholder tiles, and the stored background must be the array's
        // last entry.
        clickTile(activity, backgrounds.length + 2);
        assertEquals(backgrounds[backgrounds.length - 1], prefs().getBackgroundColor());

        // Next passes "voice" on to the home screen and closes this screen.
        activity.nextText.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("voice", next.getStringExtra("screen"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backInRegularScreenOnlyCloses() {
        ThemeListActivity activity = open(null);

        // Back on the regular screen only finishes it and starts nothing.
        activity.backImage.performClick();

        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
