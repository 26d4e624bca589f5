package app.keyboard.core.listener;

import android.view.View;

import com.zalraria.easymarathivoicetypingkeyboard.activity.VoiceTypingActivity;

/**
 * Posted one second after VoiceTypingActivity opens while voice typing is still off; shows the
 * guide that points at the enable button.
 */
public class DelayedStartRunnable implements Runnable {
    public final VoiceTypingActivity activity;

    public DelayedStartRunnable(VoiceTypingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.guideLayout.setVisibility(View.VISIBLE);
    }
}
