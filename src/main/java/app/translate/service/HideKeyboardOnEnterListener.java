/*
 * Hides the soft keyboard when an Enter key event reaches the translator's input view.
 */
package app.translate.service;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.zalraria.easymarathivoicetypingkeyboard.activity.MarathiTranslate;

public class HideKeyboardOnEnterListener implements View.OnKeyListener {

    public final MarathiTranslate translator;

    public HideKeyboardOnEnterListener(MarathiTranslate translator) {
        this.translator = translator;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Both the down and the up event of Enter match, so hiding can be requested twice.
        // Returning false lets the view still process the key normally.
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            InputMethodManager imm = (InputMethodManager) translator.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(translator.inputText.getApplicationWindowToken(), 0);
        }
        return false;
    }
}
