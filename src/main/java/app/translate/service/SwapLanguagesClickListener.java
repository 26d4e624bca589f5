/*
 * Swaps the floating overlay's source and target languages when the swap icon is tapped. It spins
 * the icon, animates both language labels, exchanges fromLanguage and toLanguage on the service,
 * shows their display names and saves both codes to preferences. When a result is showing, it
 * moves that result into the source field and, if a network is available, starts translating it
 * with the swapped pair.
 */
package app.translate.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalraria.easymarathivoicetypingkeyboard.R;
import com.zalraria.easymarathivoicetypingkeyboard.activity.CBTranslatorWatcherService;

import java.util.Arrays;

public class SwapLanguagesClickListener implements View.OnClickListener {

    public final CBTranslatorWatcherService service;
    public final ImageView swapIcon;
    public final TextView fromText;
    public final TextView toText;
    /**
     * languageCodes and languageNames are parallel arrays, so the display name for a code sits at
     * that code's index.
     */
    public final String[] languageCodes;
    public final String[] languageNames;
    public final EditText sourceEdit;
    public final EditText resultEdit;

    public SwapLanguagesClickListener(CBTranslatorWatcherService service, ImageView swapIcon, TextView fromText, TextView toText,
                                      String[] languageCodes, String[] languageNames, EditText sourceEdit, EditText resultEdit) {
        this.service = service;
        this.swapIcon = swapIcon;
        this.fromText = fromText;
        this.toText = toText;
        this.languageCodes = languageCodes;
        this.languageNames = languageNames;
        this.sourceEdit = sourceEdit;
        this.resultEdit = resultEdit;
    }

    @Override
    public void onClick(View view) {
        // One full 360-degree turn around the icon's centre, over 700 ms at constant speed.
        RotateAnimation rotate = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setDuration(700);

        swapIcon.startAnimation(rotate);

        Animation in1 = AnimationUtils.loadAnimation(service.getApplicationContext(), R.anim.anim_slide_in_left);
        Animation out1 = AnimationUtils.loadAnimation(service.getApplicationContext(), R.anim.anim_slide_out_left);
        Animation in2 = AnimationUtils.loadAnimation(service.getApplicationContext(), R.anim.anim_slide_in_right);
        Animation out2 = AnimationUtils.loadAnimation(service.getApplicationContext(), R.anim.anim_slide_out_right);

        fromText.startAnimation(out1);
        fromText.startAnimation(in1);
        toText.startAnimation(out2);
        toText.startAnimation(in2);

        // An exchange through previousTo. Example: from en, to mr becomes from mr, to en.
        String previousTo = service.toLanguage;
        service.toLanguage = service.fromLanguage;
        service.fromLanguage = previousTo;
        // indexOf returns -1 for a code missing from languageCodes. The bounds check then leaves
        // that label's old text in place, and it also guards against a names array shorter than
        // the codes.
        int fromIndex = Arrays.asList(languageCodes).indexOf(service.fromLanguage);
        int toIndex = Arrays.asList(languageCodes).indexOf(service.toLanguage);
        if (fromIndex >= 0 && fromIndex < languageNames.length)
            fromText.setText(languageNames[fromIndex]);
        if (toIndex >= 0 && toIndex < languageNames.length)
            toText.setText(languageNames[toIndex]);

        // The swapped pair is saved under FROM_LANGUAGE and TO_LANGUAGE, which
        // TranslatorExpandListener reads back when the overlay expands.
        SharedPreferences.Editor editor = service.preferences.edit();
        editor.putString("FROM_LANGUAGE", service.fromLanguage);
        editor.putString("TO_LANGUAGE", service.toLanguage);
        editor.apply();

        // A null source or an empty result skips the copy and the translation.
        if (sourceEdit != null && !"".equals(resultEdit.getText().toString())) {
            // The result, which is in the new source language, is copied into the source field, and
            // that text is what gets translated.
            sourceEdit.setText(resultEdit.getText());
            // The source field is already overwritten before connectivity is checked, so it
            // changes even when no translation follows.
            ConnectivityManager connMgr = (ConnectivityManager) service.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
            // isConnectedOrConnecting is also true while a connection is still being set up, so a
            // translation can start before the network is fully up.
            if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                if (!"".equals(resultEdit.getText().toString())) {
                    // TranslateTask is an inner class created on the service instance. execute
                    // receives the text first, then the new from and to codes; the text is read
                    // from resultEdit, which now matches sourceEdit.
                    service.new TranslateTask().execute(resultEdit.getText().toString(), service.fromLanguage, service.toLanguage);
                } else {
                    Toast.makeText(service.getApplicationContext(),
                            service.getResources().getString(R.string.prompt_input_empty), Toast.LENGTH_LONG).show();
                }
            } else {
                // Offline, the swap and the copy still stand, and only a toast reports the missing
                // connection.
                Toast.makeText(service.getApplicationContext(),
                        service.getResources().getString(R.string.internet_not_connected), Toast.LENGTH_LONG).show();
            }
        }
    }
}
