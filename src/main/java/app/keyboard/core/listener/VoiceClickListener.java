package app.keyboard.core.listener;

import android.view.View;

import com.zalraria.easymarathivoicetypingkeyboard.activity.VoiceTypingActivity;

/**
 * The enable button: hides the guide and asks for RECORD_AUDIO; when it is already granted the
 * stored state is shown at once.
 */
public class VoiceClickListener implements View.OnClickListener {
    public final VoiceTypingActivity activity;

    public VoiceClickListener(VoiceTypingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.guideLayout.setVisibility(View.GONE);
        if (activity.checkRecordPermission()) {
            activity.voiceText.setText(activity.preferences.getPermissionText());
        }
    }
}
