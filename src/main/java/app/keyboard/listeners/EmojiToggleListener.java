package app.keyboard.listeners;

import android.util.Log;
import android.view.View;

import com.android.keyboard.SoftKeyboard;

/**
 * Opens or closes the emoji panel, keyed on panelOpen.
 */
public class EmojiToggleListener implements android.view.View.OnClickListener {
    
    public final SoftKeyboard keyboard;
    
    public EmojiToggleListener(SoftKeyboard keyboard) {
        this.keyboard = keyboard;
    }
    
    @Override
    public void onClick(View view) {
        // emojiClickCount only counts clicks and is written to the log.
        keyboard.emojiClickCount++;
        Log.d("SoftKeyboard", "onClick: " + keyboard.emojiClickCount);

        if (!keyboard.panelOpen) {
            keyboard.languageText.setVisibility(View.GONE);
            keyboard.transliterationButton.setVisibility(View.GONE);
            keyboard.keyboardView.getHeight();
            keyboard.topView.setVisibility(View.GONE);
            keyboard.emojiKeyboardLayout.setVisibility(View.VISIBLE);
            keyboard.keyboardView.setVisibility(View.GONE);
            
            // A new popup is built on every open, and its listeners are attached before panelOpen
            // is set.
            github.ankushsachdeva.emojicon.EmojiconsPopup popup = new github.ankushsachdeva.emojicon.EmojiconsPopup(keyboard.rootView, keyboard.getApplicationContext());
            keyboard.emojiPopup = popup;
            
            popup.setOnEmojiconClickedListener(new EmojiCommitListener(this));
            popup.setOnEmojiconBackspaceClickedListener(new EmojiBackspaceListener(this));
            // The popup is not shown on its own: its emoji grid fills the panel's emoji page.
            keyboard.emojisLayout.removeAllViews();
            keyboard.emojisLayout.addView(popup.getContentView());
            keyboard.panelOpen = true;
        } else {
            keyboard.languageText.setVisibility(View.VISIBLE);
            keyboard.transliterationButton.setVisibility(View.VISIBLE);
            keyboard.emojiKeyboardLayout.setVisibility(View.GONE);
            keyboard.keyboardView.setVisibility(View.VISIBLE);
            keyboard.panelOpen = false;
        }
    }
}
