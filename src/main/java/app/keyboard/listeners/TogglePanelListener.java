package app.keyboard.listeners;

import android.view.View;

import com.android.keyboard.SoftKeyboard;

/**
 * Switches between the more panel and the typing keyboard on each click.
 */
public class TogglePanelListener implements android.view.View.OnClickListener {
    
    public final SoftKeyboard keyboard;
    
    public TogglePanelListener(SoftKeyboard keyboard) {
        this.keyboard = keyboard;
    }
    
    @Override
    public void onClick(View view) {
        // showKeyboard holds which branch runs next, so every path that shows a panel must keep it
        // current.
        if (keyboard.showKeyboard) {
            keyboard.showKeyboard = false;
            keyboard.moreLayout.setVisibility(View.VISIBLE);
            keyboard.passbookLayout.setVisibility(View.GONE);
            keyboard.keyboardView.setVisibility(View.GONE);
            // The passbook and theme panels are hidden in both branches, so only one panel is ever
            // left visible.
            SoftKeyboard.getThemeListLayout(keyboard).setVisibility(View.GONE);
        } else {
            keyboard.showKeyboard = true;
            keyboard.moreLayout.setVisibility(View.GONE);
            keyboard.passbookLayout.setVisibility(View.GONE);
            keyboard.keyboardView.setVisibility(View.VISIBLE);
            SoftKeyboard.getThemeListLayout(keyboard).setVisibility(View.GONE);
        }
    }
}
