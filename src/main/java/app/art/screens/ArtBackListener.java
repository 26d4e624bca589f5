/*
 * Makes the chooser screen's back image behave like the system back key by calling the activity's
 * onBackPressed.
 */
package app.art.screens;

import android.view.View;

public class ArtBackListener implements View.OnClickListener {
    public final ChooseArtActivity owner;

    public ArtBackListener(ChooseArtActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onBackPressed();
    }
}
