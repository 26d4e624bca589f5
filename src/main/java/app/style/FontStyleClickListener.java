/*
 * Resets the screen's sample text to "font style", clears the input field, and redraws the list
 * with the current styleIndex.
 */
package app.style;

import android.view.View;

import com.zalraria.easymarathivoicetypingkeyboard.fencytext.FancyTextArt;

/**
 * Font styles click listener
 */

public class FontStyleClickListener implements View.OnClickListener {

    public final FancyTextArt art;
    public FontStyleClickListener(FancyTextArt art){
        this.art = art;
    }
    @Override
    public void onClick(View v) {
        art.fontStyle = "font style";
        art.inputText.setText(null);
        art.adapter.update(art.fontStyle, art.styleIndex);
        art.adapter.notifyDataSetChanged();
    }
}
