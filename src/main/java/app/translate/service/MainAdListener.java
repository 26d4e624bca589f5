package app.translate.service;

import com.zalraria.easymarathivoicetypingkeyboard.activity.MainActivity;

import app.prefs.AdHelper;

/**
 * Ad listener for MainActivity; load errors are ignored.
 */
public class MainAdListener extends d.e.b.a.b.b_2 {
    public final MainActivity activity;

    public MainAdListener(MainActivity activity) {
        this.activity = activity;
    }


    @Override
    public void q() {
        AdHelper.showAd();
    }

    /**
     * An empty body means no retry after a failed load.
     */
    @Override
    public void a(int errorCode) {
    }
}
