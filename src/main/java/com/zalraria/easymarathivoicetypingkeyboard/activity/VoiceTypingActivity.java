/*
 * Screen that explains voice typing and enables it by getting the RECORD_AUDIO permission.
 * onCreate picks a layout from the "screen" intent extra, wires the listeners and shows the status
 * text saved in KeyboardPrefs. checkRecordPermission either confirms the grant or asks the system,
 * and the answer arrives in onRequestPermissionsResult. Both places store the same "granted" state
 * and "VOICE TYPING IS ENABLED" text in KeyboardPrefs. Later runs read that text back to choose
 * between a delayed start runnable and a scroll-blocking touch listener.
 */
package com.zalraria.easymarathivoicetypingkeyboard.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.zalraria.easymarathivoicetypingkeyboard.R;

import app.prefs.AdHelper;
import app.prefs.KeyboardPrefs;
import app.keyboard.core.listener.DelayedStartRunnable;
import app.keyboard.core.listener.ImageBackClickListener;
import app.keyboard.core.listener.ScrollBlockListener;
import app.keyboard.core.listener.ScrollTouchListener;
import app.keyboard.core.listener.SkipClickListener;
import app.keyboard.core.listener.VoiceClickListener;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;

public class VoiceTypingActivity extends AppCompatActivity {
    public TextView titleText, voiceText;
    public ImageView backImage;
    public RelativeLayout skipLayout;
    public LinearLayout guideLayout;
    public KeyboardPrefs preferences;
    public ScrollView scrollView;
    public String screenName = "";
    public Boolean adsEnabled;
    /**
     * Returns true when recording is allowed. On API 23+ a granted permission is also written to
     * prefs. A missing one starts the system request with code 1 and returns false, so the caller
     * must wait for onRequestPermissionsResult. Below API 23 the permission comes with
     * installation and nothing is stored.
     */
    public boolean checkRecordPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.RECORD_AUDIO)
                    == PackageManager.PERMISSION_GRANTED) {
                preferences.setPermission("granted");
                preferences.setPermissionText("VOICE TYPING IS ENABLED");
                Log.v("CheckPermission", "Permission is granted");
                return true;
            } else {

                Log.v("CheckPermission", "Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 1);

                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v("CheckPermission", "Permission is granted");
            return true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = new KeyboardPrefs(this);
        // This is null when the activity is started without the extra, and the branch below treats
        // that like "home".
        screenName = getIntent().getStringExtra("screen");

        if (screenName == null) {
            setContentView(R.layout.activity_voice_typing_hindi);
            Answers.getInstance().logContentView(new ContentViewEvent().putContentName("VOICE TYPING"));
        } else if (screenName.equals("home")) {
            setContentView(R.layout.activity_voice_typing_hindi);
            Answers.getInstance().logContentView(new ContentViewEvent().putContentName("VOICE TYPING"));
        } else if (screenName.equals("permission")) {
            setContentView(R.layout.activity_voice_typing_permission);
            Answers.getInstance().logContentView(new ContentViewEvent().putContentName("First time entered in voice active screen"));
            skipLayout = findViewById(R.id.rl_skip);
            skipLayout.setOnClickListener(new SkipClickListener(this));
        }

        // The field holds the remove-ads flag despite its name, so the banner loads only when it
        // is false.
        adsEnabled = preferences.getRemoveAds();
        if (!adsEnabled) {
            LinearLayout mainLayout = (LinearLayout) findViewById(R.id.banner);
            AdHelper.loadBannerAd(mainLayout, this);
        }


        backImage = findViewById(R.id.ImageBack);
        titleText = findViewById(R.id.txtTitle);
        voiceText = findViewById(R.id.txtVoice);
        guideLayout = findViewById(R.id.ll_guide);
        scrollView = findViewById(R.id.scrView);

        voiceText.setText(preferences.getPermissionText());

        // API 23+ needs a runtime grant, so tapping the status text starts it. Older versions are
        // marked enabled at once, which overwrites the text set from prefs just above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            voiceText.setOnClickListener(new VoiceClickListener(this));
        } else {
            preferences.setPermission("granted");
            preferences.setPermissionText("VOICE TYPING IS ENABLED");
            voiceText.setText("VOICE TYPING IS ENABLED");
        }

        titleText.setText("Voice Typing");
        backImage.setOnClickListener(new ImageBackClickListener(this));
        // A view keeps a single touch listener, so the else branch below replaces this one.
        scrollView.setOnTouchListener(new ScrollTouchListener(this));
        guideLayout.setVisibility(View.GONE);

        // Example: on API 22 the text was just set to "VOICE TYPING IS ENABLED", so the else
        // branch runs. The runnable starts after 1000 ms only while the saved text is still
        // "ENABLE VOICE TYPING".
        if (preferences.getPermissionText().equals("ENABLE VOICE TYPING")){
            Handler handler = new Handler();
            handler.postDelayed(new DelayedStartRunnable(this), 1000);
        } else {
            scrollView.setOnTouchListener(new ScrollBlockListener(this));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A cancelled request gives an empty array and changes nothing. Only the first result is
        // read, matching the single permission asked for.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.v("CheckPermission", "Permission: " + permissions[0] + "was " + grantResults[0]);

            Answers.getInstance().logContentView(new ContentViewEvent().putContentName("First time enable voice typing "));

            preferences.setPermission("granted");
            preferences.setPermissionText("VOICE TYPING IS ENABLED");
            voiceText.setText("VOICE TYPING IS ENABLED");

            // From the first-run flow, the user moves on to the theme list with screen "voice".
            // finishAffinity closes this activity together with the ones below it in the task that
            // share its affinity.
            if ("permission".equals(screenName)){
                Intent intent = new Intent(this, ThemeListActivity.class);
                intent.putExtra("screen", "voice");
                startActivity(intent);
                finishAffinity();
            }
        }
    }
}
