/*
 * Handles the close image in ChristmasArtFragment's share dialog. A tap dismisses the dialog
 * passed in for that same grid tap, and nothing else happens.
 */
package app.art.screens;

import android.app.Dialog;
import android.view.View;

public class ChristmasDismissListener implements View.OnClickListener {
    public final ChristmasArtFragment.ChristmasItemClickListener owner;
    public final Dialog dialog;

    public ChristmasDismissListener(ChristmasArtFragment.ChristmasItemClickListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
