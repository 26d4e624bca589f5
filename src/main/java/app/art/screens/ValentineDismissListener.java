/*
 * Closes a share dialog opened from ValentineFragment's grid. Tapping the close icon dismisses the
 * dialog it was given, and nothing else happens.
 */
package app.art.screens;

import android.app.Dialog;
import android.view.View;

public class ValentineDismissListener implements View.OnClickListener {
    public final ValentineFragment.ValentineItemClickListener owner;
    public final Dialog dialog;

    public ValentineDismissListener(ValentineFragment.ValentineItemClickListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
