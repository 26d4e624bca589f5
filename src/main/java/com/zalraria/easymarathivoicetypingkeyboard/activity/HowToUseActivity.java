/*
 * Shows the static how-to-use page with a titled header and a back button handled by
 * HowToUseBackClickListener; a banner ad is loaded only when KeyboardPrefs reports that the user
 * is not premium.
 */
package com.zalraria.easymarathivoicetypingkeyboard.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalraria.easymarathivoicetypingkeyboard.R;

import app.translate.service.HowToUseBackClickListener;
import app.prefs.KeyboardPrefs;
import app.prefs.AdHelper;

public class HowToUseActivity extends AppCompatActivity {
    public ImageView imageBack;
    public TextView txtTitle;
    public Boolean isPremium;
    public KeyboardPrefs prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_to_use_hindi);

        txtTitle = findViewById(R.id.txtTitle);
        imageBack = findViewById(R.id.ImageBack);

        prefs = new KeyboardPrefs(this);
        isPremium = prefs.isPremium();


        // Premium status is read once at creation, so a change takes effect only the next time
        // this screen opens.
        if (!isPremium) {
            AdHelper.loadBanner(findViewById(R.id.banner), HowToUseActivity.this);
        }
        txtTitle.setText("How To Use");

        imageBack.setOnClickListener(new HowToUseBackClickListener(this));
    }
}
