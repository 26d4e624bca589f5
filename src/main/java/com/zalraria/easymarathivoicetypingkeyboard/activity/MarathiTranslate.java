/*
 * Lets the user type text, pick a direction and get it translated: translate copies the text and
 * the language pair into a worker thread that calls the static requestTranslation and posts the
 * answer back to the UI thread. The languages come from two aligned resource arrays, are held as
 * codes and are shown through showLanguages after every swap. Listener classes that receive this
 * activity handle copying, speaking and the image source dialog, which calls back into the
 * permission checks and the camera, gallery and file pickers. Both text-to-speech engines are made
 * in onCreate and shut down in onDestroy.
 */
package com.zalraria.easymarathivoicetypingkeyboard.activity;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zalraria.easymarathivoicetypingkeyboard.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;

import app.prefs.ApplicationPrefs;
import app.translate.service.CopyResultClickListener;
import app.translate.service.HideKeyboardOnEnterListener;
import app.translate.service.ImageSourceDialogClickListener;
import app.translate.service.SpeakSourceClickListener;
import app.translate.service.SpeakTargetClickListener;

/**
 * Translator screen: translates typed text between Marathi and English through the translation
 * address of the remote configuration (translate_url), speaks either side and copies the result.
 */
public class MarathiTranslate extends AppCompatActivity implements View.OnClickListener {
    /**
     * Codes passed to requestPermissions and startActivityForResult; all three image sources share
     * REQUEST_IMAGE.
     */
    public static final int REQUEST_CAMERA = 1;
    public static final int REQUEST_STORAGE = 2;
    public static final int REQUEST_IMAGE = 3;

    public EditText inputText;
    public TextView resultText, sourceLabel, targetLabel;
    public View copyButton, speakInputButton, speakResultButton;
    public SharedPreferences preferences;
    public ClipboardManager clipboardManager;
    /**
     * Parallel arrays: the name for a code sits at the same index as that code.
     */
    public String[] languageCodes, languageNames;
    public String firstLanguage, secondLanguage, sourceLanguage, targetLanguage;
    public TextToSpeech firstTextToSpeech, secondTextToSpeech;

    /**
     * Asks the translation server for text in the source language put into the target language;
     * blocks, so callers run it off the main thread.
     */
    public static String requestTranslation(String text, String source, String target) throws IOException, JSONException {
        // Only the text is URL-encoded, so "a b" is sent as q=a+b, while the language codes are
        // added as they are.
        URL url = new URL(ApplicationPrefs.getTranslateUrl() + "?q=" + URLEncoder.encode(text, "UTF-8")
                + "&sl=" + source + "&tl=" + target);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // Each limit is 10 seconds: one for connecting and one for every blocking read.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            // A reply status of 400 or above makes getInputStream throw IOException, which callers
            // treat as no connection.
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream and never 0 for a non-empty buffer, so the
            // loop stops only at the end.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // The body must be a JSON object with a translatedText string, or JSONException is
            // thrown.
            return new JSONObject(out.toString("UTF-8")).getString("translatedText");
        } finally {
            // Disconnects on success and on every exception.
            connection.disconnect();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marathi_translate);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        languageCodes = getResources().getStringArray(R.array.home_language_codes);
        languageNames = getResources().getStringArray(R.array.home_language_names);
        firstLanguage = languageCodes[0];
        secondLanguage = languageCodes[1];
        // English text is put into Marathi until the user swaps the languages.
        sourceLanguage = secondLanguage;
        targetLanguage = firstLanguage;
        firstTextToSpeech = new TextToSpeech(this, status -> {
        });
        secondTextToSpeech = new TextToSpeech(this, status -> {
        });

        inputText = findViewById(R.id.edt_translate_input);
        resultText = findViewById(R.id.txt_translate_result);
        sourceLabel = findViewById(R.id.txt_source_language);
        targetLabel = findViewById(R.id.txt_target_language);
        copyButton = findViewById(R.id.btn_copy_result);
        speakInputButton = findViewById(R.id.btn_speak_input);
        speakResultButton = findViewById(R.id.btn_speak_result);

        inputText.setOnKeyListener(new HideKeyboardOnEnterListener(this));
        copyButton.setOnClickListener(new CopyResultClickListener(this));
        speakInputButton.setOnClickListener(new SpeakSourceClickListener(this));
        speakResultButton.setOnClickListener(new SpeakTargetClickListener(this));
        findViewById(R.id.btn_translate).setOnClickListener(this);
        findViewById(R.id.btn_swap_languages).setOnClickListener(this);
        findViewById(R.id.btn_image_source).setOnClickListener(this);
        // The labels are filled once at start, and afterwards only the swap button refreshes them.
        showLanguages();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_translate:
                translate();
                break;
            case R.id.btn_swap_languages:
                // Only the codes are swapped; the input and result text stay as they are.
                String source = sourceLanguage;
                sourceLanguage = targetLanguage;
                targetLanguage = source;
                showLanguages();
                break;
            case R.id.btn_image_source:
                new AlertDialog.Builder(this)
                        .setItems(R.array.home_image_sources, new ImageSourceDialogClickListener(this))
                        .show();
                break;
        }
    }

    public void showLanguages() {
        // indexOf returns -1 for a code that is not in languageCodes, and the lookup then throws
        // ArrayIndexOutOfBoundsException, so both codes must come from that array.
        sourceLabel.setText(languageNames[Arrays.asList(languageCodes).indexOf(sourceLanguage)]);
        targetLabel.setText(languageNames[Arrays.asList(languageCodes).indexOf(targetLanguage)]);
    }

    /**
     * Translates the input on a background thread and shows the result; an unreachable server
     * leaves the result as it was and says so.
     */
    public void translate() {
        final String text = inputText.getText().toString();
        // Whitespace-only input counts as empty, but the untrimmed text is what gets sent.
        if ("".equals(text.trim())) {
            Toast.makeText(this, getString(R.string.prompt_input_empty), Toast.LENGTH_LONG).show();
            return;
        }
        // Copied into finals before the thread starts, so a swap during the request does not
        // change it.
        final String source = sourceLanguage;
        final String target = targetLanguage;
        new Thread(() -> {
            String result;
            try {
                result = requestTranslation(text, source, target);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                result = null;
            }
            final String translation = result;
            // Views may be touched only on the UI thread, so the result is posted back there.
            runOnUiThread(() -> {
                if (translation == null) {
                    Toast.makeText(this, getString(R.string.internet_not_connected), Toast.LENGTH_LONG).show();
                } else {
                    resultText.setText(translation);
                }
            });
        }).start();
    }

    public boolean isVolumeOff() {
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Only the media stream is checked, which is the stream TextToSpeech uses by default.
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0;
    }

    public boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestCameraPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
    }

    /**
     * Opens the camera; the photo comes back as the thumbnail of the result, so no file is made
     * here (the IOException of the signature is the one ImageSourceDialogClickListener expects).
     */
    public void openCamera() throws IOException {
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_IMAGE);
    }

    public boolean hasStoragePermission() {
        // From Android 13 on, apps that target it are never granted this permission, and the
        // system picker needs none.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestStoragePermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_STORAGE);
    }

    public void openGallery() {
        // ACTION_PICK on the media store's image collection lists photos from shared storage.
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_IMAGE);
    }

    public void chooseFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // CATEGORY_OPENABLE limits the choice to items that can be opened as a stream, and the
        // chooser is titled with choose_one.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(intent, getString(R.string.choose_one)), REQUEST_IMAGE);
    }

    @Override
    public void onDestroy() {
        // Releases each engine's connection to the speech service.
        firstTextToSpeech.shutdown();
        secondTextToSpeech.shutdown();
        super.onDestroy();
    }
}
