package com.zalraria.easymarathivoicetypingkeyboard.activity;

import android.os.Bundle;
import android.os.Handler;

import b.b.a.o;

import com.zalraria.easymarathivoicetypingkeyboard.R;

import app.translate.service.ExitFinishRunnable;
import app.prefs.AdHelper;

/**
 * Shown while the app exits. An app-open ad is shown on creation.
 */
public class ExitActivity extends o {
    public int exitCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        AdHelper.AppOpenAdManager.showAd();
    }

    @Override
    public void onResume() {
        // The first resume is the normal start. The second comes after the app-open ad is
        // dismissed, and only then is the finish runnable posted.
        exitCount++;
        // On the second resume, run the exit runnable after a short delay
        if (exitCount == 2) {
            new Handler().postDelayed(new ExitFinishRunnable(this), 1000);
        }
        super.onResume();
    }

    /**
     * Back is ignored so the exit sequence cannot be cut short.
     */
    @Override
    public void onBackPressed() {
    }
}
