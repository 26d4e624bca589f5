package app.keyboard.listeners;

import android.view.View;

import com.android.keyboard.SoftKeyboard;

/**
 * Returns to the typing keyboard from the emoji or speech panels.
 */
public class ResetPanelsListener implements android.view.View.OnClickListener {
    
    public final SoftKeyboard keyboard;
    
    public ResetPanelsListener(SoftKeyboard keyboard) {
        this.keyboard = keyboard;
    }
    
    @Override
    public void onClick(View view) {
        keyboard.topView.setVisibility(View.VISIBLE);
        keyboard.languageText.setVisibility(View.VISIBLE);
        keyboard.transliterationButton.setVisibility(View.VISIBLE);
        keyboard.emojiKeyboardLayout.setVisibility(View.GONE);
        SoftKeyboard.getSpeakLayout(keyboard).setVisibility(View.GONE);
        keyboard.keyboardView.setVisibility(View.VISIBLE);
        // Clears both mode flags, so the next voice or emoji click opens its panel again instead
        // of closing it.
        keyboard.speechActive = false;
        keyboard.panelOpen = false;
    }
}
