package com.zalraria.easymarathivoicetypingkeyboard.activity;

import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.zalraria.easymarathivoicetypingkeyboard.R;

import app.translate.service.ExitFinishRunnable;
import app.prefs.AdHelper;

/**
 * Shown while the app exits. An app-open ad is shown on creation.
 */
public class ExitActivity extends AppCompatActivity {
    public int exitCount = 0;
    public final Handler handler = new Handler();
    public Runnable noAdRunnable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        AdHelper.AppOpenAdManager.showAd();
    }

    @Override
    public void onResume() {
        // The first resume is the normal start. The second comes after the app-open ad is
        // dismissed, and then the finish runnable is posted.
        exitCount++;
        // On the second resume, run the exit runnable after a short delay
        if (exitCount == 2) {
            new Handler().postDelayed(new ExitFinishRunnable(this), 1000);
        } else if (exitCount == 1) {
            // When no app-open ad pauses this screen within a few seconds, the exit runs anyway.
            noAdRunnable = new ExitFinishRunnable(this);
            handler.postDelayed(noAdRunnable, 3000);
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(noAdRunnable);
    }

    /**
     * Back is ignored so the exit sequence cannot be cut short.
     */
    @Override
    public void onBackPressed() {
    }
}
