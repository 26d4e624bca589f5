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
    
    public final ClipboardManager[] clipboards;
    
    public ClipboardChangeListener(SoftKeyboard keyboard, ClipboardManager[] clipboards) {
        this.keyboard = keyboard;
        this.clipboards = clipboards;
    }
    
    @Override
    public void onPrimaryClipChanged() {
        try {
            // getText() can return null; the exception this throws is caught and logged below.
            if (clipboards[0] != null && clipboards[0].getText().toString() != null) {
                String clipText = clipboards[0].getText().toString();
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
