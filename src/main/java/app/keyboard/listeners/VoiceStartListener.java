package app.keyboard.listeners;

import android.view.View;

import com.android.keyboard.SoftKeyboard;
import com.zalraria.easymarathivoicetypingkeyboard.R;

/**
 * Starts speech recognition and shows a wait state.
 */
public class VoiceStartListener implements android.view.View.OnClickListener {
    
    public final SoftKeyboard keyboard;
    
    public VoiceStartListener(SoftKeyboard keyboard) {
        this.keyboard = keyboard;
    }
    
    @Override
    public void onClick(View view) {
        keyboard.spinner.setVisibility(View.VISIBLE);
        keyboard.speakStatusText.setText(keyboard.getString(R.string.please_wait));
        SoftKeyboard.getSpeechRecognizer(keyboard).startListening(SoftKeyboard.getSpeechIntent(keyboard));
        // The mic is disabled so a second start cannot begin while recognition is running.
        SoftKeyboard.getMicButton(keyboard).setEnabled(false);
    }
}
