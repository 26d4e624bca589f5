/*
 * Dismisses the greetings share dialog when its close button is tapped; the dialog is the one the
 * greetings item listener built and passed in here.
 */
package app.art.screens;

import android.app.Dialog;
import android.view.View;

public class GreetingsCloseDialogListener implements android.view.View.OnClickListener {
    public final GreetingsFragment.GreetingsItemClickListener owner;
    public final Dialog dialog;

    public GreetingsCloseDialogListener(GreetingsFragment.GreetingsItemClickListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
