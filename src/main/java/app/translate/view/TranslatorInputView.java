package app.translate.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalraria.easymarathivoicetypingkeyboard.R;

/**
 * The expanded translator panel of the floating clipboard translator (id content in
 * floating_translator), holding the input and result fields.
 */
public class TranslatorInputView extends LinearLayout {

    public TranslatorInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Clears the result of an earlier translation, so the panel never pairs a new input with an
     * old result while the new translation is on its way.
     */
    public void refresh() {
        ((TextView) findViewById(R.id.edt_service_result)).setText("");
    }
}
