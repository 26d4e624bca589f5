package app.keyboard.listeners;

import android.util.Log;
import android.view.View;

import com.android.keyboard.SoftKeyboard;

/**
 * Stops speech recognition and returns to the typing keyboard.
 */
public class ResetSpeechListener implements android.view.View.OnClickListener {
    
    public final SoftKeyboard keyboard;
    
    public ResetSpeechListener(SoftKeyboard keyboard) {
        this.keyboard = keyboard;
    }
    
    @Override
    public void onClick(View view) {
        // A failed destroy is only logged, so the views below are restored anyway.
        try {
            if (SoftKeyboard.getSpeechRecognizer(keyboard) != null) {
                SoftKeyboard.getSpeechRecognizer(keyboard).destroy();
                Log.d("Log", "destroy");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        keyboard.showKeyboard = true;
        keyboard.topView.setVisibility(View.VISIBLE);
        keyboard.languageText.setVisibility(View.VISIBLE);
        keyboard.transliterationButton.setVisibility(View.VISIBLE);
        keyboard.emojiKeyboardLayout.setVisibility(View.GONE);
        SoftKeyboard.getSpeakLayout(keyboard).setVisibility(View.GONE);
        keyboard.keyboardView.setVisibility(View.VISIBLE);
        
        // The transliteration row is shown only when the language button's label is not exactly
        // "English".
        if (SoftKeyboard.getLanguageSwitchButton(keyboard).getText().toString().equals("English")) {
            SoftKeyboard.getTransliterationLayout(keyboard).setVisibility(View.GONE);
        } else {
            SoftKeyboard.getTransliterationLayout(keyboard).setVisibility(View.VISIBLE);
        }
        
        keyboard.speechActive = false;
    }
}
