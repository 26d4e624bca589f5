/*
 * Runs an Android input method. onCreateInputView inflates the layout, hands this service to a
 * listener object for each button, and applyTheme colours the bars from KeyboardPrefs. Letter keys
 * grow a composing buffer that the editor shows as composing text, and each change calls
 * updateCandidates, which asks DictionaryDb for English prefix words or Marathi suggestions and
 * rebuilds the suggestion strip. Separators, other non-letter keys, the language switch and
 * passbook taps commit that buffer first, so the pending word lands before whatever follows. The
 * passbook, sticker/GIF and voice panels share the service's public fields, and the static
 * accessors give the listener classes reach into its private state.
 */
package com.android.keyboard;

import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.core.view.inputmethod.EditorInfoCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zalraria.easymarathivoicetypingkeyboard.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import app.config.WordItem;
import app.database.DictionaryDb;
import app.keyboard.listeners.ClipboardChangeListener;
import app.keyboard.listeners.CustomThemeClickListener;
import app.keyboard.listeners.EmojiDeleteKeyListener;
import app.keyboard.listeners.EmojiSpaceKeyListener;
import app.keyboard.listeners.EmojiTabListener;
import app.keyboard.listeners.EmojiToggleListener;
import app.keyboard.listeners.EnableFlagRunnable;
import app.keyboard.listeners.EnterKeyKeyboard;
import app.keyboard.listeners.GifTabListener;
import app.keyboard.listeners.GifThemeClickListener;
import app.keyboard.listeners.OpenEmojiPanelListener;
import app.keyboard.listeners.PassbookKeyboardClickListener;
import app.keyboard.listeners.ResetPanelsListener;
import app.keyboard.listeners.ResetSpeechListener;
import app.keyboard.listeners.SettingClickListener;
import app.keyboard.listeners.ShowPassbookListener;
import app.keyboard.listeners.ShowThemeListListener;
import app.keyboard.listeners.SpeakDeleteKeyListener;
import app.keyboard.listeners.SpeakEnterKeyListener;
import app.keyboard.listeners.SpeakSpaceKeyListener;
import app.keyboard.listeners.StickerTabListener;
import app.keyboard.listeners.ThemeBackClickListener;
import app.keyboard.listeners.ThemeListClickListener;
import app.keyboard.listeners.TogglePanelListener;
import app.keyboard.listeners.TranslateClickListener;
import app.keyboard.listeners.VoiceInputClickListener;
import app.keyboard.listeners.VoiceStartListener;
import app.keyboard.ui.adapters.NavTabAdapter;
import app.keyboard.ui.adapters.PinnedWordAdapter;
import app.keyboard.ui.adapters.StickerAdapter;
import app.keyboard.ui.adapters.SwipeToDeleteCallback;
import app.keyboard.ui.model.StickerItem;
import app.keyboard.ui.model.TabItem;
import app.prefs.ApplicationPrefs;
import app.prefs.KeyboardPrefs;

/**
 * The Marathi keyboard: Latin letters compose a word that is offered as Marathi suggestions
 * (English words in English mode), with emoji, sticker/GIF, clipboard, voice and more panels.
 */
public class SoftKeyboard extends InputMethodService implements KeyboardView.OnKeyboardActionListener {

    /** "sticker" or "gif": the media panel's mode, shared with StickerAdapter. */
    public static String stickerMode = "sticker";

    /**
     * Set to the service itself in onCreate, for listeners that need a Context.
     */
    public Context context;
    /**
     * Created in onCreate before any other call reads a setting; read for theme colours, key
     * sound, vibration, key preview and auto-capitalisation.
     */
    public KeyboardPrefs settings;
    /**
     * Prepared in onCreate; it serves suggestions and the passbook of copied words.
     */
    public DictionaryDb dictionaryDb;

    /**
     * Set to the same text as currentWord each time updateCandidates runs with a non-empty buffer.
     */
    public String transliterated = "";
    /**
     * Copy of the composing buffer as of the last updateCandidates call; an empty buffer leaves it
     * unchanged.
     */
    public String currentWord = "";
    /**
     * Counts from 1: handleCharacter adds one per buffered letter and commitTyped sets it back to
     * 1, so after typing "ab" it reads 3; handleBackspace does not change it.
     */
    public int composingLength = 1;
    public int emojiClickCount;
    /**
     * Index of the sticker/GIF tab last asked for through loadCategory.
     */
    public int selectedSubCategory;
    public boolean panelOpen;
    /**
     * Set by startVoiceInput when the voice panel opens.
     */
    public boolean speechActive;
    /**
     * Set back to true by restoreTextKeyboard when the key grid returns.
     */
    public boolean showKeyboard = true;
    /**
     * IconClickListener clears this before it starts a FileDownloadTask and ignores taps while it
     * is false; the task's onPostExecute posts an EnableFlagRunnable.
     */
    public boolean downloadAllowed = true;

    public View rootView;
    public View topView;
    public LatinKeyboardView keyboardView;
    public VideoView themeVideo;
    public View languageText;
    public View transliterationButton;
    public LinearLayout suggestionsLayout;
    /**
     * Refers to the same view as suggestionScroll; both are assigned from one lookup in
     * onCreateInputView.
     */
    public View suggestionsScroll;
    public HorizontalScrollView suggestionScroll;
    public View passbookLayout;
    public RecyclerView passbookList;
    public View moreLayout;
    public View closeImage;
    public View emojiKeyboardLayout;
    public ViewGroup emojisLayout;
    public View stickersLayout;
    public ImageView emojiImage;
    public ImageView stickerImage;
    public ImageView gifImage;
    public RecyclerView subCategoryTabs;
    public RecyclerView subCategoryIconList;
    public View spinner;
    public TextView speakStatusText;
    public github.ankushsachdeva.emojicon.EmojiconsPopup emojiPopup;

    /**
     * Rows of the passbook list; adapter positions index straight into it, so it is replaced by
     * loadPassbookItems before each adapter rebuild.
     */
    public ArrayList<WordItem> passbookItems = new ArrayList<>();
    /**
     * Items of the selected sticker/GIF tab only; IconClickListener reads the tapped position from
     * it.
     */
    public ArrayList<StickerItem> stickerItems = new ArrayList<>();

    private TextView languageSwitchButton;
    private View transliterationLayout;
    private View moreButton;
    private View speakLayout;
    private View micButton;
    private View themeListLayout;
    /**
     * A new recognizer is made on each startVoiceInput, and the old one is destroyed first and
     * again in onDestroy.
     */
    private SpeechRecognizer speechRecognizer;
    private Intent speechIntent;
    /**
     * Null until onCreateInputView runs, which is why onStartInput checks it.
     */
    private EnterKeyKeyboard qwertyKeyboard;
    /**
     * Letters typed but not yet committed; the editor shows them as composing text.
     */
    private StringBuilder composing = new StringBuilder();
    /**
     * Top Marathi suggestion for the buffer, or "" when there is none or the mode is English; a
     * space commits it in place of the typed letters.
     */
    private String currentSuggestion = "";
    private CompletionInfo[] completions;
    /**
     * True only for auto-complete fields in fullscreen mode; the editor's completions then fill
     * the strip and updateCandidates stays out.
     */
    private boolean completionOn;
    /**
     * Whether letters go into the composing buffer; false outside plain text fields and for
     * passwords, e-mail, URIs and filters.
     */
    private boolean predictionOn;
    private boolean capsLock;
    /**
     * Time of the last single shift tap, used to detect a double tap.
     */
    private long lastShiftTime;
    private ClipboardManager clipboard;
    private ClipboardChangeListener clipboardListener;

    @Override
    public void onCreate() {
        super.onCreate();
        // The prefs and the database are built before anything else because every later callback
        // reads them.
        context = this;
        settings = new KeyboardPrefs(this);
        dictionaryDb = new DictionaryDb(this);
        // Prepared here, before any key event can ask for suggestions.
        dictionaryDb.prepareDatabase();
        clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardListener = new ClipboardChangeListener(this, clipboard);
        // The listener stays registered for the service's whole life and is removed in onDestroy.
        clipboard.addPrimaryClipChangedListener(clipboardListener);
    }

    @Override
    public void onDestroy() {
        // Unregisters the clipboard listener added in onCreate, so the system stops calling into a
        // destroyed service.
        clipboard.removePrimaryClipChangedListener(clipboardListener);
        if (speechRecognizer != null) {
            speechRecognizer.destroy();
        }
        super.onDestroy();
    }

    @Override
    public View onCreateInputView() {
        // The view lookups below must all run before the listeners and applyTheme, which
        // dereference these fields.
        qwertyKeyboard = new EnterKeyKeyboard(this, R.xml.qwerty, R.integer.keyboard_normal);
        rootView = getLayoutInflater().inflate(R.layout.keyboard_input, null);
        topView = rootView.findViewById(R.id.kb_top);
        keyboardView = rootView.findViewById(R.id.kb_keyboard);
        themeVideo = rootView.findViewById(R.id.kb_theme_video);
        // Restarting on completion makes an animated theme's video loop without end.
        themeVideo.setOnCompletionListener(player -> themeVideo.start());
        languageText = rootView.findViewById(R.id.kb_language_text);
        transliterationButton = rootView.findViewById(R.id.kb_transliteration_button);
        transliterationLayout = rootView.findViewById(R.id.kb_transliteration_layout);
        languageSwitchButton = rootView.findViewById(R.id.kb_language_switch);
        moreButton = rootView.findViewById(R.id.kb_more_button);
        suggestionScroll = rootView.findViewById(R.id.kb_suggestion_scroll);
        // Both scroll fields alias one view: setSuggestions toggles suggestionsScroll, while the
        // other name stays public for listeners.
        suggestionsScroll = suggestionScroll;
        suggestionsLayout = rootView.findViewById(R.id.kb_suggestions);
        moreLayout = rootView.findViewById(R.id.kb_more_layout);
        closeImage = rootView.findViewById(R.id.kb_close);
        themeListLayout = rootView.findViewById(R.id.kb_theme_list);
        passbookLayout = rootView.findViewById(R.id.kb_passbook);
        passbookList = rootView.findViewById(R.id.kb_passbook_list);
        emojiKeyboardLayout = rootView.findViewById(R.id.kb_emoji_keyboard);
        emojisLayout = rootView.findViewById(R.id.kb_emojis);
        stickersLayout = rootView.findViewById(R.id.kb_stickers);
        emojiImage = rootView.findViewById(R.id.kb_tab_emoji);
        stickerImage = rootView.findViewById(R.id.kb_tab_sticker);
        gifImage = rootView.findViewById(R.id.kb_tab_gif);
        subCategoryTabs = rootView.findViewById(R.id.kb_sub_category_tabs);
        subCategoryIconList = rootView.findViewById(R.id.kb_sub_category_icons);
        speakLayout = rootView.findViewById(R.id.kb_speak);
        speakStatusText = rootView.findViewById(R.id.kb_speak_status);
        spinner = rootView.findViewById(R.id.kb_speak_spinner);
        micButton = rootView.findViewById(R.id.kb_mic);

        // The service receives key presses and swipes through the OnKeyboardActionListener methods
        // below.
        keyboardView.setKeyboard(qwertyKeyboard);
        keyboardView.setOnKeyboardActionListener(this);
        emojiImage.setImageResource(R.drawable.select_emoji);
        stickerImage.setImageResource(R.drawable.sticker);
        gifImage.setImageResource(R.drawable.gif);

        // top bar
        rootView.findViewById(R.id.kb_emoji_button).setOnClickListener(new EmojiToggleListener(this));
        // Each listener is given this service and works through its public fields and static
        // accessors.
        rootView.findViewById(R.id.kb_voice_button).setOnClickListener(new VoiceInputClickListener(this));
        moreButton.setOnClickListener(new TogglePanelListener(this));
        languageSwitchButton.setOnClickListener(new LanguageSwitchListener(this));
        // more panel and theme list
        closeImage.setOnClickListener(new TogglePanelListener(this));
        rootView.findViewById(R.id.kb_more_themes).setOnClickListener(new ShowThemeListListener(this));
        rootView.findViewById(R.id.kb_more_clipboard).setOnClickListener(new ShowPassbookListener(this));
        rootView.findViewById(R.id.kb_more_settings).setOnClickListener(new SettingClickListener(this));
        rootView.findViewById(R.id.kb_more_translate).setOnClickListener(new TranslateClickListener(this));
        rootView.findViewById(R.id.kb_theme_back).setOnClickListener(new ThemeBackClickListener(this));
        rootView.findViewById(R.id.kb_theme_all).setOnClickListener(new ThemeListClickListener(this));
        rootView.findViewById(R.id.kb_theme_custom).setOnClickListener(new CustomThemeClickListener(this));
        rootView.findViewById(R.id.kb_theme_gif).setOnClickListener(new GifThemeClickListener(this));
        // passbook
        rootView.findViewById(R.id.kb_passbook_keyboard).setOnClickListener(new PassbookKeyboardClickListener(this));
        passbookList.setLayoutManager(new LinearLayoutManager(this));
        // Adds swipe-to-delete on passbook rows through PassbookSwipeCallback.
        new ItemTouchHelper(new PassbookSwipeCallback(this)).attachToRecyclerView(passbookList);
        // emoji, sticker and GIF panel
        rootView.findViewById(R.id.kb_emoji_abc).setOnClickListener(new ResetPanelsListener(this));
        emojiImage.setOnClickListener(new EmojiTabListener(this));
        stickerImage.setOnClickListener(new StickerTabListener(this));
        gifImage.setOnClickListener(new GifTabListener(this));
        rootView.findViewById(R.id.kb_emoji_space).setOnClickListener(new EmojiSpaceKeyListener(this));
        rootView.findViewById(R.id.kb_emoji_delete).setOnClickListener(new EmojiDeleteKeyListener(this));
        // Sticker/GIF sub-category tabs scroll sideways in one row.
        subCategoryTabs.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // voice panel
        micButton.setOnClickListener(new VoiceStartListener(this));
        rootView.findViewById(R.id.kb_speak_close).setOnClickListener(new ResetSpeechListener(this));
        rootView.findViewById(R.id.kb_speak_emoji).setOnClickListener(new OpenEmojiPanelListener(this));
        rootView.findViewById(R.id.kb_speak_delete).setOnClickListener(new SpeakDeleteKeyListener(this));
        rootView.findViewById(R.id.kb_speak_space).setOnClickListener(new SpeakSpaceKeyListener(this));
        rootView.findViewById(R.id.kb_speak_enter).setOnClickListener(new SpeakEnterKeyListener(this));
        // Runs last, because it needs qwertyKeyboard's height and every view found above.
        applyTheme();
        return rootView;
    }

    /**
     * Colours the input view's bars from the stored theme; the key grid reads the rest itself.
     * An animated theme's video plays on a loop behind the keys, as tall as the key grid.
     */
    public void applyTheme() {
        // Redraws every key so the grid picks up changed key colours.
        keyboardView.invalidateAllKeys();
        int iconColor;
        // An animated ("gif") theme draws a video behind the keys; any other theme takes colours
        // from the settings.
        if (settings.getSelectThemeType().equals("gif")) {
            iconColor = Color.parseColor(settings.getKeyTextColor());
            rootView.setBackgroundColor(Color.BLACK);
            // #26ffffff is white at alpha 0x26 (38 of 255, about 15%), so the video shows through
            // a light wash for a light app theme and a dark one otherwise.
            topView.setBackgroundColor(Color.parseColor(ApplicationPrefs.getLightTheme().equals("true") ? "#26ffffff" : "#26000000"));
            languageSwitchButton.setBackgroundColor(Color.parseColor(ApplicationPrefs.getLightTheme().equals("true") ? "#26ffffff" : "#26000000"));
            // Sized to the grid's full height: a 600 px keyboard with 8 px padding above and below
            // gives a 616 px video.
            themeVideo.getLayoutParams().height = qwertyKeyboard.getHeight() + keyboardView.getPaddingTop() + keyboardView.getPaddingBottom();
            themeVideo.setVisibility(View.VISIBLE);
            themeVideo.setVideoPath(settings.getGifPath());
            themeVideo.start();
        } else {
            // Stops a previously playing theme video so it does not keep decoding while hidden.
            themeVideo.stopPlayback();
            themeVideo.setVisibility(View.GONE);
            iconColor = Color.parseColor(settings.getTopForegroundColor());
            Drawable background = keyboardView.getBackground();
            // newDrawable gives the root its own Drawable from the key grid's background, so the
            // two views do not share one Drawable object.
            rootView.setBackground(background == null ? null : background.getConstantState().newDrawable());
            topView.setBackgroundColor(settings.getTopBackground());
            languageSwitchButton.setBackgroundColor(Color.parseColor(settings.getCenterForeground()));
        }
        // The three top-bar icons are tinted with the same colour as the language label.
        for (int id : new int[]{R.id.kb_emoji_button, R.id.kb_voice_button, R.id.kb_more_button}) {
            ((ImageView) rootView.findViewById(id)).setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP);
        }
        ((TextView) languageText).setTextColor(iconColor);
        // The panels lie over the key grid's background, so their texts take the keys' colour.
        for (int id : new int[]{R.id.kb_close, R.id.kb_more_themes, R.id.kb_more_clipboard, R.id.kb_more_settings,
                R.id.kb_more_translate, R.id.kb_theme_back, R.id.kb_theme_all, R.id.kb_theme_custom, R.id.kb_theme_gif,
                R.id.kb_passbook_keyboard, R.id.kb_emoji_abc, R.id.kb_emoji_space, R.id.kb_emoji_delete, R.id.kb_speak_status,
                R.id.kb_speak_close, R.id.kb_speak_space, R.id.kb_speak_delete, R.id.kb_speak_enter}) {
            ((TextView) rootView.findViewById(id)).setTextColor(keyboardView.keyTextColor);
        }
        // The switch text matches the icons, while the transliteration icon below takes its own
        // "on" colour.
        languageSwitchButton.setTextColor(iconColor);
        ((ImageView) transliterationButton).setColorFilter(Color.parseColor(settings.getTransliterationOnColor()), PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public void onStartInput(EditorInfo attribute, boolean restarting) {
        // The composing state is cleared for each new field, and the strip is emptied with it.
        super.onStartInput(attribute, restarting);
        composing.setLength(0);
        updateCandidates();
        // Caps lock is kept only when the same field restarts.
        if (!restarting) {
            capsLock = false;
        }
        // Predictions and completions default to off and are turned on only for text fields below.
        predictionOn = false;
        completionOn = false;
        completions = null;
        // Only the text class gets predictions; numbers, phones and dates commit each key straight
        // away.
        if ((attribute.inputType & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_TEXT) {
            predictionOn = true;
            // The variation bits pick out passwords, e-mail, URI and filter fields, whose letters
            // must not be buffered or looked up.
            int variation = attribute.inputType & InputType.TYPE_MASK_VARIATION;
            if (variation == InputType.TYPE_TEXT_VARIATION_PASSWORD
                    || variation == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    || variation == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD
                    || variation == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                    || variation == InputType.TYPE_TEXT_VARIATION_URI
                    || variation == InputType.TYPE_TEXT_VARIATION_FILTER) {
                predictionOn = false;
            }
            // An auto-complete field supplies its own completions, and these are shown only in
            // fullscreen mode, through onDisplayCompletions.
            if ((attribute.inputType & InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE) != 0) {
                predictionOn = false;
                completionOn = isFullscreenMode();
            }
        }
        // onStartInput can run before onCreateInputView has built the keyboard, so the enter key
        // is updated only when it exists.
        if (qwertyKeyboard != null) {
            qwertyKeyboard.updateEnterKey(getResources(), attribute.imeOptions);
        }
        updateShiftKeyState(attribute);
    }

    @Override
    public void onStartInputView(EditorInfo attribute, boolean restarting) {
        super.onStartInputView(attribute, restarting);
        // Sets the enter key's label or icon for the field's action before the keyboard is shown
        // again.
        qwertyKeyboard.updateEnterKey(getResources(), attribute.imeOptions);
        keyboardView.setKeyboard(qwertyKeyboard);
        // Turns key preview popups on or off per the stored setting.
        keyboardView.setPreviewEnabled(settings.getPopup());
        // Dismisses any preview or popup still showing from the previous field.
        keyboardView.closing();
        // Applied again on each showing, so a theme changed in settings appears without rebuilding
        // the view.
        applyTheme();
        updateShiftKeyState(attribute);
    }

    @Override
    public void onFinishInput() {
        // Drops any half-typed word so it does not carry into the next field.
        super.onFinishInput();
        composing.setLength(0);
        updateCandidates();
        if (keyboardView != null) {
            keyboardView.closing();
        }
    }

    @Override
    public void onUpdateSelection(int oldSelStart, int oldSelEnd, int newSelStart, int newSelEnd, int candidatesStart, int candidatesEnd) {
        // With "abc" composed over editor positions 10–13, a cursor at 13 keeps the word; a tap
        // moving it to 5 ends composing.
        super.onUpdateSelection(oldSelStart, oldSelEnd, newSelStart, newSelEnd, candidatesStart, candidatesEnd);
        // The cursor left the word being composed: drop the composing state.
        if (composing.length() > 0 && (newSelStart != candidatesEnd || newSelEnd != candidatesEnd)) {
            composing.setLength(0);
            updateCandidates();
            InputConnection ic = getCurrentInputConnection();
            if (ic != null) {
                // The text stays in the editor as ordinary text, no longer marked as composing.
                ic.finishComposingText();
            }
        }
    }

    @Override
    public void onDisplayCompletions(CompletionInfo[] completions) {
        // Ignored unless onStartInput chose completion mode, which keeps updateCandidates from
        // overwriting them.
        if (completionOn) {
            this.completions = completions;
            if (completions == null) {
                setSuggestions(null);
                return;
            }
            List<String> texts = new ArrayList<>();
            for (CompletionInfo ci : completions) {
                // Null entries are skipped, so only real completions become strip views.
                if (ci != null) {
                    texts.add(ci.getText().toString());
                }
            }
            setSuggestions(texts);
        }
    }

    // ---------------------------------------------------------------- keys

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        // Delete, shift and the four separators are handled here; every other code is a character.
        if (primaryCode == Keyboard.KEYCODE_DELETE) {
            handleBackspace();
        } else if (primaryCode == Keyboard.KEYCODE_SHIFT) {
            handleShift();
        } else if (primaryCode == ' ' || primaryCode == '\n' || primaryCode == ',' || primaryCode == '.') {
            // In Marathi mode the word ends as its top suggestion.
            if (primaryCode == ' ' && !isEnglish() && !currentSuggestion.equals("")) {
                // The buffer is swapped for the top suggestion, so the commit below writes the
                // Marathi word instead of the Latin letters typed; comma and period keep the typed
                // letters.
                composing = new StringBuilder(currentSuggestion);
            }
            // The pending word is committed first so it lands before the separator.
            commitTyped(getCurrentInputConnection());
            if (primaryCode == '\n') {
                // sendKeyChar turns '\n' into the enter key or the field's editor action.
                sendKeyChar('\n');
            } else {
                getCurrentInputConnection().commitText(String.valueOf((char) primaryCode), 1);
            }
            // Shift is recomputed because a separator can end a sentence.
            updateShiftKeyState(getCurrentInputEditorInfo());
        } else {
            handleCharacter(primaryCode);
        }
    }

    @Override
    public void onText(CharSequence text) {
        // Used for multi-character keys: any pending word is committed, then the key's text.
        InputConnection ic = getCurrentInputConnection();
        // The batch makes the editor see both commits as one change.
        ic.beginBatchEdit();
        commitTyped(ic);
        ic.commitText(text, 1);
        ic.endBatchEdit();
        updateShiftKeyState(getCurrentInputEditorInfo());
    }

    @Override
    public void onPress(int primaryCode) {
        // The sound effect is chosen by key: delete, space and enter have their own, every other
        // key uses the standard click.
        if (settings.getSound()) {
            int effect = AudioManager.FX_KEYPRESS_STANDARD;
            if (primaryCode == Keyboard.KEYCODE_DELETE) {
                effect = AudioManager.FX_KEYPRESS_DELETE;
            } else if (primaryCode == ' ') {
                effect = AudioManager.FX_KEYPRESS_SPACEBAR;
            } else if (primaryCode == '\n') {
                effect = AudioManager.FX_KEYPRESS_RETURN;
            }
            ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).playSoundEffect(effect);
        }
        // A short 30 ms buzz per key press when vibration is on.
        if (settings.getVibration()) {
            ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(30);
        }
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void swipeLeft() {
        // A left swipe over the keys acts as backspace.
        handleBackspace();
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
        // A downward swipe hides the keyboard.
        requestHideSelf(0);
    }

    @Override
    public void swipeUp() {
    }

    private boolean isEnglish() {
        // The mode is read from the switch's label, so before the input view exists the keyboard
        // counts as Marathi.
        return languageSwitchButton != null && languageSwitchButton.getText().toString().equals("English");
    }

    private void handleCharacter(int primaryCode) {
        // The shifted state of the view, set by shift or auto-caps, decides the letter's case.
        if (keyboardView != null && keyboardView.isShifted()) {
            primaryCode = Character.toUpperCase(primaryCode);
        }
        // Only letters in predicting fields are buffered; anything else first commits the buffer,
        // so "ab" then "1" writes "ab1".
        if (Character.isLetter(primaryCode) && predictionOn) {
            composing.append((char) primaryCode);
            composingLength++;
            // Re-sending the whole buffer replaces the composing region instead of adding to it.
            getCurrentInputConnection().setComposingText(composing, 1);
            updateShiftKeyState(getCurrentInputEditorInfo());
            // Each letter re-queries the dictionary and redraws the strip.
            updateCandidates();
        } else {
            commitTyped(getCurrentInputConnection());
            getCurrentInputConnection().commitText(String.valueOf((char) primaryCode), 1);
            updateShiftKeyState(getCurrentInputEditorInfo());
        }
    }

    private void handleBackspace() {
        int length = composing.length();
        // "abc" shrinks to "ab" and is re-sent as composing text with new suggestions.
        if (length > 1) {
            composing.delete(length - 1, length);
            getCurrentInputConnection().setComposingText(composing, 1);
            updateCandidates();
        } else if (length > 0) {
            composing.setLength(0);
            // Committing "" replaces the one-letter composing region with nothing, which removes
            // the letter.
            getCurrentInputConnection().commitText("", 0);
            updateCandidates();
        } else {
            InputConnection ic = getCurrentInputConnection();
            // With nothing composed, a down and up pair of DEL key events lets the editor delete
            // before the cursor.
            ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        }
        updateShiftKeyState(getCurrentInputEditorInfo());
    }

    private void handleShift() {
        if (keyboardView == null) {
            return;
        }
        // A second tap within 800 ms locks the capitals.
        long now = System.currentTimeMillis();
        // Taps at 0 ms and 500 ms fall within 800 ms and toggle caps lock; zeroing lastShiftTime
        // keeps a third quick tap from toggling it back.
        if (lastShiftTime + 800 > now) {
            capsLock = !capsLock;
            lastShiftTime = 0;
        } else {
            lastShiftTime = now;
        }
        // With caps lock on the keys stay shifted; otherwise each tap flips the shift state.
        keyboardView.setShifted(capsLock || !keyboardView.isShifted());
    }

    private void updateShiftKeyState(EditorInfo attr) {
        // Only the QWERTY keyboard takes automatic shifting, and only once the view exists.
        if (attr != null && keyboardView != null && qwertyKeyboard == keyboardView.getKeyboard()) {
            int caps = 0;
            // getCursorCapsMode is non-zero where the field wants a capital, such as a sentence
            // start, and is asked only when auto-capitalise is on.
            if (settings.getAutoCapitalize() && attr.inputType != InputType.TYPE_NULL && getCurrentInputConnection() != null) {
                caps = getCurrentInputConnection().getCursorCapsMode(attr.inputType);
            }
            // Caps lock always wins over the cursor's caps mode.
            keyboardView.setShifted(capsLock || caps != 0);
        }
    }

    /** Commits the composing buffer (or the word that replaced it) to the editor. */
    private void commitTyped(InputConnection ic) {
        // Does nothing when the buffer is empty, so separators after a committed word add only
        // themselves.
        if (composing.length() > 0) {
            ic.commitText(composing, 1);
            composing.setLength(0);
            // Resets the letter count along with the buffer.
            composingLength = 1;
            updateCandidates();
        }
    }

    // ---------------------------------------------------------------- suggestions

    private void updateCandidates() {
        // Skipped when the editor's completions own the strip or before the input view exists.
        if (completionOn || suggestionsLayout == null) {
            return;
        }
        // Cleared first so a space never commits a suggestion left over from an earlier word.
        currentSuggestion = "";
        if (composing.length() > 0) {
            currentWord = composing.toString();
            transliterated = currentWord;
            ArrayList<String> list;
            if (isEnglish()) {
                // English mode shows dictionary words starting with the typed letters and sets no
                // top suggestion.
                list = dictionaryDb.getPrefixWords(currentWord, "english");
            } else {
                // Marathi mode passes the typed word as both arguments and takes the first result
                // as the word a space commits.
                list = dictionaryDb.getSuggestions(currentWord, currentWord);
                if (!list.isEmpty()) {
                    currentSuggestion = list.get(0);
                }
            }
            setSuggestions(list);
        } else {
            // An empty buffer hides the strip and brings back the top bar.
            setSuggestions(null);
        }
    }

    private void setSuggestions(List<String> list) {
        if (suggestionsLayout == null) {
            return;
        }
        // Old suggestion views are always removed first, so an empty or null list leaves none.
        suggestionsLayout.removeAllViews();
        if (list != null && !list.isEmpty()) {
            // Animated themes use their own suggestion colour; other themes reuse the top bar's
            // foreground colour.
            int color = Color.parseColor(settings.getSelectThemeType().equals("gif") ? settings.getSuggestionTextColor() : settings.getTopForegroundColor());
            for (int i = 0; i < list.size(); i++) {
                TextView view = (TextView) getLayoutInflater().inflate(R.layout.keyboard_suggestion, suggestionsLayout, false);
                view.setText(list.get(i));
                view.setTextColor(color);
                // Each view's listener keeps its index and the list it came from.
                view.setOnClickListener(new app.keyboard.listeners.CandidateClickListener(this, i, list));
                suggestionsLayout.addView(view);
            }
            // While suggestions show they replace the language label, transliteration toggle,
            // switch and more button.
            suggestionsScroll.setVisibility(View.VISIBLE);
            languageText.setVisibility(View.INVISIBLE);
            transliterationLayout.setVisibility(View.GONE);
            languageSwitchButton.setVisibility(View.GONE);
            moreButton.setVisibility(View.GONE);
        } else {
            suggestionsScroll.setVisibility(View.INVISIBLE);
            languageText.setVisibility(View.VISIBLE);
            // The transliteration toggle returns only in Marathi mode.
            transliterationLayout.setVisibility(isEnglish() ? View.GONE : View.VISIBLE);
            languageSwitchButton.setVisibility(View.VISIBLE);
            moreButton.setVisibility(View.VISIBLE);
        }
    }

    /** Switches between Marathi (transliteration) and English; the label names the mode. */
    public static class LanguageSwitchListener implements View.OnClickListener {
        public final SoftKeyboard keyboard;

        public LanguageSwitchListener(SoftKeyboard keyboard) {
            // The listener only needs the service, whose private members it reaches as a nested
            // class.
            this.keyboard = keyboard;
        }

        @Override
        public void onClick(View view) {
            // Any pending word is committed in its current language before the mode flips.
            if (keyboard.getCurrentInputConnection() != null) {
                keyboard.commitTyped(keyboard.getCurrentInputConnection());
            }
            // The label flips: reading "English" it becomes the Marathi label, otherwise the
            // English one, and isEnglish then reads the new mode.
            keyboard.languageSwitchButton.setText(keyboard.isEnglish() ? R.string.keyboard_marathi : R.string.keyboard_english);
            // Evaluated after setText, so the toggle shows only in the new Marathi mode.
            keyboard.transliterationLayout.setVisibility(keyboard.isEnglish() ? View.GONE : View.VISIBLE);
        }
    }

    // ---------------------------------------------------------------- accessors used by the listeners

    public static void setCurrentSuggestion(SoftKeyboard keyboard, String suggestion) {
        // Sets the word the next space commits in Marathi mode, used by listeners outside this
        // class.
        keyboard.currentSuggestion = suggestion;
    }

    public static boolean isFullscreen(SoftKeyboard keyboard) {
        // Exposes the protected fullscreen check to the listener classes.
        return keyboard.isFullscreenMode();
    }

    public static CompletionInfo[] getCompletions(SoftKeyboard keyboard) {
        // Returns the editor's last completions, or null outside completion mode.
        return keyboard.completions;
    }

    public static void triggerShiftUpdate(SoftKeyboard keyboard, EditorInfo attr) {
        keyboard.updateShiftKeyState(attr);
    }

    public static StringBuilder getComposingText(SoftKeyboard keyboard) {
        // Returns the live buffer, so edits made through it change what is composed.
        return keyboard.composing;
    }

    public static void setComposingBuffer(SoftKeyboard keyboard, StringBuilder buffer) {
        // The new builder is what setComposingText, commitTyped and updateCandidates read from
        // then on.
        keyboard.composing = buffer;
    }

    public static void triggerCommitComposing(SoftKeyboard keyboard, InputConnection ic) {
        // Commits the pending word for listeners outside this class.
        keyboard.commitTyped(ic);
    }

    public static TextView getLanguageSwitchButton(SoftKeyboard keyboard) {
        return keyboard.languageSwitchButton;
    }

    public static View getTransliterationLayout(SoftKeyboard keyboard) {
        return keyboard.transliterationLayout;
    }

    public static View getMoreButton(SoftKeyboard keyboard) {
        return keyboard.moreButton;
    }

    public static SpeechRecognizer getSpeechRecognizer(SoftKeyboard keyboard) {
        // Null until the voice panel has been opened once.
        return keyboard.speechRecognizer;
    }

    public static Intent getSpeechIntent(SoftKeyboard keyboard) {
        // Built with the recognizer in startVoiceInput; null before that.
        return keyboard.speechIntent;
    }

    public static View getSpeakLayout(SoftKeyboard keyboard) {
        return keyboard.speakLayout;
    }

    public static View getMicButton(SoftKeyboard keyboard) {
        return keyboard.micButton;
    }

    public static View getThemeListLayout(SoftKeyboard keyboard) {
        return keyboard.themeListLayout;
    }

    // ---------------------------------------------------------------- passbook

    public void loadPassbookItems() {
        // Re-reads the copied words from the database, replacing the list the adapter indexes
        // into.
        passbookItems = dictionaryDb.getTopCopyWords();
    }

    public static void refreshPassbookList(SoftKeyboard keyboard) {
        // A new adapter is built on every refresh so it sees the replaced list.
        keyboard.passbookList.setAdapter(new PinnedWordAdapter(keyboard, keyboard.passbookItems, new PassbookItemClickListener(keyboard)));
    }

    /** Pin icon of a passbook row: pins the word to the top of the list, or unpins it. */
    public void copyPassbookItem(int position) {
        // The pinned flag is stored as the text "true" or "false".
        WordItem item = passbookItems.get(position);
        if (item.getPinned().equals("false")) {
            // Pins get increasing ids from a counter in prefs: with the count at 4 the word is
            // pinned with "5" and the count becomes 5.
            int nextId = ApplicationPrefs.getCountCopy() + 1;
            ApplicationPrefs.setCountCopy(nextId);
            dictionaryDb.pinCopyWord(item.getWord(), String.valueOf(nextId));
        } else {
            dictionaryDb.unpinCopyWord(item.getWord());
        }
        // Reloaded and rebuilt so the row shows its new pinned state and order.
        loadPassbookItems();
        refreshPassbookList(this);
    }

    /** A tap on a passbook row types its word. */
    public static class PassbookItemClickListener implements PinnedWordAdapter.WordItemClickListener {
        public final SoftKeyboard keyboard;

        public PassbookItemClickListener(SoftKeyboard keyboard) {
            this.keyboard = keyboard;
        }

        @Override
        public void onItemClick(View view, int position) {
            // Commits any half-typed word first so the passbook word follows it.
            keyboard.commitTyped(keyboard.getCurrentInputConnection());
            keyboard.getCurrentInputConnection().commitText(keyboard.passbookItems.get(position).getWord(), 1);
        }
    }

    /** A left swipe on a passbook row deletes its word. */
    public static class PassbookSwipeCallback extends SwipeToDeleteCallback {
        public final SoftKeyboard keyboard;

        public PassbookSwipeCallback(SoftKeyboard keyboard) {
            // The base callback also receives the service.
            super(keyboard);
            this.keyboard = keyboard;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            // The swiped row's adapter position indexes passbookItems to find the word to delete.
            keyboard.dictionaryDb.deleteCopyWord(keyboard.passbookItems.get(viewHolder.getAdapterPosition()).getWord());
            // Reload and rebuild so positions match the list again.
            keyboard.loadPassbookItems();
            SoftKeyboard.refreshPassbookList(keyboard);
        }
    }

    /** Returns from the more, theme list and passbook panels to the keys. */
    public void restoreTextKeyboard() {
        // Hides all three panels at once, whichever was open, and shows the keys.
        showKeyboard = true;
        moreLayout.setVisibility(View.GONE);
        passbookLayout.setVisibility(View.GONE);
        themeListLayout.setVisibility(View.GONE);
        keyboardView.setVisibility(View.VISIBLE);
    }

    // ---------------------------------------------------------------- stickers and GIFs

    /**
     * Loads the sticker (category 1) or GIF (category 0) list from the backend and shows the items
     * of the sub-category tab at index subCategory.
     */
    public void loadCategory(int category, int subCategory) {
        // Remembered so other code can tell which tab is showing.
        selectedSubCategory = subCategory;
        // The URL is the configured base plus "stickers?type=sticker" for category 1, or
        // "?type=gif" for any other value.
        new CategoryLoadTask(this, category, subCategory).execute(ApplicationPrefs.getUrl() + "stickers?type=" + (category == 1 ? "sticker" : "gif"));
    }

    static String readUrl(String url) throws Exception {
        // Blocking network read; it runs only from CategoryLoadTask's background thread.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int length;
            // Copies 8 KB at a time until read returns -1 at the end of the body.
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
            // The whole body is decoded as UTF-8 in one string.
            return out.toString("UTF-8");
        } finally {
            // The connection is released even when reading throws.
            connection.disconnect();
        }
    }

    /** Fetches a sticker/GIF list off the main thread and shows it. */
    public static class CategoryLoadTask extends AsyncTask<String, Void, String> {
        public final SoftKeyboard keyboard;
        public final int category;
        /**
         * Index of the tab whose items are shown once the list arrives.
         */
        public final int subCategory;

        public CategoryLoadTask(SoftKeyboard keyboard, int category, int subCategory) {
            this.keyboard = keyboard;
            this.category = category;
            this.subCategory = subCategory;
        }

        @Override
        protected String doInBackground(String... urls) {
            try {
                // Any network or read failure gives null, which onPostExecute ignores.
                return readUrl(urls[0]);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(String json) {
            // A failed fetch leaves the current panel as it is.
            if (json == null) {
                return;
            }
            Gson gson = new Gson();
            // The response holds a "tabs" array and an "items" array, each parsed into model
            // objects.
            JsonObject response = gson.fromJson(json, JsonObject.class);
            ArrayList<TabItem> tabs = gson.fromJson(response.get("tabs"), new TypeToken<ArrayList<TabItem>>() {}.getType());
            ArrayList<StickerItem> items = gson.fromJson(response.get("items"), new TypeToken<ArrayList<StickerItem>>() {}.getType());
            // With no tabs nothing is shown and the old panel stays.
            if (tabs.isEmpty()) {
                return;
            }
            // Items are matched to the chosen tab by name: with tabs A and B and subCategory 1,
            // only items whose category is "B" are kept.
            String name = String.valueOf(tabs.get(subCategory).getName());
            // A new list replaces the old one so IconClickListener positions match the new
            // adapter.
            keyboard.stickerItems = new ArrayList<>();
            for (StickerItem item : items) {
                if (item.getCategory().equals(name)) {
                    keyboard.stickerItems.add(item);
                }
            }
            NavTabAdapter tabAdapter = new NavTabAdapter(keyboard, tabs, new TabClickListener(keyboard, category));
            // Marks the chosen tab as selected before the adapter is attached.
            tabAdapter.selectedPosition = subCategory;
            keyboard.subCategoryTabs.setAdapter(tabAdapter);
            // The tab list and icon grid are rebuilt from this response each time.
            keyboard.subCategoryIconList.setAdapter(new StickerAdapter(keyboard, keyboard.stickerItems, name, new IconClickListener(keyboard)));
        }
    }

    /** A sub-category tab loads its items. */
    public static class TabClickListener implements NavTabAdapter.OnTabClickListener {
        public final SoftKeyboard keyboard;
        public final int category;

        public TabClickListener(SoftKeyboard keyboard, int category) {
            this.keyboard = keyboard;
            this.category = category;
        }

        @Override
        public void onItemClick(View view, int position) {
            // A tab tap fetches the full list again and filters it for the tapped tab.
            keyboard.loadCategory(category, position);
        }
    }

    /**
     * A tap on a sticker or GIF downloads its file, one download at a time, and then sends the
     * picture itself into the editor.
     */
    public static class IconClickListener implements StickerAdapter.StickerItemClickListener {
        public final SoftKeyboard keyboard;

        public IconClickListener(SoftKeyboard keyboard) {
            this.keyboard = keyboard;
        }

        @Override
        public void onItemClick(View view, int position) {
            // Taps while a download is running are ignored.
            if (keyboard.downloadAllowed) {
                keyboard.downloadAllowed = false;
                // stickerMode chooses PNG for stickers and GIF otherwise; the URL is the base plus
                // the item's image path.
                new FileDownloadTask(this, stickerMode.equals("sticker") ? "image/png" : "image/gif").execute(ApplicationPrefs.getUrl() + keyboard.stickerItems.get(position).getImage());
            }
        }

        public static class FileDownloadTask extends AsyncTask<String, Void, File> {
            public final IconClickListener listener;
            public final String mimeType;

            public FileDownloadTask(IconClickListener listener, String mimeType) {
                this.listener = listener;
                this.mimeType = mimeType;
            }

            @Override
            protected File doInBackground(String... urls) {
                // Runs on a background thread; any failure returns null.
                String url = urls[0];
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // Saved in the cache directory under the URL's last path segment, so
                    // ".../art/cat.png" becomes cat.png and a later file of that name replaces it.
                    File file = new File(listener.keyboard.getCacheDir(), url.substring(url.lastIndexOf('/') + 1));
                    try (InputStream in = connection.getInputStream(); FileOutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int length;
                        // Copies the body to the file 8 KB at a time until read returns -1.
                        while ((length = in.read(buffer)) > 0) {
                            out.write(buffer, 0, length);
                        }
                    } finally {
                        // The connection is released even if the copy throws.
                        connection.disconnect();
                    }
                    return file;
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(File file) {
                // Sends the picture only if it downloaded and an editor is still connected.
                if (file != null && listener.keyboard.getCurrentInputConnection() != null) {
                    commitPicture(listener.keyboard, file);
                }
                // Posted whether or not the download worked, so the next tap can start another
                // download.
                new Handler(Looper.getMainLooper()).post(new EnableFlagRunnable(this));
            }

            /** Sends the file as content when the editor takes this type of picture; else says so. */
            private void commitPicture(SoftKeyboard keyboard, File file) {
                EditorInfo info = keyboard.getCurrentInputEditorInfo();
                for (String type : EditorInfoCompat.getContentMimeTypes(info)) {
                    if (ClipDescription.compareMimeTypes(mimeType, type)) {
                        // The file is shared through the app's FileProvider, whose authority is
                        // the package name plus ".fileprovider".
                        Uri uri = FileProvider.getUriForFile(keyboard, keyboard.getPackageName() + ".fileprovider", file);
                        int flags = InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION;
                        // Before Android 7.1 the read-permission flag of commitContent is not
                        // honoured, so read access is granted to the editor's package directly.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
                            keyboard.grantUriPermission(info.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        }
                        InputContentInfoCompat content = new InputContentInfoCompat(uri, new ClipDescription(file.getName(), new String[]{mimeType}), null);
                        // The first matching type sends the picture and ends the search.
                        InputConnectionCompat.commitContent(keyboard.getCurrentInputConnection(), info, content, flags, null);
                        return;
                    }
                }
                // No accepted type matched, so the user is told that this field takes no such
                // picture.
                Toast.makeText(keyboard, R.string.keyboard_no_picture, Toast.LENGTH_SHORT).show();
            }
        }
    }

    // ---------------------------------------------------------------- voice

    /** Opens the voice panel with a recognizer for Marathi; the mic button starts listening. */
    public void startVoiceInput() {
        // The voice panel replaces the keys, emoji panel and language label.
        speechActive = true;
        languageText.setVisibility(View.GONE);
        transliterationButton.setVisibility(View.GONE);
        keyboardView.setVisibility(View.GONE);
        emojiKeyboardLayout.setVisibility(View.GONE);
        speakLayout.setVisibility(View.VISIBLE);
        spinner.setVisibility(View.GONE);
        // The mic starts enabled and the spinner hidden, ready for the first tap.
        micButton.setEnabled(true);
        speakStatusText.setText(R.string.keyboard_tap_to_speak);
        if (speechRecognizer != null) {
            // Any earlier recognizer is destroyed before a new one replaces it.
            speechRecognizer.destroy();
        }
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
        speechRecognizer.setRecognitionListener(new SpeechResultListener(this));
        speechIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        // Free-form model with Marathi (India) as the language; VoiceStartListener starts
        // listening with this intent.
        speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "mr-IN");
    }

    /** Types the recognised text and lets the mic start again. */
    public static class SpeechResultListener implements RecognitionListener {
        public final SoftKeyboard keyboard;

        public SpeechResultListener(SoftKeyboard keyboard) {
            this.keyboard = keyboard;
        }

        private void ready() {
            // Returns the panel to its idle state after a result or an error.
            keyboard.spinner.setVisibility(View.GONE);
            keyboard.micButton.setEnabled(true);
            keyboard.speakStatusText.setText(R.string.keyboard_tap_to_speak);
        }

        @Override
        public void onResults(Bundle results) {
            ArrayList<String> texts = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
            if (texts != null && !texts.isEmpty()) {
                // Only the best result is typed, followed by a space so the next phrase is
                // separated.
                keyboard.getCurrentInputConnection().commitText(texts.get(0) + " ", 1);
            }
            ready();
        }

        @Override
        public void onError(int error) {
            // Errors are not shown; the panel just becomes ready for another try.
            ready();
        }

        @Override
        public void onReadyForSpeech(Bundle params) {
            // Once the recogniser is ready the spinner hides and the status switches to listening.
            keyboard.spinner.setVisibility(View.GONE);
            keyboard.speakStatusText.setText(R.string.keyboard_listening);
        }

        @Override
        public void onBeginningOfSpeech() {
        }

        @Override
        public void onRmsChanged(float rmsdB) {
        }

        @Override
        public void onBufferReceived(byte[] buffer) {
        }

        @Override
        public void onEndOfSpeech() {
        }

        @Override
        public void onPartialResults(Bundle partialResults) {
        }

        @Override
        public void onEvent(int eventType, Bundle params) {
        }
    }
}
