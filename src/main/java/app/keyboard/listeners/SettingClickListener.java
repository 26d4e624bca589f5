package app.keyboard.listeners;

import android.content.Intent;
import android.view.View;

import com.android.keyboard.SoftKeyboard;
import com.zalraria.easymarathivoicetypingkeyboard.activity.SettingActivity;

import app.prefs.SettingsHolder;

/**
 * Opens the settings screen and records that the keyboard itself started it.
 */
public class SettingClickListener implements android.view.View.OnClickListener {
    
    public final SoftKeyboard keyboard;
    
    public SettingClickListener(SoftKeyboard keyboard) {
        this.keyboard = keyboard;
    }
    
    @Override
    public void onClick(View view) {
        // Set before the launch, so the flag is already true when the settings screen starts.
        SettingsHolder.openingSettings = true;
        Intent intent = new Intent(keyboard.getApplicationContext(), SettingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        keyboard.context.getApplicationContext().startActivity(intent);
    }
}
