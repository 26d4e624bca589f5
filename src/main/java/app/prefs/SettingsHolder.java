package app.prefs;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class SettingsHolder {
    /**
     * Set when the keyboard itself opens the settings screen.
     */
    public static boolean openingSettings;

    /**
     * Opens the app's store page, in the Play Store app when there is one, else in the browser.
     */
    public static void rateApp(Context context, String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
