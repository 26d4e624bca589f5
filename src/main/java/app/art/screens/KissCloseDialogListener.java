/*
 * Dismisses the kiss screen's share dialog when its close button is tapped; the dialog is the one
 * the kiss item listener built.
 */
package app.art.screens;

import android.app.Dialog;
import android.view.View;

public class KissCloseDialogListener implements android.view.View.OnClickListener {
    public final KissFragment.KissItemClickListener owner;
    public final Dialog dialog;

    public KissCloseDialogListener(KissFragment.KissItemClickListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
