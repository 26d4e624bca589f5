/*
 * Exercises the keyboard service end to end through the base harness. It covers transliteration
 * suggestions and learned choices in Marathi mode, English mode, editor completions in fullscreen,
 * shift and auto-capitalisation, delete, the enter key's editor action, password fields, cursor
 * moves, feedback settings and stored themes. Each test begins from the plain text field that bind
 * starts. A test calls start again when it needs other editor flags. Assertions read the field
 * text, the suggestion row, and fields of the service and its keyboard view.
 */
package com.android.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.inputmethodservice.Keyboard;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.EditorInfo;

import com.zalraria.easymarathivoicetypingkeyboard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.shadows.ShadowVideoView;

import java.util.Arrays;

import app.keyboard.listeners.EnterKeyKeyboard;
import app.prefs.KeyboardPrefs;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SoftKeyboardTest extends KeyboardTestBase {

    @Test
    public void marathiWordIsSuggestedCommittedAndLearned() {
        type("namaste");
        assertEquals("namaste", text());
        assertEquals(View.VISIBLE, kb.suggestionsScroll.getVisibility());
        // Marathi mode lists the expected Devanagari form first, then the typed Latin word, then a
        // second Devanagari form.
        assertEquals(Arrays.asList("नमस्ते", "namaste", "नमस्तें"), suggestions());
        pick("नमस्तें");
        // Picking replaces the composed Latin letters, adds a space and hides the row, which is
        // left INVISIBLE rather than GONE.
        assertEquals("नमस्तें ", text());
        assertEquals(View.INVISIBLE, kb.suggestionsScroll.getVisibility());
        type("namaste");
        // The form picked last time now comes first, which shows the choice was stored against
        // "namaste".
        assertEquals("नमस्तें", suggestions().get(0));
        // choosing again updates the learned choice
        pick("नमस्ते");
        type("namaste");
        assertEquals("नमस्ते", suggestions().get(0));
    }

    @Test
    public void spaceEndsMarathiWordAsItsTopSuggestion() {
        // The space inside the string already commits "ghar" as its top suggestion, and the press
        // that follows does the same for "pani".
        type("ghar pani");
        press(' ');
        assertEquals("घर पाणी ", text());
        // The test expects "xyz" to stay in Latin letters after the space.
        type("xyz ");
        assertEquals("घर पाणी xyz ", text());
    }

    @Test
    public void englishModeOffersEnglishWordsWithoutLearning() {
        // The switch starts in Marathi mode, so one click moves to English.
        click(R.id.kb_language_switch);
        assertEquals("English", SoftKeyboard.getLanguageSwitchButton(kb).getText().toString());
        assertEquals(View.GONE, SoftKeyboard.getTransliterationLayout(kb).getVisibility());
        type("hel");
        assertEquals(Arrays.asList("hello", "help", "helmet"), suggestions());
        pick("help");
        assertEquals("help ", text());
        // An empty result for "hel" shows that the pick in English mode stored nothing.
        assertEquals("", kb.dictionaryDb.findWord("hel"));
        // In English mode a word with a Marathi form stays Latin when space ends it.
        type("ghar ");
        assertEquals("help ghar ", text());
        click(R.id.kb_language_switch);
        assertEquals(View.VISIBLE, SoftKeyboard.getTransliterationLayout(kb).getVisibility());
    }

    @Test
    public void lookupsThatFindNothingCloseTheirCursors() {
        // Each step that follows must leave the dictionary's shared cursor closed after a lookup
        // that finds nothing: the clipboard panel, typing on the passbook keyboard, direct word
        // and clip lookups, and typing after a language switch.
        click(R.id.kb_more_button);
        click(R.id.kb_more_clipboard);
        assertTrue(kb.dictionaryDb.cursor.isClosed());
        click(R.id.kb_passbook_keyboard);
        type("xyz");
        assertTrue(kb.dictionaryDb.cursor.isClosed());
        assertEquals("", kb.dictionaryDb.findWord("xyz"));
        assertTrue(kb.dictionaryDb.cursor.isClosed());
        assertEquals("", kb.dictionaryDb.findClipText("xyz"));
        assertTrue(kb.dictionaryDb.cursor.isClosed());
        click(R.id.kb_language_switch);
        type(" qxz");
        assertTrue(kb.dictionaryDb.cursor.isClosed());
    }

    /** The keyboard as the system runs it in fullscreen mode (e.g. in landscape). */
    public static class FullscreenKeyboard extends SoftKeyboard {
        /**
         * Forcing fullscreen lets the completion test check that editor completions are shown in
         * the suggestion row.
         */
        @Override
        public boolean isFullscreenMode() {
            return true;
        }
    }

    @Test
    public void fullscreenShowsAndCommitsEditorCompletions() {
        // This replaces the service that bind created. The new service needs its own input view
        // before start binds it to the same field.
        kb = Robolectric.setupService(FullscreenKeyboard.class);
        kb.setInputView(kb.onCreateInputView());
        // The auto-complete flag marks the field as one that supplies its own completions.
        start(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE, 0);
        // Each CompletionInfo takes an id, a position and the text to show.
        kb.onDisplayCompletions(new CompletionInfo[]{new CompletionInfo(1, 0, "Pune"), new CompletionInfo(2, 1, "Mumbai")});
        assertEquals(Arrays.asList("Pune", "Mumbai"), suggestions());
        pick("Mumbai");
        // There is no trailing space, because the field appends exactly the completion text in
        // onCommitCompletion.
        assertEquals("Mumbai", text());
    }

    @Test
    public void shiftAndAutoCapitalise() {
        // With CAP_SENTENCES set and the field empty, input starts shifted. Typing one capital
        // then releases shift.
        start(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES, 0);
        assertTrue(kb.keyboardView.isShifted());
        type("ab");
        assertEquals("Ab", text());
        assertFalse(kb.keyboardView.isShifted());
        // One shift press capitalises only the next letter.
        press(Keyboard.KEYCODE_SHIFT);
        type("c");
        assertEquals("AbC", text());
        // a double tap locks the capitals
        press(Keyboard.KEYCODE_SHIFT);
        press(Keyboard.KEYCODE_SHIFT);
        type("de");
        assertEquals("AbCDE", text());
        // Auto-capitalise is turned off and the field is cleared before restarting, which shows
        // the setting is read when input starts.
        new KeyboardPrefs(kb).setAutoCapitalize(false);
        field.setText("");
        start(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES, 0);
        assertFalse(kb.keyboardView.isShifted());
    }

    @Test
    public void deleteRemovesComposedAndCommittedTextAndSparesEmptyField() {
        // Delete on an empty field must leave it empty and must not throw.
        press(Keyboard.KEYCODE_DELETE);
        assertEquals("", text());
        // The comma ends the first word, so "ab," is committed text and "cd" is the composing
        // word.
        type("ab,cd");
        press(Keyboard.KEYCODE_DELETE);
        assertEquals("ab,c", text());
        assertEquals("c", SoftKeyboard.getComposingText(kb).toString());
        press(Keyboard.KEYCODE_DELETE);
        // Deleting the last composed letter also empties the suggestion row.
        assertEquals("ab,", text());
        assertEquals(0, kb.suggestionsLayout.getChildCount());
        // Once nothing is composing, delete removes committed text.
        press(Keyboard.KEYCODE_DELETE);
        assertEquals("ab", text());
    }

    @Test
    public void enterSendsEditorActionOrNewline() {
        // The one-element array lets the lambda record the action id. The value -1 means no action
        // arrived.
        int[] action = {-1};
        field.setOnEditorActionListener((v, actionId, event) -> {
            action[0] = actionId;
            // Returning true for SEND consumes the action, so the enter press adds no newline and
            // the text stays "ab".
            return actionId == EditorInfo.IME_ACTION_SEND;
        });
        start(InputType.TYPE_CLASS_TEXT, EditorInfo.IME_ACTION_SEND);
        // keys is read once, so the later assertions expect start to update the enter key on this
        // same keyboard object.
        EnterKeyKeyboard keys = (EnterKeyKeyboard) kb.keyboardView.getKeyboard();
        assertEquals("Send", keys.enterKey.label.toString());
        type("ab");
        // Key code 10 is the newline character, which the enter key sends.
        press(10);
        assertEquals(EditorInfo.IME_ACTION_SEND, action[0]);
        assertEquals("ab", text());
        // With a multi-line field and NO_ENTER_ACTION, enter inserts a newline and the key loses
        // its action label.
        start(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE, EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        press(10);
        assertEquals("ab\n", text());
        assertEquals(null, keys.enterKey.label);
        start(InputType.TYPE_CLASS_TEXT, EditorInfo.IME_ACTION_SEARCH);
        // The search action shows an icon in place of a label.
        assertTrue(keys.enterKey.icon != null && keys.enterKey.label == null);
    }

    @Test
    public void passwordFieldTypesLettersWithoutSuggestions() {
        start(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, 0);
        type("namaste");
        assertEquals("namaste", text());
        assertEquals(0, kb.suggestionsLayout.getChildCount());
        // In a password field letters are committed directly, so nothing is composed and no row is
        // built.
        assertEquals(0, SoftKeyboard.getComposingText(kb).length());
    }

    @Test
    public void movingTheCursorAwayEndsTheWord() {
        type("mala");
        // "mala" yields three suggestions while it is being composed.
        assertEquals(3, kb.suggestionsLayout.getChildCount());
        // The arguments are the old selection (4, 4), the new selection (0, 0) and the composing
        // span (0, 4). So the cursor has moved from the word's end to its start, outside the point
        // where typing continues.
        kb.onUpdateSelection(4, 4, 0, 0, 0, 4);
        assertEquals(0, kb.suggestionsLayout.getChildCount());
        assertEquals(View.INVISIBLE, kb.suggestionsScroll.getVisibility());
        // The word ends as the typed Latin letters, with no conversion.
        assertEquals("mala", text());
    }

    @Test
    public void soundVibrationAndPreviewFollowSettings() {
        KeyboardPrefs prefs = new KeyboardPrefs(kb);
        press('a');
        ShadowVibrator vibrator = shadowOf((android.os.Vibrator) kb.getSystemService(android.content.Context.VIBRATOR_SERVICE));
        // With default settings, a key press does not vibrate.
        assertFalse(vibrator.isVibrating());
        prefs.setVibration(true);
        prefs.setPopup(false);
        // Vibration is checked on the next key press, so the setting takes effect without a
        // restart.
        press('b');
        assertTrue(vibrator.isVibrating());
        // The preview check comes after start, which is where the test expects the popup setting
        // to be applied.
        start(InputType.TYPE_CLASS_TEXT, 0);
        assertFalse(kb.keyboardView.isPreviewEnabled());
    }

    @Test
    public void storedThemeChangesHowKeysAreDrawn() throws Exception {
        KeyboardPrefs prefs = new KeyboardPrefs(kb);
        // Colours are stored as hex strings. invalidateAllKeys is expected to apply them to the
        // text paint, the background and the border flag.
        prefs.setForegroundColor("#FF0000");
        prefs.setBackgroundColor("#00FF00");
        prefs.setShowBorder("hide");
        kb.keyboardView.invalidateAllKeys();
        assertEquals(Color.RED, kb.keyboardView.keyTextPaint.getColor());
        assertEquals(Color.GREEN, ((ColorDrawable) kb.keyboardView.getBackground()).getColor());
        assertFalse(kb.keyboardView.showBorder);
        // a custom theme's image lies behind the keys; a theme from the list replaces it
        java.io.File image = new java.io.File(kb.getFilesDir(), "custom.png");
        // This writes a small 4×4 PNG into the app's files folder so that the custom theme has a
        // real image to load.
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(image)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        prefs.setBackgroundImage(image.getPath());
        // The "custom_theme" type with an image set makes the background a bitmap. The "theme"
        // type goes back to a plain colour.
        prefs.setSelectThemeType("custom_theme");
        kb.keyboardView.invalidateAllKeys();
        assertTrue(kb.keyboardView.getBackground() instanceof BitmapDrawable);
        prefs.setSelectThemeType("theme");
        kb.keyboardView.invalidateAllKeys();
        assertTrue(kb.keyboardView.getBackground() instanceof ColorDrawable);
        // the input view's top bar follows the theme when input starts
        prefs.setTopBackground(0xFF22272B);
        start(InputType.TYPE_CLASS_TEXT, 0);
        // When input starts, the top bar takes the stored top colour and the root view takes the
        // background colour, and the video stays hidden.
        assertEquals(0xFF22272B, ((ColorDrawable) kb.topView.getBackground()).getColor());
        assertEquals(Color.GREEN, ((ColorDrawable) kb.rootView.getBackground()).getColor());
        assertEquals(View.GONE, kb.themeVideo.getVisibility());
        // an animated theme's video plays on a loop behind the keys
        prefs.setThemeType("gif");
        // The path is never opened here, because the shadow VideoView only records it.
        prefs.setGifPath("/themes/rain.mp4");
        prefs.setKeyTextColor("#0000FF");
        prefs.setShowBorder("show");
        start(InputType.TYPE_CLASS_TEXT, 0);
        // For the animated theme, key text takes the key text colour setting, not the foreground
        // colour used earlier.
        assertEquals(Color.BLUE, kb.keyboardView.keyTextPaint.getColor());
        assertTrue(kb.keyboardView.showBorder);
        // The top bar gets a fixed colour here instead of the stored top background.
        assertEquals(0x26000000, ((ColorDrawable) kb.topView.getBackground()).getColor());
        // The view is drawn once, and the assertions that follow expect the video to be playing by
        // the end of it.
        kb.keyboardView.draw(new Canvas(Bitmap.createBitmap(480, 300, Bitmap.Config.ARGB_8888)));
        ShadowVideoView video = shadowOf(kb.themeVideo);
        assertEquals(View.VISIBLE, kb.themeVideo.getVisibility());
        assertEquals("/themes/rain.mp4", video.getVideoPath());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // Pausing and then firing the completion callback shows that the listener starts the video
        // again, which is how it loops.
        kb.themeVideo.pause();
        video.getOnCompletionListener().onCompletion(null);
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        prefs.setThemeType("theme");
        start(InputType.TYPE_CLASS_TEXT, 0);
        // Going back to a plain theme and restarting input hides the video and stops it.
        assertEquals(View.GONE, kb.themeVideo.getVisibility());
        assertEquals(ShadowVideoView.STOP, video.getCurrentVideoState());
    }
}
