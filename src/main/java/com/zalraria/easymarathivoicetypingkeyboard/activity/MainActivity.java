/*
 * Wires the nine home buttons to one onClick switch that starts the matching screen, or starts and
 * stops CBTranslatorWatcherService. onCreate also adds a banner ad unless KeyboardPrefs reports
 * ads removed, then reads the screen extra to launch the next set-up screen on top of itself. Back
 * goes to ExitActivity instead of closing this screen.
 */
package com.zalraria.easymarathivoicetypingkeyboard.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.zalraria.easymarathivoicetypingkeyboard.R;
import com.zalraria.easymarathivoicetypingkeyboard.fencytext.FancyTextArt;

import app.art.screens.ChooseArtActivity;
import app.prefs.ApplicationPrefs;
import app.prefs.KeyboardPrefs;
import app.translate.service.MainAdListener;

/**
 * The home screen: opens every part of the app and starts or stops the floating clipboard
 * translator. The "screen" extra continues the first-run set-up ("permission") or ends it
 * ("voice").
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    public KeyboardPrefs preferences;
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // In this class, KeyboardPrefs only decides whether the banner is built.
        preferences = new KeyboardPrefs(this);

        findViewById(R.id.btn_home_text_art).setOnClickListener(this);
        findViewById(R.id.btn_home_fancy_text).setOnClickListener(this);
        findViewById(R.id.btn_home_choose_art).setOnClickListener(this);
        findViewById(R.id.btn_home_translate).setOnClickListener(this);
        findViewById(R.id.btn_home_voice_typing).setOnClickListener(this);
        findViewById(R.id.btn_home_themes).setOnClickListener(this);
        findViewById(R.id.btn_home_settings).setOnClickListener(this);
        findViewById(R.id.btn_home_start_translator).setOnClickListener(this);
        findViewById(R.id.btn_home_stop_translator).setOnClickListener(this);

        if (!preferences.getRemoveAds()) {
            adView = new AdView(this);
            adView.setAdUnitId(ApplicationPrefs.getGBanner() + "");
            adView.setAdSize(AdSize.BANNER);
            adView.setAdListener(new MainAdListener(this));
            ((LinearLayout) findViewById(R.id.banner)).addView(adView);
            adView.loadAd(new AdRequest.Builder().build());
        }

        // First run: TakePermission sends "permission" to go on with voice typing, and
        // ThemeListActivity sends "voice" when the last set-up step is over.
        String screen = getIntent().getStringExtra("screen");
        // Any other value, or no extra at all, leaves the home screen as it is.
        if ("permission".equals(screen)) {
            Intent intent = new Intent(this, VoiceTypingActivity.class);
            // The extra is passed on so VoiceTypingActivity sees it is part of the set-up, not the
            // "home" value sent from the button.
            intent.putExtra("screen", "permission");
            startActivity(intent);
        } else if ("voice".equals(screen)) {
            // Started on top of this screen, so leaving DoneActivity comes back here.
            startActivity(new Intent(this, DoneActivity.class));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_home_text_art:
                // TextArtActivity comes back to a new home screen on back when "backflg" is set.
                Intent artIntent = new Intent(this, TextArtActivity.class);
                artIntent.putExtra("backflg", true);
                startActivity(artIntent);
                // finish removes the home screen, so it is not left underneath TextArtActivity.
                finish();
                break;
            case R.id.btn_home_fancy_text:
                startActivity(new Intent(this, FancyTextArt.class));
                break;
            case R.id.btn_home_choose_art:
                startActivity(new Intent(this, ChooseArtActivity.class));
                break;
            case R.id.btn_home_translate:
                startActivity(new Intent(this, MarathiTranslate.class));
                break;
            case R.id.btn_home_voice_typing:
                Intent voiceIntent = new Intent(this, VoiceTypingActivity.class);
                // "home" tells VoiceTypingActivity that it was opened from here rather than from
                // the set-up.
                voiceIntent.putExtra("screen", "home");
                startActivity(voiceIntent);
                break;
            case R.id.btn_home_themes:
                startActivity(new Intent(this, ThemeListActivity.class));
                break;
            case R.id.btn_home_settings:
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.btn_home_start_translator:
                // The floating translator draws over other apps, which needs the overlay permission.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
                    // Opens the overlay setting for this package only; nothing here waits for the
                    // answer, so the user taps start again after granting it.
                    startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + getPackageName())));
                } else {
                    // Starting a service that is already running only calls onStartCommand again,
                    // so repeated taps do not create a second bubble.
                    startService(new Intent(this, CBTranslatorWatcherService.class));
                }
                break;
            case R.id.btn_home_stop_translator:
                // stopService leads to the service's onDestroy, which removes the bubble and the
                // clipboard listener.
                stopService(new Intent(this, CBTranslatorWatcherService.class));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never finishes this activity by itself.
        startActivity(new Intent(this, ExitActivity.class));
    }
}
