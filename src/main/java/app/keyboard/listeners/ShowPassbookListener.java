package app.keyboard.listeners;

import android.view.View;

import com.android.keyboard.SoftKeyboard;

/**
 * Switches to the passbook panel and hides every other panel.
 */
public class ShowPassbookListener implements android.view.View.OnClickListener {
    
    public final SoftKeyboard keyboard;
    
    public ShowPassbookListener(SoftKeyboard keyboard) {
        this.keyboard = keyboard;
    }
    
    @Override
    public void onClick(View view) {
        // Items load before the panel is shown and the list is refreshed last, after every other
        // panel is hidden.
        keyboard.loadPassbookItems();
        keyboard.passbookLayout.setVisibility(View.VISIBLE);
        keyboard.moreLayout.setVisibility(View.GONE);
        SoftKeyboard.getThemeListLayout(keyboard).setVisibility(View.GONE);
        keyboard.keyboardView.setVisibility(View.GONE);
        SoftKeyboard.refreshPassbookList(keyboard);
    }
}
