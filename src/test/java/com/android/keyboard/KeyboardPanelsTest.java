/*
 * Exercises the keyboard's side panels through the SoftKeyboard instance kb and the helpers of
 * KeyboardTestBase: emoji, sticker and GIF tabs, the clipboard passbook, voice typing, and the
 * more panel with its theme list. Sticker and GIF data come from loopback servers started once for
 * the class and reached through ApplicationPrefs.setUrl. Each test opens a panel by clicking
 * button ids, then checks which layouts are visible, what text reached the field and which
 * activity the keyboard started. The last test checks text contrast and drawn colours on a light
 * and a dark theme.
 */
package com.android.keyboard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zalraria.easymarathivoicetypingkeyboard.R;
import com.zalraria.easymarathivoicetypingkeyboard.activity.CustomThemeActivity;
import com.zalraria.easymarathivoicetypingkeyboard.activity.GifThemeActivity;
import com.zalraria.easymarathivoicetypingkeyboard.activity.MarathiTranslate;
import com.zalraria.easymarathivoicetypingkeyboard.activity.SettingActivity;
import com.zalraria.easymarathivoicetypingkeyboard.activity.ThemeListActivity;
import com.zalraria.easymarathivoicetypingkeyboard.activity.VoiceTypingActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.keyboard.listeners.EnterKeyKeyboard;
import app.prefs.ApplicationPrefs;
import app.prefs.KeyboardPrefs;
import app.prefs.SettingsHolder;
import loopback.LoopbackServers;

@RunWith(RobolectricTestRunner.class)
public class KeyboardPanelsTest extends KeyboardTestBase {

    @BeforeClass
    public static void servers() {
        // Started once before any test, so the sticker tests find the server at the URL they set.
        LoopbackServers.start();
    }

    Intent nextActivity() {
        // getNextStartedActivity removes the intent it returns, so each check after a click sees
        // only that click's launch.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void emojiLandsAndBackspaceRemovesIt() {
        type("ab ");
        click(R.id.kb_emoji_button);
        assertEquals(View.VISIBLE, kb.emojiKeyboardLayout.getVisibility());
        assertEquals(View.GONE, kb.keyboardView.getVisibility());
        ((GridView) kb.emojisLayout.findViewWithTag("emoji_grid")).performItemClick(null, 0, 0);
        // The first emoji cell adds one character after the space, written here as two UTF-16
        // units.
        assertEquals("ab \uD83D\uDE00", text());
        // The panel's backspace removes the whole emoji, both units, and the delete button then
        // removes the space.
        kb.emojisLayout.findViewWithTag("backspace").performClick();
        assertEquals("ab ", text());
        click(R.id.kb_emoji_delete);
        assertEquals("ab", text());
        click(R.id.kb_emoji_abc);
        assertEquals(View.GONE, kb.emojiKeyboardLayout.getVisibility());
        assertEquals(View.VISIBLE, kb.keyboardView.getVisibility());
        assertFalse(kb.panelOpen);
    }

    @Test
    public void stickerAndGifTabsListTheBackendsItems() throws Exception {
        // The URL is set before the tab opens, so the tab loads from the loopback server.
        ApplicationPrefs.setUrl("http://127.0.0.1:18080/");
        click(R.id.kb_emoji_button);
        click(R.id.kb_tab_sticker);
        assertEquals("sticker", SoftKeyboard.stickerMode);
        assertEquals(View.VISIBLE, kb.stickersLayout.getVisibility());
        // Items load asynchronously, so await polls until the adapter exists; the 3 tabs and 2
        // items come from the loopback data.
        await(() -> kb.subCategoryIconList.getAdapter() != null);
        assertEquals(3, kb.subCategoryTabs.getAdapter().getItemCount());
        assertEquals(2, kb.subCategoryIconList.getAdapter().getItemCount());
        assertEquals("files/stickers/love_1.png", kb.stickerItems.get(0).getImage());
        // a tap downloads the sticker and then allows the next download; a plain field takes no picture
        layout();
        // downloadAllowed is false right after this tap; the await below waits until it is true
        // again.
        kb.subCategoryIconList.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertFalse(kb.downloadAllowed);
        kb.subCategoryIconList.findViewHolderForAdapterPosition(0).itemView.performClick();
        await(() -> kb.downloadAllowed);
        assertEquals("", text());
        // The default field takes no images, so nothing is typed and a toast says so.
        assertEquals(kb.getString(R.string.keyboard_no_picture), ShadowToast.getTextOfLatestToast());
        // a sub-category tab shows its own items
        kb.subCategoryTabs.findViewHolderForAdapterPosition(1).itemView.performClick();
        // "Funny" is the category of the loopback data's second sub-category.
        await(() -> kb.stickerItems.get(0).getCategory().equals("Funny"));
        assertEquals(1, kb.selectedSubCategory);
        click(R.id.kb_tab_gif);
        assertEquals("gif", SoftKeyboard.stickerMode);
        await(() -> kb.stickerItems.get(0).getImage().equals("files/gifs/love_1.gif"));
        // Switching to GIF resets the selected sub-category to 0.
        assertEquals(0, kb.selectedSubCategory);
        click(R.id.kb_tab_emoji);
        assertEquals(View.GONE, kb.stickersLayout.getVisibility());
    }

    @Test
    public void tappedStickerIsSentAsThePicture() throws Exception {
        List<Uri> received = new ArrayList<>();
        AppCompatEditText pictures = new AppCompatEditText(field.getContext());
        ViewCompat.setOnReceiveContentListener(pictures, new String[]{"image/*"}, (view, payload) -> {
            received.add(payload.getClip().getItemAt(0).getUri());
            return null;
        });
        ((Activity) field.getContext()).setContentView(pictures);
        field = pictures;
        // The keyboard is started again after the field changes, so it works on the editor that
        // accepts pictures.
        start(InputType.TYPE_CLASS_TEXT, 0);
        ApplicationPrefs.setUrl("http://127.0.0.1:18080/");
        click(R.id.kb_emoji_button);
        click(R.id.kb_tab_sticker);
        await(() -> kb.subCategoryIconList.getAdapter() != null);
        layout();
        kb.subCategoryIconList.findViewHolderForAdapterPosition(0).itemView.performClick();
        await(() -> !received.isEmpty());

        byte[] served = getClass().getClassLoader().getResourceAsStream("loopback/data/files/stickers/love_1.png").readAllBytes();
        assertTrue(served.length > 0);
        // The bytes behind the received URI must equal the served file byte for byte, and the
        // field text stays empty.
        assertArrayEquals(served, kb.getContentResolver().openInputStream(received.get(0)).readAllBytes());
        assertEquals("", text());
    }

    @Test
    public void copiedTextCanBeTypedPinnedAndDeleted() {
        ClipboardManager clipboard = (ClipboardManager) kb.getSystemService(Context.CLIPBOARD_SERVICE);
        // Three copies with one repeat give two rows, so a repeated clip is listed once, and
        // "second" comes first.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "hello world"));
        clipboard.setPrimaryClip(ClipData.newPlainText("", "second"));
        clipboard.setPrimaryClip(ClipData.newPlainText("", "hello world"));
        click(R.id.kb_more_button);
        click(R.id.kb_more_clipboard);
        assertEquals(View.VISIBLE, kb.passbookLayout.getVisibility());
        assertEquals(View.GONE, kb.keyboardView.getVisibility());
        layout();
        RecyclerView list = kb.passbookList;
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("second", kb.passbookItems.get(0).getWord());
        // Tapping a row types its word into the field.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("hello world", text());
        // pinning moves the word to the top; the pin icon of a pinned row unpins it
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imgPin).performClick();
        layout();
        assertEquals("hello world", kb.passbookItems.get(0).getWord());
        assertEquals("true", kb.passbookItems.get(0).getPinned());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgPin).performClick();
        // The same pin icon toggles; pinned state is kept as the strings "true" and "false".
        assertEquals("false", kb.passbookItems.get(0).getPinned());
        // a new clip shows at once while the passbook is open
        clipboard.setPrimaryClip(ClipData.newPlainText("", "third"));
        // Checked before any layout, so the list data is updated as soon as the clip changes.
        assertEquals("third", kb.passbookItems.get(0).getWord());
        layout();
        // Swiping the top row left deletes it: three rows drop back to 2, and the database returns
        // "" for "third".
        new SoftKeyboard.PassbookSwipeCallback(kb).onSwiped(list.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("", kb.dictionaryDb.findClipText("third"));
        click(R.id.kb_passbook_keyboard);
        assertEquals(View.GONE, kb.passbookLayout.getVisibility());
        assertEquals(View.VISIBLE, kb.keyboardView.getVisibility());
    }

    @Test
    public void recognisedSpeechLandsInTheField() {
        click(R.id.kb_voice_button);
        Intent intent = nextActivity();
        assertEquals(VoiceTypingActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("home", intent.getStringExtra("screen"));
        // Without permission the voice button opens VoiceTypingActivity with screen "home" instead
        // of starting speech.
        assertFalse(kb.speechActive);

        // With permission "granted" the same button opens the speak layout in place of the keys.
        new KeyboardPrefs(kb).setPermission("granted");
        click(R.id.kb_voice_button);
        assertTrue(kb.speechActive);
        assertEquals(View.VISIBLE, SoftKeyboard.getSpeakLayout(kb).getVisibility());
        assertEquals(View.GONE, kb.keyboardView.getVisibility());
        click(R.id.kb_mic);
        // The mic stays disabled while listening and is enabled again after results or an error.
        assertFalse(SoftKeyboard.getMicButton(kb).isEnabled());
        ShadowSpeechRecognizer recognizer = shadowOf(SoftKeyboard.getSpeechRecognizer(kb));
        // The recognizer is asked for the Marathi (India) language tag.
        assertEquals("mr-IN", recognizer.getLastRecognizerIntent().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("नमस्कार मित्रा")));
        recognizer.triggerOnResults(results);
        // Recognised text is typed with a trailing space.
        assertEquals("नमस्कार मित्रा ", text());
        assertTrue(SoftKeyboard.getMicButton(kb).isEnabled());
        // the recognizer is rebuilt after the emoji panel stopped it
        click(R.id.kb_speak_emoji);
        // Opening emoji from the speak layout destroys the recognizer, so the later mic click is
        // checked on the one getSpeechRecognizer returns then.
        assertTrue(recognizer.isDestroyed());
        assertEquals(View.VISIBLE, kb.emojiKeyboardLayout.getVisibility());
        click(R.id.kb_emoji_abc);
        click(R.id.kb_voice_button);
        click(R.id.kb_mic);
        // ERROR_NO_MATCH also enables the mic again.
        shadowOf(SoftKeyboard.getSpeechRecognizer(kb)).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        assertTrue(SoftKeyboard.getMicButton(kb).isEnabled());
        click(R.id.kb_speak_close);
        assertFalse(kb.speechActive);
        assertEquals(View.VISIBLE, kb.keyboardView.getVisibility());
        assertEquals(View.GONE, SoftKeyboard.getSpeakLayout(kb).getVisibility());
    }

    @Test
    public void morePanelButtonsOpenTheirScreens() {
        click(R.id.kb_more_button);
        assertEquals(View.VISIBLE, kb.moreLayout.getVisibility());
        assertEquals(View.GONE, kb.keyboardView.getVisibility());
        click(R.id.kb_more_settings);
        assertEquals(SettingActivity.class.getName(), nextActivity().getComponent().getClassName());
        // The settings launch from the keyboard sets SettingsHolder.openingSettings.
        assertTrue(SettingsHolder.openingSettings);
        click(R.id.kb_more_translate);
        assertEquals(MarathiTranslate.class.getName(), nextActivity().getComponent().getClassName());
        click(R.id.kb_more_themes);
        // Themes opens a theme list inside the keyboard in place of the more panel; its three
        // buttons then launch activities.
        assertEquals(View.VISIBLE, SoftKeyboard.getThemeListLayout(kb).getVisibility());
        assertEquals(View.GONE, kb.moreLayout.getVisibility());
        click(R.id.kb_theme_all);
        assertEquals(ThemeListActivity.class.getName(), nextActivity().getComponent().getClassName());
        click(R.id.kb_theme_custom);
        assertEquals(CustomThemeActivity.class.getName(), nextActivity().getComponent().getClassName());
        click(R.id.kb_theme_gif);
        assertEquals(GifThemeActivity.class.getName(), nextActivity().getComponent().getClassName());
        // back from the theme list returns to the more panel, its close button to the keys
        click(R.id.kb_theme_back);
        assertEquals(View.VISIBLE, kb.moreLayout.getVisibility());
        assertEquals(View.GONE, SoftKeyboard.getThemeListLayout(kb).getVisibility());
        click(R.id.kb_close);
        assertEquals(View.GONE, kb.moreLayout.getVisibility());
        assertEquals(View.VISIBLE, kb.keyboardView.getVisibility());
    }

    @Test
    public void panelTextsAndButtonWordsReadOnLightAndDarkThemes() {
        KeyboardPrefs prefs = new KeyboardPrefs(kb);
        // Each pair is background then text colour: dark text on a light background, then white
        // text on a dark one.
        for (String[] theme : new String[][]{{"#ECEFF1", "#212121"}, {"#263238", "#FFFFFF"}}) {
            prefs.setBackgroundColor(theme[0]);
            prefs.setForegroundColor(theme[1]);
            prefs.setTopForegroundColor(theme[1]);
            start(InputType.TYPE_CLASS_TEXT, 0);
            for (int id : new int[]{R.id.kb_more_themes, R.id.kb_theme_gif, R.id.kb_passbook_keyboard, R.id.kb_emoji_abc, R.id.kb_speak_status}) {
                int text = ((TextView) kb.rootView.findViewById(id)).getCurrentTextColor();
                // 4.5 is the WCAG AA minimum contrast for normal text; the message names the
                // background that failed.
                assertTrue(theme[0], ColorUtils.calculateContrast(text, Color.parseColor(theme[0])) >= 4.5);
            }
            // each icon of the top bar draws its word over the colour-filtered placeholder
            layout();
            List<String> words = new ArrayList<>();
            // This Canvas records every word the top bar draws and requires each to be white,
            // whatever the theme.
            kb.topView.draw(new Canvas(Bitmap.createBitmap(kb.topView.getWidth(), kb.topView.getHeight(), Bitmap.Config.ARGB_8888)) {
                @Override
                public void drawText(String text, float x, float y, Paint paint) {
                    words.add(text);
                    assertEquals(Color.WHITE, paint.getColor());
                }
            });
            // Exactly these four words, in order; any other text drawn on the bar fails the check.
            assertEquals(Arrays.asList("Emoji", "Translit", "Voice", "More"), words);
            // the enter key of a multi-line field and of a search field draws its word in the key
            // colour, clear of its tinted placeholder
            for (int action : new int[]{EditorInfo.IME_ACTION_UNSPECIFIED, EditorInfo.IME_ACTION_SEARCH}) {
                // Unspecified action goes with a multi-line field, search with a plain text field.
                start(action == EditorInfo.IME_ACTION_SEARCH ? InputType.TYPE_CLASS_TEXT : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE, action);
                Rect icon = ((EnterKeyKeyboard) kb.keyboardView.getKeyboard()).enterKey.icon.getBounds();
                List<String> keyWords = new ArrayList<>();
                kb.keyboardView.draw(new Canvas(Bitmap.createBitmap(480, 400, Bitmap.Config.ARGB_8888)) {
                    @Override
                    public void drawText(String text, float x, float y, Paint paint) {
                        // Text is drawn centred on x, so x minus half its width is its left edge;
                        // with x 300 and width 60 the edge is 270, and the word counts only if the
                        // icon ends at 270 or before.
                        if (x - paint.measureText(text) / 2 >= icon.right) {
                            keyWords.add(text);
                        }
                        // Every word drawn on the keys, not only the enter word, must use the
                        // theme's text colour.
                        assertEquals(Color.parseColor(theme[1]), paint.getColor());
                    }
                });
                // The failure message lists the words that were found clear of the icon.
                assertTrue(keyWords.toString(), keyWords.contains(action == EditorInfo.IME_ACTION_SEARCH ? "Search" : "Enter"));
            }
        }
    }
}
