/*
 * Handles the close image in ArtFragment's share dialog. A tap dismisses the dialog created for
 * that grid tap and does nothing more.
 */
package app.art.screens;

import android.app.Dialog;
import android.view.View;

public class DismissListener implements View.OnClickListener {
    public final ArtFragment.ArtItemClickListener owner;
    public final Dialog dialog;

    public DismissListener(ArtFragment.ArtItemClickListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
