/*
 * Handles the close image in the share dialog that ArtGridFragment's item listener builds. A tap
 * only dismisses the dialog made for that same grid tap.
 */
package app.art.screens;

import android.app.Dialog;
import android.view.View;

public class ArtDismissListener implements View.OnClickListener {
    public final ArtGridFragment.ArtItemClickListener owner;
    public final Dialog dialog;

    public ArtDismissListener(ArtGridFragment.ArtItemClickListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
