package app.translate.service;

import app.prefs.AdHelper;

import com.zalraria.easymarathivoicetypingkeyboard.activity.DoneActivity;

/**
 * Ad listener for DoneActivity; load errors are ignored, so the screen goes on without an ad.
 */
public class DoneAdListener extends d.e.b.a.b.b_2 {
    public final DoneActivity activity;

    public DoneAdListener(DoneActivity activity) {
        this.activity = activity;
    }

    /**
     * An empty body means a failed load leaves the screen unchanged.
     */
    @Override
    public void a(int errorCode) {
    }

    @Override
    public void q() {
        AdHelper.showAd();
    }
}
