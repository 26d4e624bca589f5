package app.translate.service;

import android.view.View;

import com.zalraria.easymarathivoicetypingkeyboard.activity.ThemeListActivity;

/**
 * "No" in the theme change dialog: closes it and keeps the current theme.
 */
public class ConfirmNoClickListener implements View.OnClickListener {
    public final ThemeListActivity activity;

    public ConfirmNoClickListener(ThemeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.themeDialog.dismiss();
    }
}
