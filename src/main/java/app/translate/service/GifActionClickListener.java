/*
 * On click, shows the rewarded ad through AdHelper and only then calls GifThemeActivity.requestAd,
 * so the show call always comes before the new request.
 */
package app.translate.service;

import android.view.View;

import com.zalraria.easymarathivoicetypingkeyboard.activity.GifThemeActivity;

import app.prefs.AdHelper;

public class GifActionClickListener implements View.OnClickListener {
    public final GifThemeActivity activity;

    public GifActionClickListener(GifThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AdHelper.showRewardedAd(activity);
        GifThemeActivity.requestAd(activity);
    }
}
