/*
 * Highlights the first tab's label in the dark colour, greys the other two labels, and shows only
 * firstLine as the tab marker. It then sets styleIndex to 1 and passes it with the current
 * fontStyle to adapter.update, so the list redraws; the second and third tabs do the same with 2
 * and 3.
 */
package app.style;

import android.graphics.Color;
import android.view.View;

import com.zalraria.easymarathivoicetypingkeyboard.fencytext.FancyTextArt;

/**
 * Click listener for first tab
 */

public class TabOneClickListener implements View.OnClickListener{
    public final FancyTextArt art;
    public TabOneClickListener (FancyTextArt art){
        this.art = art;
    }
    @Override
    public void onClick(View v) {
        art.boldTabText.setTextColor(Color.parseColor("#363f46"));
        art.boldText.setTextColor(Color.parseColor("#A4A4A4"));
        art.boldTextTwo.setTextColor(Color.parseColor("#A4A4A4"));
        art.firstLine.setVisibility(View.VISIBLE);
        art.secondLine.setVisibility(View.GONE);
        art.thirdLine.setVisibility(View.GONE);
        art.styleIndex = 1;
        art.adapter.update(art.fontStyle, art.styleIndex);
    }
}
