package app.keyboard.listeners;

import android.content.Intent;
import android.view.View;

import com.android.keyboard.SoftKeyboard;
import com.zalraria.easymarathivoicetypingkeyboard.activity.ThemeListActivity;

/**
 * Opens the theme list screen from the keyboard service on each click.
 */
public class ThemeListClickListener implements android.view.View.OnClickListener {
    
    public final SoftKeyboard keyboard;
    
    public ThemeListClickListener(SoftKeyboard keyboard) {
        this.keyboard = keyboard;
    }
    
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(keyboard.getApplicationContext(), ThemeListActivity.class);
        // A non-activity context can only start an activity with FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        keyboard.context.getApplicationContext().startActivity(intent);
    }
}
