package app.translate.service;

import android.view.View;

import com.zalraria.easymarathivoicetypingkeyboard.activity.GifThemeActivity;

/**
 * Routes the toolbar back button to the normal back handling.
 */
public class GifBackClickListener implements View.OnClickListener {
    public final GifThemeActivity activity;

    public GifBackClickListener(GifThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
