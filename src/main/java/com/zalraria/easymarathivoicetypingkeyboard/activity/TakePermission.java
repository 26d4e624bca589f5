/*
 * Walks the user through enabling this keyboard in system settings and then choosing it as the
 * current input method. onCreate stores a future time in ApplicationPrefs, loads a banner unless
 * ads were removed, and hands the two rows to listener classes. onResume rechecks the enabled
 * keyboards each time the screen returns: it switches the text and icons to the choose step, or
 * shows a one-time popup while the keyboard is not yet enabled. The static wrappers let those
 * listeners open the picker or the settings screen, and each window focus change queues
 * PermissionResultRunnable.
 */
package com.zalraria.easymarathivoicetypingkeyboard.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Window;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalraria.easymarathivoicetypingkeyboard.R;

import app.prefs.AdHelper;
import app.prefs.ApplicationPrefs;
import app.prefs.KeyboardPrefs;
import app.translate.service.PermissionClickListener;
import app.translate.service.PermissionDismissClickListener;
import app.translate.service.PermissionEnableClickListener;
import app.translate.service.PermissionResultRunnable;
import app.translate.service.PermissionStartRunnable;

import java.util.Calendar;
import java.util.List;

public class TakePermission extends AppCompatActivity {
    public KeyboardPrefs preferences;
    public TextView permissionText;
    public ImageView chooseIcon, enableIcon;
    public RelativeLayout enableRow;
    public LinearLayout enableLayout;
    public boolean settingsOpened = false;
    /**
     * Makes the not-enabled popup appear once per activity instance, even though onResume runs
     * again after each return from settings.
     */
    public boolean showPopup = true;
    public LinearLayout unusedLayout;
    public Dialog popupDialog;
    public ImageView keyboardImage;
    public Boolean keyboardSelected = false;
    public Boolean adFree;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_permission);
        preferences = new KeyboardPrefs(this);
        enableRow = findViewById(R.id.rl_Enable);
        chooseIcon = findViewById(R.id.imgChooseKeyBoard);
        enableIcon = findViewById(R.id.imgEnableKeyBoard);
        enableLayout = findViewById(R.id.ll_enable);
        // Stores the current time plus BackMin minutes; for example, a BackMin of 2 adds 120000
        // ms.
        int backDelayMillis = ApplicationPrefs.getBackMin() * 60 * 1000;
        ApplicationPrefs.setMillis(Calendar.getInstance()
                .getTimeInMillis() + backDelayMillis);
        permissionText = findViewById(R.id.txtPermissionText);
        keyboardImage = findViewById(R.id.image_keyboard);
        adFree = preferences.getRemoveAds();
        if (!adFree) {
            AdHelper.loadBanner(findViewById(R.id.banner), this);
        }

        enableLayout.setOnClickListener(new PermissionClickListener(this));
        enableRow.setOnClickListener(new PermissionEnableClickListener(this));
    }


    @Override
    public void onResume() {
        super.onResume();
        InputMethodManager imeManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        List<InputMethodInfo> enabledMethods = imeManager.getEnabledInputMethodList();
        String enabledMethodsText = enabledMethods.toString();
        // Looks for the package name in the text of the enabled list, so this is true once the
        // keyboard is enabled even if it is not the default, unlike isKeyboardEnabled.
        if (enabledMethodsText.contains(this.getPackageName())) {
            preferences.setTakePermission("Choose");
            Log.d("CheckKeyaboerd", "Choose");
            permissionText.setText(getResources().getString(R.string.CHOOSE_HINDI_KEYBOARD));
            keyboardImage.setBackground(getResources().getDrawable(R.drawable.choose_keyboard));
            enableIcon.setBackgroundResource(R.drawable.done);
            // Only when the value is "Enable" does the next step start automatically after 500 ms;
            // SplashActivity sets "Splash", and the branch below resets the value to that.
            if (ApplicationPrefs.getPermissionChoose().equals("Enable")) {
                Handler handler = new Handler();
                handler.postDelayed(new PermissionStartRunnable(this), 500);
            }
        } else {
            if (showPopup) {
                showPopup = false;
                popupDialog = new Dialog(this);
                popupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                popupDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                popupDialog.setContentView(R.layout.custom_permission_popup);
                // Back presses and outside taps cannot close the popup; its OK button's listener
                // handles it.
                popupDialog.setCancelable(false);
                Button btnOk = popupDialog.findViewById(R.id.btnOk);
                btnOk.setOnClickListener(new PermissionDismissClickListener(this));
                popupDialog.show();
            }
            ApplicationPrefs.setPermissionChoose("Splash");
        }


    }


    /**
     * Public static wrappers let the listener classes call the private methods below.
     */
    public static void showKeyboardPicker(TakePermission activity) {
        activity.showInputMethodPicker();
    }

    public static void openKeyboardSettings(TakePermission activity) {
        activity.openInputMethodSettings();
    }

    private void showInputMethodPicker() {
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showInputMethodPicker();
        }
    }

    private void openInputMethodSettings() {
        // Opens the system screen where keyboards are enabled; onResume runs the enabled check
        // again on return.
        startActivityForResult(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS), 0);
    }


    /**
     * Fires when focus is gained and when it is lost, such as when the picker opens or closes, and
     * each call queues PermissionResultRunnable after 100 ms.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Handler handler = new Handler();
        handler.postDelayed(new PermissionResultRunnable(this), 100);
    }

    /**
     * Checks the default input method, so it is true only when this keyboard is selected, not
     * merely enabled.
     */
    public boolean isKeyboardEnabled() {
        return Settings.Secure.getString(this.getContentResolver(),
                Settings.Secure.DEFAULT_INPUT_METHOD).contains(this.getPackageName());
    }


}
