package app.translate.service;

import android.view.View;

import com.zalraria.easymarathivoicetypingkeyboard.activity.ThemeListActivity;

/**
 * "Yes" in the theme change dialog: closes it, applies the theme at the clicked position and
 * counts the change towards the periodic ad.
 */
public class ConfirmYesClickListener implements View.OnClickListener {
    public final ThemeListActivity activity;

    public final int position;

    public ConfirmYesClickListener(ThemeListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        activity.themeDialog.dismiss();
        activity.lastAction = "click";
        activity.applyTheme(position);
        activity.maybeShowAd();
    }
}
