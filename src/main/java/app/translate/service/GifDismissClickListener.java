/*
 * Closes the activity's watchDialog on click. The dialog must already exist, or the field
 * dereference throws.
 */
package app.translate.service;

import android.view.View;

import com.zalraria.easymarathivoicetypingkeyboard.activity.GifThemeActivity;

public class GifDismissClickListener implements View.OnClickListener {
    public final GifThemeActivity activity;

    public GifDismissClickListener(GifThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.watchDialog.dismiss();
    }
}
