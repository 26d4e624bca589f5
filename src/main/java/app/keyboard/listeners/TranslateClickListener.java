package app.keyboard.listeners;

import android.content.Intent;
import android.view.View;

import com.android.keyboard.SoftKeyboard;
import com.zalraria.easymarathivoicetypingkeyboard.activity.MarathiTranslate;

/**
 * Opens the translate screen from the keyboard service on each click.
 */
public class TranslateClickListener implements android.view.View.OnClickListener {
    
    public final SoftKeyboard keyboard;
    
    public TranslateClickListener(SoftKeyboard keyboard) {
        this.keyboard = keyboard;
    }
    
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(keyboard.getApplicationContext(), MarathiTranslate.class);
        // The launch comes from a non-activity context, which Android only allows with
        // FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        keyboard.context.getApplicationContext().startActivity(intent);
    }
}
