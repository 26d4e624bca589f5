package com.zalraria.easymarathivoicetypingkeyboard;

import app.prefs.AdHelper;
import app.prefs.ApplicationPrefs;
import app.prefs.PrefsHelper;

/**
 * Sets up what the app reads statically: the settings' storage, prefsHelper and the app-open
 * ad manager's context.
 */
public class Application extends android.app.Application {
    public static PrefsHelper prefsHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        ApplicationPrefs.init(this);
        prefsHelper = new PrefsHelper(this);
        AdHelper.AppOpenAdManager.context = this;
    }
}
