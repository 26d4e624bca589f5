/*
 * Highlights the third tab's label in the dark colour, greys the other two labels, and shows only
 * thirdLine as the tab marker. It then sets styleIndex to 3 and passes it with the current
 * fontStyle to adapter.update, so the list redraws in that style.
 */
package app.style;

import android.graphics.Color;
import android.view.View;

import com.zalraria.easymarathivoicetypingkeyboard.fencytext.FancyTextArt;

/**
 * TAB THREE CLICK LISTENER
 */

public class TabThreeClickListener implements View.OnClickListener {

    public final FancyTextArt art;
    public TabThreeClickListener(FancyTextArt art){
        this.art=art;
    }
    @Override
    public void onClick(View v) {
        art.boldTextTwo.setTextColor(Color.parseColor("#363f46"));
        art.boldText.setTextColor(Color.parseColor("#A4A4A4"));
        art.boldTabText.setTextColor(Color.parseColor("#A4A4A4"));
        art.firstLine.setVisibility(View.GONE);
        art.secondLine.setVisibility(View.GONE);
        art.thirdLine.setVisibility(View.VISIBLE);
        art.styleIndex = 3;
        art.adapter.update(art.fontStyle, art.styleIndex);
    }
}
