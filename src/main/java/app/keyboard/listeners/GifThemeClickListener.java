package app.keyboard.listeners;

import android.content.Intent;
import android.view.View;

import com.android.keyboard.SoftKeyboard;
import com.zalraria.easymarathivoicetypingkeyboard.activity.GifThemeActivity;

/**
 * Opens the GIF theme screen from the keyboard service on each click.
 */
public class GifThemeClickListener implements android.view.View.OnClickListener {
    
    public final SoftKeyboard keyboard;
    
    public GifThemeClickListener(SoftKeyboard keyboard) {
        this.keyboard = keyboard;
    }
    
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(keyboard.getApplicationContext(), GifThemeActivity.class);
        // A non-activity context can only start an activity with FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        keyboard.context.getApplicationContext().startActivity(intent);
    }
}
