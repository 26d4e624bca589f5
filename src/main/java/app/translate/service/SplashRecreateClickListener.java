/*
 * On a dialog button press, recreates SplashActivity, which tears it down and runs its lifecycle
 * from onCreate again.
 */
package app.translate.service;

import android.content.DialogInterface;

import com.zalraria.easymarathivoicetypingkeyboard.activity.SplashActivity;

public class SplashRecreateClickListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;

    public SplashRecreateClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.recreate();
    }
}
