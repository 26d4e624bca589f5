package app.translate.service;

import android.view.View;

import com.zalraria.easymarathivoicetypingkeyboard.activity.ThemeListActivity;

/**
 * "Next" in the first-run theme screen: goes on the same way back does in that mode, to the home
 * screen with "screen" = "voice".
 */
public class ThemeNextClickListener implements View.OnClickListener {
    public final ThemeListActivity activity;

    public ThemeNextClickListener(ThemeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
