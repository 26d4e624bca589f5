package app.keyboard.listeners;

import android.view.View;

import com.android.keyboard.SoftKeyboard;

/**
 * Passes a click on this view on to closeImage.
 */
public class ProxyClickListener implements android.view.View.OnClickListener {
    
    public final SoftKeyboard keyboard;
    
    public ProxyClickListener(SoftKeyboard keyboard) {
        this.keyboard = keyboard;
    }
    
    @Override
    public void onClick(View view) {
        keyboard.closeImage.performClick();
    }
}
