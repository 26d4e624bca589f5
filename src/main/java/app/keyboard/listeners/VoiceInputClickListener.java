package app.keyboard.listeners;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.android.keyboard.SoftKeyboard;
import com.zalraria.easymarathivoicetypingkeyboard.activity.VoiceTypingActivity;

/**
 * Starts voice typing, or closes the speech panel if it is already open.
 */
public class VoiceInputClickListener implements android.view.View.OnClickListener {
    
    public final SoftKeyboard keyboard;
    
    public VoiceInputClickListener(SoftKeyboard keyboard) {
        this.keyboard = keyboard;
    }
    
    @Override
    public void onClick(View view) {
        if (!keyboard.speechActive) {
            // Above Android 5.1 the voice permission is granted at runtime, so an empty stored
            // value sends the user to the voice screen first.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                if (keyboard.settings.getVoicePermission().equals("")) {
                    Intent intent = new Intent(keyboard, VoiceTypingActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The "screen" extra tells the voice screen it was opened from the keyboard
                    // ("home").
                    intent.putExtra("screen", "home");
                    keyboard.context.getApplicationContext().startActivity(intent);
                } else {
                    keyboard.startVoiceInput();
                }
            } else {
                keyboard.startVoiceInput();
            }
        } else {
            // The closing path restores the views and clears speechActive but does not stop the
            // recognizer.
            keyboard.languageText.setVisibility(View.VISIBLE);
            keyboard.transliterationButton.setVisibility(View.VISIBLE);
            keyboard.emojiKeyboardLayout.setVisibility(View.GONE);
            SoftKeyboard.getSpeakLayout(keyboard).setVisibility(View.GONE);
            keyboard.keyboardView.setVisibility(View.VISIBLE);
            keyboard.speechActive = false;
        }
    }
}
