/*
 * Closes the share dialog when its close button is tapped, by dismissing the dialog it was given;
 * the gesture item listener that created it is kept as owner.
 */
package app.art.screens;

import android.app.Dialog;
import android.view.View;

public class CloseDialogListener implements android.view.View.OnClickListener {
    public final GestureFragment.GestureItemClickListener owner;
    public final Dialog dialog;

    public CloseDialogListener(GestureFragment.GestureItemClickListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
