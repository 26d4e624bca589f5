/*
 * Walks the keyboard set-up screen through its two steps, with another keyboard set as the default
 * before each test. Without the app's keyboard enabled, OK on the popup opens the input-method
 * settings for a result and stores the choice. Half a second later it also opens a transparent
 * overlay that closes itself. Once `enableKeyboard` marks the app's keyboard as enabled, the
 * screen shows the choose step instead. When the app's keyboard becomes the default and window
 * focus returns, the screen moves on to home.
 */
package com.zalraria.easymarathivoicetypingkeyboard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.zalraria.easymarathivoicetypingkeyboard.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.Collections;

import app.prefs.ApplicationPrefs;

@RunWith(RobolectricTestRunner.class)
public class TakePermissionTest {
    /**
     * The application context supplies the input-method service and the package name.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void otherKeyboard() {
        SplashActivityTest.setDefaultIme("com.android.inputmethod.latin/.LatinIME");
    }

    /**
     * Marks the app's keyboard service as enabled, so the screen skips the enable step.
     */
    private void enableKeyboard() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        shadowOf(imm).setEnabledInputMethodInfoList(Collections.singletonList(new InputMethodInfo(
                context.getPackageName(), "com.android.keyboard.SoftKeyboard", "Marathi", null)));
    }

    @Test
    public void enableStepOpensImeSettingsUnderAnOverlayThatClosesItself() {
        // The popup is already showing after `setup`, before any tap.
        TakePermission activity = Robolectric.buildActivity(TakePermission.class).setup().get();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());

        popup.findViewById(R.id.btnOk).performClick();

        assertFalse(popup.isShowing());
        // Settings are opened for a result, so the intent sits on the for-result queue, not the
        // plain one.
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS,
                shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        // The chosen step is stored as "Enable".
        assertEquals("Enable", ApplicationPrefs.getPermissionChoose());
        // The overlay is started after a delay, so the clock is moved 500 ms before it is checked.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        Intent overlay = shadowOf(activity).getNextStartedActivity();
        assertEquals(TransparentActivity.class.getName(), overlay.getComponent().getClassName());

        TransparentActivity transparent = Robolectric.buildActivity(TransparentActivity.class, overlay).setup().get();
        // The overlay is still open at 6900 ms and closed by 7000 ms, which pins its self-close to
        // that last 100 ms window.
        ShadowLooper.idleMainLooper(6900, TimeUnit.MILLISECONDS);
        assertFalse(transparent.isFinishing());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(transparent.isFinishing());
    }

    @Test
    public void enabledKeyboardShowsChooseStepAndChosenOneGoesOnToMain() {
        enableKeyboard();
        ActivityController<TakePermission> controller = Robolectric.buildActivity(TakePermission.class).setup();
        TakePermission activity = controller.get();
        // With the keyboard enabled, the text shows the choose-keyboard step from its string
        // resource.
        assertEquals(context.getString(R.string.CHOOSE_HINDI_KEYBOARD), activity.permissionText.getText().toString());

        activity.findViewById(R.id.rl_Enable).performClick();
        // In this step the enable row starts no settings screen for a result.
        assertEquals(null, shadowOf(activity).getNextStartedActivityForResult());

        // The default is switched to the app's keyboard before focus returns, since the screen
        // checks it when it regains focus.
        SplashActivityTest.setDefaultIme(context.getPackageName() + "/com.android.keyboard.SoftKeyboard");
        controller.windowFocusChanged(true);
        // Moving the clock 100 ms runs the check posted on focus.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);

        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The home screen is opened with "permission", which MainActivityTest shows forwards on to
        // voice typing.
        assertEquals("permission", main.getStringExtra("screen"));
        assertTrue(activity.isFinishing());
    }
}
