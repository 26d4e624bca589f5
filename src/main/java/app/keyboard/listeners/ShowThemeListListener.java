package app.keyboard.listeners;

import android.view.View;

import com.android.keyboard.SoftKeyboard;

/**
 * Shows the theme list and hides the more panel.
 */
public class ShowThemeListListener implements android.view.View.OnClickListener {
    
    public final SoftKeyboard keyboard;
    
    public ShowThemeListListener(SoftKeyboard keyboard) {
        this.keyboard = keyboard;
    }
    
    @Override
    public void onClick(View view) {
        // Keeps TogglePanelListener's state in step: its next click takes the "showing" branch.
        keyboard.showKeyboard = true;
        SoftKeyboard.getThemeListLayout(keyboard).setVisibility(View.VISIBLE);
        keyboard.moreLayout.setVisibility(View.GONE);
    }
}
