package app.keyboard.core.listener;

import android.view.MotionEvent;
import android.view.View;

import com.zalraria.easymarathivoicetypingkeyboard.activity.VoiceTypingActivity;

/**
 * While voice typing is off, a touch on the scroll view hides the guide and lets the view scroll.
 */
public class ScrollTouchListener implements View.OnTouchListener {
    public final VoiceTypingActivity activity;

    public ScrollTouchListener(VoiceTypingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.guideLayout.setVisibility(View.GONE);
        return false;
    }
}
