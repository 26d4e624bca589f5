/*
 * Decides what the enable button does on the permission screen. If this app's keyboard is already
 * enabled, it shows the input method picker. Otherwise it opens keyboard settings, stores "Enable"
 * as the permission choice, and starts TransparentActivity 500 ms later.
 */
package app.translate.service;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.zalraria.easymarathivoicetypingkeyboard.activity.TakePermission;

import java.util.List;

import app.prefs.ApplicationPrefs;

public class PermissionEnableClickListener implements View.OnClickListener {
    public final TakePermission permission;

    public PermissionEnableClickListener(TakePermission permission) {
        this.permission = permission;
    }

    @Override
    public void onClick(View v) {

        InputMethodManager imm = (InputMethodManager) permission.getSystemService(Context.INPUT_METHOD_SERVICE);
        List<InputMethodInfo> inputMethodList = imm.getEnabledInputMethodList();
        // This is a substring test on the text of the whole list, so the package name appearing
        // anywhere in it counts as enabled.
        if (inputMethodList.toString().contains(permission.getPackageName())) {
            TakePermission.showKeyboardPicker(permission);
        } else {
            TakePermission.openKeyboardSettings(permission);
            ApplicationPrefs.setPermissionChoose("Enable");

            // A Handler built without a looper uses the looper of the calling thread, here the
            // click's thread. TransparentActivity starts only after the settings screen has
            // already been requested.
            new Handler().postDelayed(new TransparentActivityStarter(this), 500);
        }
    }
}
