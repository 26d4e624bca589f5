package app.keyboard.listeners;

import android.view.View;

import com.android.keyboard.SoftKeyboard;

/**
 * Returns to the text keyboard.
 */
public class ForwardClickListener implements android.view.View.OnClickListener {
    
    public final SoftKeyboard keyboard;
    
    public ForwardClickListener(SoftKeyboard keyboard) {
        this.keyboard = keyboard;
    }
    
    @Override
    public void onClick(View view) {
        keyboard.restoreTextKeyboard();
    }
}
