/*
 * Highlights the second tab's label in the dark colour, greys the other two labels, and shows only
 * secondLine as the tab marker. It then sets styleIndex to 2 and passes it with the current
 * fontStyle to adapter.update, so the list redraws in that style.
 */
package app.style;

import android.graphics.Color;
import android.view.View;

import com.zalraria.easymarathivoicetypingkeyboard.fencytext.FancyTextArt;

/**
 * Click listener for second tab
 */

public class TabTwoClickListener implements View.OnClickListener {
    public final FancyTextArt art;
    public  TabTwoClickListener (FancyTextArt art){
        this.art = art;
    }
    @Override
    public void onClick(View v) {
        art.boldText.setTextColor(Color.parseColor("#363f46"));
        art.boldTabText.setTextColor(Color.parseColor("#A4A4A4"));
        art.boldTextTwo.setTextColor(Color.parseColor("#A4A4A4"));
        art.firstLine.setVisibility(View.GONE);
        art.secondLine.setVisibility(View.VISIBLE);
        art.thirdLine.setVisibility(View.GONE);
        art.styleIndex = 2;
        art.adapter.update(art.fontStyle, art.styleIndex);
    }
}
