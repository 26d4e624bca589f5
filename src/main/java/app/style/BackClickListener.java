/*
 * Forwards a click on its view to the screen's onBackPressed, running the same back handling as
 * that screen.
 */
package app.style;

import android.view.View;

import com.zalraria.easymarathivoicetypingkeyboard.fencytext.FancyTextArt;

/**
 * Back button click listener
 */

public class BackClickListener implements View.OnClickListener  {
    public final FancyTextArt art;
    public BackClickListener(FancyTextArt art){
        this.art = art;
    }
    @Override
    public void onClick(View v) {
        art.onBackPressed();

    }
}
