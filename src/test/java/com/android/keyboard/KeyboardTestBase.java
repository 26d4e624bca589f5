/*
 * Starts the keyboard service in Robolectric against a real EditText inside an activity, then
 * drives it the way a user would. bind runs before each test: it creates the field and the
 * service, then calls start. Tests call start again to restart input with other editor flags.
 * press, type and click feed keys and view clicks to the service, then idle the main looper so
 * posted work settles. Only after that do assertions read the field text or the suggestion row.
 * Subclasses share kb and field, and the helpers read both.
 */
package com.android.keyboard;

import android.app.Activity;
import android.inputmethodservice.InputMethodService;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The keyboard service bound to a text field of an activity, as the framework binds an IME. */
public abstract class KeyboardTestBase {
    SoftKeyboard kb;
    EditText field;

    @Before
    public void bind() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The completion's text is appended to the field, so a completion committed by the
        // keyboard shows up in the text that text() returns.
        field = new EditText(activity) {
            @Override
            public void onCommitCompletion(CompletionInfo completion) {
                append(completion.getText());
            }
        };
        activity.setContentView(field);
        kb = Robolectric.setupService(SoftKeyboard.class);
        // The input view is created and installed before input starts, as the framework does
        // before showing a keyboard.
        kb.setInputView(kb.onCreateInputView());
        start(InputType.TYPE_CLASS_TEXT, EditorInfo.IME_ACTION_UNSPECIFIED);
    }

    /**
     * The input type and options are set first, so that onCreateInputConnection copies them into
     * the EditorInfo the service receives.
     */
    void start(int inputType, int imeOptions) {
        field.setInputType(inputType);
        field.setImeOptions(imeOptions);
        field.requestFocus();
        // The cursor goes after any existing text, so keys typed after a restart append to it.
        field.setSelection(field.length());
        // onCreateInputConnection fills this object with the field's type, options and selection,
        // and the same object is then handed to the service.
        EditorInfo ei = new EditorInfo();
        // Key events from the keyboard reach the focused field, as the window would deliver them.
        InputConnection ic = new InputConnectionWrapper(field.onCreateInputConnection(ei), true) {
            @Override
            public boolean sendKeyEvent(KeyEvent event) {
                return field.dispatchKeyEvent(event);
            }
        };
        ((InputMethodService.InputMethodImpl) kb.onCreateInputMethodInterface()).startInput(ic, ei);
        // restarting is false, so each call looks to the service like input starting on a new
        // field.
        kb.onStartInputView(ei, false);
    }

    /**
     * onPress comes before onKey, as a key press arrives from the keyboard view. The codes array
     * holds only the pressed code, so no alternative codes are offered.
     */
    void press(int code) {
        kb.onPress(code);
        kb.onKey(code, new int[]{code});
        ShadowLooper.idleMainLooper();
    }

    /**
     * Each char's UTF-16 value is used as its key code. For example, "a b" presses 97, 32 and 98.
     */
    void type(String text) {
        for (char c : text.toCharArray()) {
            press(c);
        }
    }

    String text() {
        return field.getText().toString();
    }

    /**
     * The looper is idled after the click so that work the click handler posts has run before the
     * test asserts.
     */
    void click(int id) {
        kb.rootView.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Labels are collected in display order. An empty row gives an empty list.
     */
    List<String> suggestions() {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < kb.suggestionsLayout.getChildCount(); i++) {
            out.add(((TextView) kb.suggestionsLayout.getChildAt(i)).getText().toString());
        }
        return out;
    }

    void pick(String word) {
        kb.suggestionsLayout.getChildAt(suggestions().indexOf(word)).performClick();
    }

    /** Lays the input view out so that its lists create their rows. */
    void layout() {
        // The width is fixed at 480 px and the height is left unspecified. The view then takes the
        // height it needs, and layout uses that height.
        kb.rootView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        kb.rootView.layout(0, 0, 480, kb.rootView.getMeasuredHeight());
    }

    /** Runs the main looper until background work has delivered what the condition waits for. */
    void await(BooleanSupplier condition) throws InterruptedException {
        // This allows at most 200 rounds of 25 ms, about five seconds. A condition that never
        // holds returns quietly, so the caller's assertion reports the failure.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
    }
}
