/*
 * Handles the WhatsApp button in ArtGridFragment's share dialog: it passes the tapped text and the
 * fragment's activity to ShareUtils.shareToWhatsapp, then dismisses the dialog.
 */
package app.art.screens;

import android.app.Dialog;
import android.view.View;

import app.style.ShareUtils;

public class ArtGridWhatsAppListener implements View.OnClickListener {
    public final ArtGridFragment.ArtItemClickListener owner;
    public final String text;
    public final Dialog dialog;

    public ArtGridWhatsAppListener(ArtGridFragment.ArtItemClickListener owner, String text, Dialog dialog) {
        this.owner = owner;
        this.text = text;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // This top-level class has no enclosing fragment, so it reaches the activity through
        // owner.fragment.
        ShareUtils.shareToWhatsapp(owner.fragment.getActivity(),
                text);
        dialog.dismiss();
    }
}
