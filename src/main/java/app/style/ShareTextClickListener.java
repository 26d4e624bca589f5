package app.style;

import android.view.View;

import com.zalraria.easymarathivoicetypingkeyboard.fencytext.FancyTextArt;

/**
 * Share button of the fancy text share dialog; offers the word to any app that takes text.
 */

public class ShareTextClickListener implements View.OnClickListener {


    public ShareTextClickListener(FancyTextArt.ItemClickListener holder,
                                  String word){
        this.holder = holder;
        this.word = word;
    }

    public final FancyTextArt.ItemClickListener holder;
    public final String word;


    @Override
    public void onClick(View v) {
        ShareUtils.sendText(holder.art,word);




    }
}
