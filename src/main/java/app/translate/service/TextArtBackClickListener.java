/*
 * Routes a click on the bound view to TextArtActivity's back handling, with the same effect as the
 * system back button.
 */
package app.translate.service;

import android.view.View;

import com.zalraria.easymarathivoicetypingkeyboard.activity.TextArtActivity;

public class TextArtBackClickListener implements View.OnClickListener {
    public final TextArtActivity activity;

    public TextArtBackClickListener(TextArtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
