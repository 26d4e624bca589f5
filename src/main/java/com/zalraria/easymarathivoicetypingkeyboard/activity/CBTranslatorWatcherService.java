/*
 * Watches the clipboard while running and puts a floating bubble over other apps for each
 * non-empty copied text. onCreate reads the language pair from the default shared preferences,
 * builds the overlay window and hands the views to listener classes that receive this service.
 * onClipboardChanged fills the input field, attaches the view once and restarts the
 * HideViewsRunnable countdown on the main-thread handler. A tap calls onFloatingViewClick, which
 * expands the panel and runs TranslateTask, and the close button collapses it and queues a hide
 * again. onDestroy undoes the clipboard listener, pending hides, the overlay and text-to-speech.
 */
package com.zalraria.easymarathivoicetypingkeyboard.activity;

import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalraria.easymarathivoicetypingkeyboard.R;

import org.json.JSONException;

import java.io.IOException;
import java.util.Locale;

import app.translate.service.ClipChangeListener;
import app.translate.service.FloatingViewDragListener;
import app.translate.service.HideViewsRunnable;
import app.translate.service.OpenSettingsClickListener;
import app.translate.service.ShareClickListener;
import app.translate.service.SwapLanguagesClickListener;
import app.translate.service.TranslatorExpandListener;
import app.translate.service.TtsInitListener;

/**
 * Clipboard translator: each copied text brings up a floating bubble over other apps; a tap on it
 * opens a panel that translates the text through translate_url, speaks or shares it. The bubble
 * goes away by itself after a while unless the panel is open.
 */
public class CBTranslatorWatcherService extends Service {
    /**
     * Milliseconds, as Handler.postDelayed takes them, so 10000 means ten seconds after the latest
     * copy or close before HideViewsRunnable runs.
     */
    public static final long HIDE_DELAY = 10000;

    public View floatingView, collapsedView, expandedView;
    public EditText inputEdit, resultEdit;
    public WindowManager windowManager;
    public WindowManager.LayoutParams windowParams;
    public int initialTouchX, initialTouchY, initialX, initialY;
    public Point screenSize = new Point();
    /**
     * expanded is set false here whenever the bubble is shown or the panel is closed, and
     * onFloatingViewClick reads it after the expand listener has run; speechReady gates speak and
     * is reset by initTextToSpeech.
     */
    public boolean expanded, speechReady;
    public Handler handler;
    public SharedPreferences preferences;
    public String fromLanguage, toLanguage;
    public Locale targetLocale;
    public TextToSpeech textToSpeech;
    public ClipboardManager clipboardManager;
    public ClipChangeListener clipChangeListener;

    @Override
    public IBinder onBind(Intent intent) {
        // The service is started, not bound, so returning null refuses any bind.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        String[] languageCodes = getResources().getStringArray(R.array.home_language_codes);
        String[] languageNames = getResources().getStringArray(R.array.home_language_names);
        // Until the user swaps them, copied English is translated into Marathi.
        if (!preferences.contains("FROM_LANGUAGE")) {
            // Only the presence of FROM_LANGUAGE is tested, so both keys are written together to
            // keep the pair complete.
            preferences.edit().putString("FROM_LANGUAGE", languageCodes[1]).putString("TO_LANGUAGE", languageCodes[0]).apply();
        }
        fromLanguage = preferences.getString("FROM_LANGUAGE", "");
        toLanguage = preferences.getString("TO_LANGUAGE", "");
        // Bound to the main looper so the hide runnables run on the thread that owns the overlay
        // views.
        handler = new Handler(Looper.getMainLooper());

        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // Fills screenSize once at creation, so it keeps the size the display had at that moment.
        windowManager.getDefaultDisplay().getSize(screenSize);
        // From Android O an overlay must use TYPE_APPLICATION_OVERLAY, while older releases take
        // TYPE_PHONE; FLAG_NOT_FOCUSABLE leaves key focus with the app underneath, and TRANSLUCENT
        // lets the bubble's transparent parts show through.
        windowParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // Anchored right: FloatingViewDragListener moves x against the finger.
        windowParams.gravity = Gravity.TOP | Gravity.RIGHT;

        // Inflated with a null parent because the window manager, not a view tree, hosts this
        // view.
        floatingView = LayoutInflater.from(this).inflate(R.layout.floating_translator, null);
        collapsedView = floatingView.findViewById(R.id.collapse_view);
        expandedView = floatingView.findViewById(R.id.content);
        inputEdit = floatingView.findViewById(R.id.edt_service_input);
        resultEdit = floatingView.findViewById(R.id.edt_service_result);
        TextView fromLabel = floatingView.findViewById(R.id.txt_service_from);
        TextView toLabel = floatingView.findViewById(R.id.txt_service_to);
        ImageView swapIcon = floatingView.findViewById(R.id.img_service_swap);

        // The drag listener takes every touch and turns a tap into onFloatingViewClick.
        collapsedView.setOnTouchListener(new FloatingViewDragListener(this));
        collapsedView.setOnClickListener(new TranslatorExpandListener(this, collapsedView, expandedView,
                languageCodes, languageNames, fromLabel, toLabel));
        swapIcon.setOnClickListener(new SwapLanguagesClickListener(this, swapIcon, fromLabel, toLabel,
                languageCodes, languageNames, inputEdit, resultEdit));
        floatingView.findViewById(R.id.img_service_share).setOnClickListener(new ShareClickListener(this, inputEdit, expandedView, collapsedView));
        floatingView.findViewById(R.id.img_service_settings).setOnClickListener(new OpenSettingsClickListener(this, expandedView, collapsedView));
        floatingView.findViewById(R.id.img_service_speak).setOnClickListener(v -> speak(resultEdit.getText().toString(), targetLocale));
        floatingView.findViewById(R.id.img_service_speak_input).setOnClickListener(v -> speak(inputEdit.getText().toString(), new Locale(fromLanguage)));
        // Returns to the bubble and queues a fresh hide HIDE_DELAY later.
        floatingView.findViewById(R.id.img_service_close).setOnClickListener(v -> {
            expandedView.setVisibility(View.GONE);
            collapsedView.setVisibility(View.VISIBLE);
            expanded = false;
            handler.postDelayed(new HideViewsRunnable(this), HIDE_DELAY);
        });

        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clipChangeListener = new ClipChangeListener(this);
        clipboardManager.addPrimaryClipChangedListener(clipChangeListener);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    /**
     * Shows the bubble for the copied text. A copy made by MarathiTranslate (which raises
     * preference_active) is left alone once.
     */
    public void onClipboardChanged() {
        // The flag is cleared before returning, so each raise skips exactly one clipboard change.
        if (preferences.getBoolean("preference_active", false)) {
            preferences.edit().putBoolean("preference_active", false).apply();
            return;
        }
        ClipData clip = clipboardManager.getPrimaryClip();
        // Nothing is shown when the clip is empty or the overlay permission is missing, since
        // addView fails without that permission.
        if (clip == null || clip.getItemCount() == 0 || !canDrawOverlay()) {
            return;
        }
        // coerceToText also turns URIs or intents in the clip into text, so non-text copies can
        // still give a string.
        CharSequence text = clip.getItemAt(0).coerceToText(this);
        if (TextUtils.isEmpty(text)) {
            return;
        }
        inputEdit.setText(text);
        // Every copy resets the view to the collapsed bubble, even if the panel was open.
        floatingView.findViewById(R.id.root_container).setVisibility(View.VISIBLE);
        collapsedView.setVisibility(View.VISIBLE);
        expandedView.setVisibility(View.GONE);
        expanded = false;
        // The view stays attached between copies, and adding it again while it has a parent would
        // throw.
        if (floatingView.getParent() == null) {
            windowManager.addView(floatingView, windowParams);
        }
        // Clearing all callbacks first restarts the countdown: copies at 0 s and 8 s hide the
        // bubble at 18 s, not at 10 s.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new HideViewsRunnable(this), HIDE_DELAY);
    }

    /**
     * A tap on the bubble opens the panel and translates the copied text.
     */
    public void onFloatingViewClick() {
        // performClick runs the TranslatorExpandListener set in onCreate synchronously, so
        // expanded is read after that listener has run.
        collapsedView.performClick();
        if (expanded) {
            // Unlike MarathiTranslate.translate, the text is not trimmed here, so whitespace alone
            // is still sent.
            if ("".equals(inputEdit.getText().toString())) {
                Toast.makeText(getApplicationContext(), getString(R.string.prompt_input_empty), Toast.LENGTH_LONG).show();
            } else {
                // The argument order matches TranslateTask: text, then source language, then
                // target language.
                new TranslateTask().execute(inputEdit.getText().toString(), fromLanguage, toLanguage);
            }
        }
    }

    public int getStatusBarHeight() {
        // Looks up the platform's status bar dimension by name and gives 0 when that resource is
        // missing.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public boolean canDrawOverlay() {
        // Below Android M the overlay permission comes with the install, so only newer releases
        // ask Settings.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this);
    }

    public void initTextToSpeech(Locale locale) {
        if (textToSpeech != null) {
            // The old engine is released before a new one replaces it.
            textToSpeech.shutdown();
        }
        speechReady = false;
        // speak ignores requests until speechReady becomes true again, and this method does not
        // set it back itself.
        textToSpeech = new TextToSpeech(this, new TtsInitListener(this, locale));
    }

    public void speak(String text, Locale locale) {
        if (speechReady && !"".equals(text)) {
            // The language is set on each call because one engine speaks both sides; QUEUE_FLUSH
            // cuts off anything still being spoken.
            textToSpeech.setLanguage(locale);
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
        }
    }

    @Override
    public void onDestroy() {
        // The listener is removed first so that a late clipboard change cannot re-add the view
        // that is being torn down.
        clipboardManager.removePrimaryClipChangedListener(clipChangeListener);
        handler.removeCallbacksAndMessages(null);
        if (floatingView.getParent() != null) {
            // Removed at once, and only if attached, because removing a view that was never added
            // would throw.
            windowManager.removeViewImmediate(floatingView);
        }
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        super.onDestroy();
    }

    /**
     * Translates params[0] from params[1] into params[2] and shows it in the result field.
     */
    public class TranslateTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            try {
                // Runs off the main thread, since requestTranslation blocks on the network.
                return MarathiTranslate.requestTranslation(params[0], params[1], params[2]);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                // Any network or parsing failure comes back as null, which onPostExecute shows as
                // no internet.
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            if (result == null) {
                Toast.makeText(getApplicationContext(), getString(R.string.internet_not_connected), Toast.LENGTH_LONG).show();
            } else {
                // onPostExecute runs on the main thread, so the view can be set directly.
                resultEdit.setText(result);
            }
        }
    }
}
