package app.keyboard.core.listener;

import android.content.Intent;
import android.view.View;

import com.zalraria.easymarathivoicetypingkeyboard.activity.ThemeListActivity;
import com.zalraria.easymarathivoicetypingkeyboard.activity.VoiceTypingActivity;

/**
 * Skips voice typing on the first-run screen and goes on to theme selection, as a grant does.
 */
public class SkipClickListener implements View.OnClickListener {
    public final VoiceTypingActivity activity;

    public SkipClickListener(VoiceTypingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ThemeListActivity.class);
        intent.putExtra("screen", "voice");
        activity.startActivity(intent);
        activity.finishAffinity();
    }
}
