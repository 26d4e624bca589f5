/*
 * Closes the dialog passed in when the view it is attached to is clicked; holder is kept alongside
 * it as a public field.
 */
package app.style;

import android.app.Dialog;
import android.view.View;

import com.zalraria.easymarathivoicetypingkeyboard.fencytext.FancyTextArt;

public class DismissClickListener implements View.OnClickListener {

    public final FancyTextArt.ItemClickListener holder;
    public final Dialog dialog;

    public DismissClickListener(FancyTextArt.ItemClickListener holder, Dialog dialog) {

        this.holder = holder;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {

        dialog.dismiss();
    }
}
