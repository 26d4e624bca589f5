/*
 * Shows a GIF in a window that does not take touches, then closes itself. onCreate loads the image
 * with Glide from ApplicationPrefs' base URL joined with the file name, and posts a FinishRunnable
 * to run 7000 ms later. Back and onDestroy both remove that pending runnable.
 */
package com.zalraria.easymarathivoicetypingkeyboard.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalraria.easymarathivoicetypingkeyboard.R;

import com.bumptech.glide.Glide;
import app.translate.service.FinishRunnable;
import app.prefs.ApplicationPrefs;

public class TransparentActivity extends AppCompatActivity {

    public ImageView gifView;
    public Runnable hideRunnable;

    public final Handler handler = new Handler();

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        try {
            handler.removeCallbacks(hideRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // FLAG_NOT_TOUCHABLE keeps this window from receiving touches, so they go to whatever
            // lies behind it.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            setContentView(R.layout.activity_transparent);

                // The orientation is left unspecified only on API level 26; every other level
                // locks it to portrait.
                if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }

            gifView = (ImageView) findViewById(R.id.imgGif);
            Glide.with(this).load(ApplicationPrefs.getGifBaseUrl() + ApplicationPrefs.getGifFileName()).into(gifView);

            try {
                hideRunnable = new FinishRunnable(this);
                handler.postDelayed(hideRunnable, 7000);
            } catch (Exception e) {
                // A failure while scheduling the close, or anywhere else in onCreate, falls back
                // to onBackPressed.
                onBackPressed();
                e.printStackTrace();
            }
        } catch (Exception e) {
            onBackPressed();
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            handler.removeCallbacks(hideRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }




    }

}
