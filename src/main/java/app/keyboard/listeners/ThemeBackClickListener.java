package app.keyboard.listeners;

import android.view.View;

import com.android.keyboard.SoftKeyboard;

/**
 * The theme list's back button: passes the click on to closeImage.
 */
public class ThemeBackClickListener implements android.view.View.OnClickListener {
    
    public final SoftKeyboard keyboard;
    
    public ThemeBackClickListener(SoftKeyboard keyboard) {
        this.keyboard = keyboard;
    }
    
    @Override
    public void onClick(View view) {
        keyboard.closeImage.performClick();
    }
}
