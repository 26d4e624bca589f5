package app.style;

import android.app.Dialog;
import android.view.View;

import com.zalraria.easymarathivoicetypingkeyboard.fencytext.FancyTextArt;

/**
 * WhatsApp button of the fancy text share dialog.
 */
public class WhatsAppShareClickListener implements View.OnClickListener{


    public final FancyTextArt.ItemClickListener holder;
    public final String word;
    public final Dialog dialog;

    public WhatsAppShareClickListener(FancyTextArt.ItemClickListener holder,
                                      String word, Dialog dialog){
        this.holder = holder;
        this.word = word;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Sends the word to WhatsApp, then closes the dialog; holder.art supplies the screen the
        // word belongs to.
        ShareUtils.shareToWhatsapp(holder.art, word);
        dialog.dismiss();

    }
}
