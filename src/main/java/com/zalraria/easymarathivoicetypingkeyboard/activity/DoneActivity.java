/*
 * Final screen of the first-run set-up: it shows activity_done and, unless KeyboardPrefs says ads
 * were removed, builds a banner AdView in code, puts it in the banner layout and asks it for an
 * ad.
 */
package com.zalraria.easymarathivoicetypingkeyboard.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.zalraria.easymarathivoicetypingkeyboard.R;

import app.prefs.ApplicationPrefs;
import app.prefs.KeyboardPrefs;
import app.translate.service.DoneAdListener;

/**
 * Shown when the first-run set-up is over (MainActivity with "screen"="voice"), with a banner for
 * users who have not removed ads.
 */
public class DoneActivity extends AppCompatActivity {
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_done);

        if (!new KeyboardPrefs(this).getRemoveAds()) {
            adView = new AdView(this);
            // Concatenating with an empty string turns whatever getGBanner returns into the String
            // the ad unit id needs.
            adView.setAdUnitId(ApplicationPrefs.getGBanner() + "");
            adView.setAdSize(AdSize.BANNER);
            adView.setAdListener(new DoneAdListener(this));
            ((LinearLayout) findViewById(R.id.banner)).addView(adView);
            adView.loadAd(new AdRequest.Builder().build());
        }
    }
}
