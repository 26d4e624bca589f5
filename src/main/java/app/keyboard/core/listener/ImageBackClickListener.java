/*
 * Forwards a click on the back image to the activity's own onBackPressed, so the image acts like
 * the system back button.
 */
package app.keyboard.core.listener;

import android.view.View;

import com.zalraria.easymarathivoicetypingkeyboard.activity.VoiceTypingActivity;

/**
 * Routes the back image to the normal back handling.
 */
public class ImageBackClickListener implements View.OnClickListener {
    public final VoiceTypingActivity activity;

    public ImageBackClickListener(VoiceTypingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any back handling the activity overrides runs here too.
        activity.onBackPressed();
    }
}
