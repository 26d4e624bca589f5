package app.keyboard.listeners;

import android.content.ClipboardManager;
import android.view.View;

import com.android.keyboard.SoftKeyboard;

import app.prefs.ApplicationPrefs;

/**
 * Saves each new clipboard text into the passbook.
 */
public class ClipboardChangeListener implements ClipboardManager.OnPrimaryClipChangedListener {
    
    public final SoftKeyboard keyboard;
    
    public final ClipboardManager clipboard;
    
    public ClipboardChangeListener(SoftKeyboard keyboard, ClipboardManager clipboard) {
        this.keyboard = keyboard;
        this.clipboard = clipboard;
    }
    
    @Override
    public void onPrimaryClipChanged() {
        try {
            // getText() can return null; the exception this throws is caught and logged below.
            if (clipboard != null && clipboard.getText().toString() != null) {
                String clipText = clipboard.getText().toString();
                // Text that is already stored is skipped, so the same clip is never saved twice.
                if (clipText != null && keyboard.dictionaryDb.findClipText(clipText).equals("")) {
                    // The counter is saved before the insert, so a failed insert still uses up its
                    // id.
                    int nextId = ApplicationPrefs.getCountCopy() + 1;
                    ApplicationPrefs.setCountCopy(nextId);
                    keyboard.dictionaryDb.insertClipText(clipText, String.valueOf(nextId));
                    
                    // The passbook list is refreshed only when it is visible; otherwise it loads
                    // the new text next time it opens.
                    if (keyboard.passbookLayout.getVisibility() == View.VISIBLE) {
                        keyboard.loadPassbookItems();
                        SoftKeyboard.refreshPassbookList(keyboard);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
