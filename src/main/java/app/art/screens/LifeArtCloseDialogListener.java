/*
 * Dismisses the life-art screen's share dialog when its close button is tapped; the dialog is the
 * one passed in by the life item listener.
 */
package app.art.screens;

import android.app.Dialog;
import android.view.View;

public class LifeArtCloseDialogListener implements android.view.View.OnClickListener {
    public final LifeArtFragment.LifeItemClickListener owner;
    public final Dialog dialog;

    public LifeArtCloseDialogListener(LifeArtFragment.LifeItemClickListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
