package run;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.inputmethodservice.InputMethodService;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.TextView;

import com.android.keyboard.SoftKeyboard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import loopback.LoopbackServers;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): runs the app in its host here, Robolectric, as a phone would. The loopback
 * replacements of stubs/ start, the launcher entry is launched, every activity it starts is followed, and each
 * screen reached is printed with its visible texts. Not a test of its own (its name does not end in Test):
 * run it with {@code mvn test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false}.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void launch() throws Exception {
        LoopbackServers.start();
        Context context = RuntimeEnvironment.getApplication();
        // A phone always has a default keyboard; before set-up it is the stock one.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                "com.android.inputmethod.latin/.LatinIME");
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        for (int screens = 0; intent != null && screens < 10; screens++) {
            ComponentName component = intent.getComponent();
            if (component == null || !component.getPackageName().equals(context.getPackageName())) {
                System.out.println("== leaves the app: " + intent);
                return;
            }
            Class<? extends Activity> type = Class.forName(component.getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            Activity activity = controller.get();
            intent = null;
            for (int step = 0; step < 200 && intent == null && !activity.isFinishing(); step++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                intent = shadowOf(activity).getNextStartedActivity();
            }
            if (intent == null) {
                intent = shadowOf(activity).getNextStartedActivity();
            }
            System.out.println("== screen: " + type.getName());
            printTexts(activity.getWindow().getDecorView(), "   ");
        }
    }

    /**
     * The keyboard service on a text field, bound as Android binds an input method: types "namaste" in Marathi
     * mode, prints the suggestions, picks the first one and prints the field.
     */
    @Test
    public void keyboard() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText field = new EditText(activity);
        activity.setContentView(field);
        field.requestFocus();
        SoftKeyboard keyboard = Robolectric.setupService(SoftKeyboard.class);
        keyboard.setInputView(keyboard.onCreateInputView());
        EditorInfo editorInfo = new EditorInfo();
        InputConnection connection = field.onCreateInputConnection(editorInfo);
        ((InputMethodService.InputMethodImpl) keyboard.onCreateInputMethodInterface()).startInput(connection, editorInfo);
        keyboard.onStartInputView(editorInfo, false);
        for (char c : "namaste".toCharArray()) {
            keyboard.onPress(c);
            keyboard.onKey(c, new int[]{c});
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("== typed: " + field.getText());
        System.out.println("== suggestions:");
        printTexts(keyboard.suggestionsLayout, "   ");
        keyboard.suggestionsLayout.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== field after picking the first suggestion: \"" + field.getText() + "\"");
    }

    private static void printTexts(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent);
            }
        }
    }
}
