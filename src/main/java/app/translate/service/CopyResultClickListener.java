/*
 * Handles a tap on the translator screen's copy button. The button pulses, and when the result
 * field holds text, that text becomes the clipboard's primary clip and a toast confirms it.
 */
package app.translate.service;

import android.content.ClipData;
import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Toast;

import com.zalraria.easymarathivoicetypingkeyboard.R;
import com.zalraria.easymarathivoicetypingkeyboard.activity.MarathiTranslate;

public class CopyResultClickListener implements View.OnClickListener {

    public final MarathiTranslate translator;

    public CopyResultClickListener(MarathiTranslate translator) {
        this.translator = translator;
    }

    @Override
    public void onClick(View view) {
        // Scales from 1.0 to 1.1 on both axes around the button's centre (0.5 of its own width and
        // height) for 200 ms; the pulse plays even when there is nothing to copy.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(200);
        translator.copyButton.startAnimation(scaleAnimation);
        // An empty result skips the preference write, the clipboard and the toast.
        if (!"".equals(translator.resultText.getText().toString())) {
            SharedPreferences.Editor editor = translator.preferences.edit();
            // preference_active is set to true before the clip is placed; apply writes it
            // asynchronously.
            editor.putBoolean("preference_active", true);
            editor.apply();
            translator.clipboardManager.setPrimaryClip(ClipData.newPlainText("TRANSLATE_RESULT", translator.resultText.getText().toString()));
            Toast.makeText(translator.getApplicationContext(),
                    translator.getResources().getString(R.string.copied), Toast.LENGTH_LONG).show();
        }
    }
}
