/*
 * Routes a click on the bound view to HowToUseActivity's back handling, with the same effect as
 * the system back button.
 */
package app.translate.service;

import android.view.View;

import com.zalraria.easymarathivoicetypingkeyboard.activity.HowToUseActivity;

public class HowToUseBackClickListener implements View.OnClickListener {
    public final HowToUseActivity activity;

    public HowToUseBackClickListener(HowToUseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
