package app.keyboard.core.listener;

import android.view.MotionEvent;
import android.view.View;

import com.zalraria.easymarathivoicetypingkeyboard.activity.VoiceTypingActivity;

/**
 * Once voice typing is enabled, the scroll view's own touches are consumed, so it does not scroll.
 */
public class ScrollBlockListener implements View.OnTouchListener {
    public final VoiceTypingActivity activity;

    public ScrollBlockListener(VoiceTypingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
