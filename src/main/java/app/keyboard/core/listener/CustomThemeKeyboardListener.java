package app.keyboard.core.listener;

import android.app.Activity;
import android.inputmethodservice.KeyboardView;

/**
 * Key listener of the theme screens' preview keyboards; the preview types nowhere, so every key
 * event is ignored.
 */
public class CustomThemeKeyboardListener implements KeyboardView.OnKeyboardActionListener {

    public final Activity activity;

    public CustomThemeKeyboardListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
