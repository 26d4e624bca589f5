/*
 * Dismisses the heart screen's share dialog when its close button is tapped; the dialog comes from
 * the heart item listener that created it.
 */
package app.art.screens;

import android.app.Dialog;
import android.view.View;

public class HeartCloseDialogListener implements android.view.View.OnClickListener {
    public final HeartFragment.HeartItemClickListener owner;
    public final Dialog dialog;

    public HeartCloseDialogListener(HeartFragment.HeartItemClickListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
