/*
 * Closes a share dialog built by FunFragment's item click handler when its close icon is tapped,
 * by dismissing the dialog passed in.
 */
package app.art.screens;

import android.app.Dialog;
import android.view.View;

public class FunCloseListener implements View.OnClickListener {
    public final FunFragment.FunItemClickListener owner;
    public final Dialog dialog;

    public FunCloseListener(FunFragment.FunItemClickListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
