/*
 * All panel switching is left to restoreTextKeyboard; this class only holds the keyboard reference
 * and calls it on click.
 */
package app.keyboard.listeners;

import android.view.View;

import com.android.keyboard.SoftKeyboard;

/**
 * The passbook's keyboard button: returns to the text keyboard.
 */
public class PassbookKeyboardClickListener implements android.view.View.OnClickListener {
    
    public final SoftKeyboard keyboard;
    
    public PassbookKeyboardClickListener(SoftKeyboard keyboard) {
        this.keyboard = keyboard;
    }
    
    @Override
    public void onClick(View view) {
        // Runs on every click, with no check of which panel is currently showing.
        keyboard.restoreTextKeyboard();
    }
}
