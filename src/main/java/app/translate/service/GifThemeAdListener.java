package app.translate.service;

import com.zalraria.easymarathivoicetypingkeyboard.activity.GifThemeActivity;

import app.prefs.AdHelper;

/**
 * Ad listener for GifThemeActivity; load errors are ignored.
 */
public class GifThemeAdListener extends d.e.b.a.b.b_2 {
    public final GifThemeActivity activity;

    public GifThemeAdListener(GifThemeActivity activity) {
        this.activity = activity;
    }

    /**
     * An empty body means no retry and no UI change on failure.
     */
    @Override
    public void a(int errorCode) {
    }

    @Override
    public void q() {
        AdHelper.showAd();
    }
}
