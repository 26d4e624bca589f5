/*
 * Makes a click on the bound view act like the system back button. It accepts any Activity.
 */
package app.translate.service;

import android.app.Activity;
import android.view.View;

public class GifBackClickListener implements View.OnClickListener {
    public final Activity activity;

    public GifBackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
