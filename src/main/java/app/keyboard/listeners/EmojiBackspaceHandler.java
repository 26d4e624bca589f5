/*
 * Reaches the input method through the host listener's keyboard and sends a DEL key down followed
 * by a DEL key up, so one backspace tap removes one character before the cursor.
 */
package app.keyboard.listeners;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputConnection;

/**
 * Deletes the character before the cursor when the emoji panel's backspace is tapped.
 */
public class EmojiBackspaceHandler implements github.ankushsachdeva.emojicon.EmojiconsPopup.OnEmojiconBackspaceClickedListener {
    
    public final OpenEmojiPanelListener host;
    
    public EmojiBackspaceHandler(OpenEmojiPanelListener host) {
        this.host = host;
    }
    
    @Override
    public void onEmojiconBackspaceClicked(View view) {
        // The connection is fetched on every click, because it follows whichever field currently
        // has focus.
        InputConnection ic = host.keyboard.getCurrentInputConnection();
        // Both ACTION_DOWN and ACTION_UP are sent so the editor sees one complete key press.
        ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
    }
}
