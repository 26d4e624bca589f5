package app.keyboard.listeners;

import android.util.Log;
import android.view.View;

import com.android.keyboard.SoftKeyboard;

/**
 * Always opens the emoji panel, stopping any speech recognition first.
 */
public class OpenEmojiPanelListener implements android.view.View.OnClickListener {
    
    public final SoftKeyboard keyboard;
    
    public OpenEmojiPanelListener(SoftKeyboard keyboard) {
        this.keyboard = keyboard;
    }
    
    @Override
    public void onClick(View view) {
        // A failed destroy is only logged, so the panel still opens.
        try {
            if (SoftKeyboard.getSpeechRecognizer(keyboard) != null) {
                SoftKeyboard.getSpeechRecognizer(keyboard).destroy();
                Log.d("Log", "destroy");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        
        keyboard.languageText.setVisibility(View.GONE);
        keyboard.transliterationButton.setVisibility(View.GONE);
        keyboard.keyboardView.getHeight();
        keyboard.emojiKeyboardLayout.setVisibility(View.VISIBLE);
        keyboard.keyboardView.setVisibility(View.GONE);
        keyboard.topView.setVisibility(View.GONE);
        SoftKeyboard.getSpeakLayout(keyboard).setVisibility(View.GONE);
        
        // A new popup is built on every click, and its listeners are attached before panelOpen is
        // set.
        github.ankushsachdeva.emojicon.EmojiconsPopup popup = new github.ankushsachdeva.emojicon.EmojiconsPopup(keyboard.rootView, keyboard.getApplicationContext());
        keyboard.emojiPopup = popup;
        popup.setOnEmojiconClickedListener(new EmojiCommitHandler(this));
        popup.setOnEmojiconBackspaceClickedListener(new EmojiBackspaceHandler(this));
        // The popup is not shown on its own: its emoji grid fills the panel's emoji page.
        keyboard.emojisLayout.removeAllViews();
        keyboard.emojisLayout.addView(popup.getContentView());
        keyboard.panelOpen = true;
    }
}
