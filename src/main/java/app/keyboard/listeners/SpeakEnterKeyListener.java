package app.keyboard.listeners;

import android.view.View;

import com.android.keyboard.SoftKeyboard;

/**
 * Sends the key code stored in the view's tag to the keyboard.
 */
public class SpeakEnterKeyListener implements android.view.View.OnClickListener {
    
    public final SoftKeyboard keyboard;
    
    public SpeakEnterKeyListener(SoftKeyboard keyboard) {
        this.keyboard = keyboard;
    }
    
    @Override
    public void onClick(View view) {
        // The tag must hold a decimal integer; a null tag or non-numeric text throws.
        int keyCode = Integer.parseInt(view.getTag().toString());
        keyboard.onKey(keyCode, null);
    }
}
