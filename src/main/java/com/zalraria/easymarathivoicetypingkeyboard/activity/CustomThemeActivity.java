/*
 * Lets the user pick a colour or image background for the keyboard and preview it on a keyboard
 * view. onCreate binds the views, loads banner and interstitial ads for users who are not premium,
 * and starts an asynchronous theme request whose ThemeLoadCallback is handed this activity. The
 * preview panel stays hidden until setupKeyboard makes it visible and attaches a qwerty keyboard
 * with a CustomThemeKeyboardListener. Fields are public so those helper objects can read and
 * update the selection. onBackPressed logs whichever colour or image is selected when the screen
 * closes.
 */
package com.zalraria.easymarathivoicetypingkeyboard.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.keyboard.LatinKeyboardView;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.zalraria.easymarathivoicetypingkeyboard.R;
import com.zalraria.easymarathivoicetypingkeyboard.utils.MyGridView;

import app.keyboard.listeners.EnterKeyKeyboard;
import app.network.ApiServiceFactory;
import app.keyboard.core.model.ColorCodeItem;
import app.translate.service.ThemeLoadCallback;
import app.keyboard.core.listener.CustomThemeKeyboardListener;
import app.keyboard.ui.adapters.ColorPaletteAdapter;
import app.prefs.ApplicationPrefs;
import app.prefs.KeyboardPrefs;
import app.prefs.AdHelper;
import app.keyboard.core.model.BackImageItem;
import app.translate.service.GifBackClickListener;

import java.util.ArrayList;
import java.util.Arrays;

public class CustomThemeActivity extends AppCompatActivity {
    public ImageView imageBack, btnInsertEmoticon, btnSettings, btnSpeak, btnTransliteration;
    public MyGridView colorPalette;
    /**
     * Read once from KeyboardPrefs in onCreate; when false, ads are loaded.
     */
    public Boolean isPremium;
    public ArrayList<BackImageItem> imageItems;
    public ArrayList<String> foregroundNames;
    public ArrayList<ColorCodeItem> colorItems;
    public ColorPaletteAdapter themeAdapter;
    /**
     * Empty until something sets it to "color" or "image"; with any other value onBackPressed logs
     * nothing. The two index fields below point into colorItems and imageItems respectively.
     */
    public String selectedThemeType = "";
    public Bitmap previewBitmap;
    public int selectedColorIndex = 0;
    public int selectedImageIndex = 0;

    public LatinKeyboardView keyboardView;
    public Button btnSwitchLanguage;
    public HorizontalScrollView svImages;
    public LinearLayout keyboardPanel;
    public TextView txtTitle;
    public KeyboardPrefs prefs;
    public ScrollView scrollView;
    public TextView tvText;

    /**
     * Shows the loader before the call is enqueued. Only a synchronous failure while building or
     * enqueueing the call reaches the catch, which hides the loader again, so once the call is
     * enqueued this method never hides it itself.
     */
    public void loadThemes() {
        try {
            AdHelper.showLoader(this);
            ApiServiceFactory.createApiService(ApplicationPrefs.getBaseUrl())
                    .getCustomThemes(ApplicationPrefs.getCustomThemesPath())
                    .enqueue(new ThemeLoadCallback(this));
        } catch (Exception e) {
            AdHelper.hideLoader();
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_theme);

        prefs = new KeyboardPrefs(CustomThemeActivity.this);
        isPremium = prefs.isPremium();

        Answers.getInstance().logContentView(new ContentViewEvent().putContentName("Enter in custom themes"));

        // The interstitial also needs the remote status string to equal "show"; premium users get
        // neither ad.
        if (!isPremium) {
            AdHelper.loadBanner((LinearLayout) findViewById(R.id.banner), CustomThemeActivity.this);
            String showAds = ApplicationPrefs.getInterstitialStatus();
            if (showAds.equals("show")) {
                AdHelper.loadInterstitial(this);
            }
        }
        loadThemes();
        colorPalette = (MyGridView) findViewById(R.id.color_palette);
        keyboardView = (LatinKeyboardView) findViewById(R.id.keyboard);
        keyboardPanel = (LinearLayout) findViewById(R.id.keyboard_panel);
        svImages = (HorizontalScrollView) findViewById(R.id.sv_images);
        btnInsertEmoticon = (ImageView) findViewById(R.id.btn_insert_emoticon);
        btnSettings = (ImageView) findViewById(R.id.btn_settings);
        btnSpeak = (ImageView) findViewById(R.id.btn_Speak);
        imageBack = (ImageView) findViewById(R.id.ImageBack);
        txtTitle = (TextView) findViewById(R.id.txtTitle);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        btnSwitchLanguage = (Button) findViewById(R.id.btn_switch_language);
        btnTransliteration = (ImageView) findViewById(R.id.btn_transliteration);

        tvText = (TextView) findViewById(R.id.tv_text);

        // Stays hidden until setupKeyboard runs, so no preview keyboard shows on first entry.
        keyboardPanel.setVisibility(View.GONE);

        txtTitle.setText("Customise Themes");

        // Copied into an ArrayList because Arrays.asList returns a fixed-size list that cannot
        // grow or shrink.
        this.foregroundNames = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.foreground)));

        svImages.setHorizontalScrollBarEnabled(false);


        imageBack.setOnClickListener(new GifBackClickListener(this));
    }

    /**
     * Reveals the preview panel and gives it a qwerty layout with key previews switched off, so
     * pressing a key shows no popup; key presses go to a CustomThemeKeyboardListener bound to this
     * activity.
     */
    public void setupKeyboard() {
        keyboardPanel.setVisibility(View.VISIBLE);
        keyboardView.setPreviewEnabled(false);
        keyboardView.setKeyboard(new EnterKeyKeyboard(this, R.xml.qwerty, R.integer.keyboard_normal));
        keyboardView.setOnKeyboardActionListener(new CustomThemeKeyboardListener(CustomThemeActivity.this));
    }

    @Override
    public void onBackPressed() {
        // Logs the current selection as an analytics attribute before super.onBackPressed closes
        // the screen, for example the colour code stored at colorItems[selectedColorIndex] when
        // the type is "color".
        if (selectedThemeType.equals("color")) {
            Answers.getInstance().logContentView(new ContentViewEvent().putCustomAttribute("custom color", colorItems.get(selectedColorIndex).getColorCode()));
        } else if (selectedThemeType.equals("image")) {
            Answers.getInstance().logContentView(new ContentViewEvent().putCustomAttribute("custom image", imageItems.get(selectedImageIndex).getName()));
        }

        super.onBackPressed();
    }
}
