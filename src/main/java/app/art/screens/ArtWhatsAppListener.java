/*
 * Handles the WhatsApp button in ArtFragment's share dialog. It reaches the activity through
 * owner.getFragment(), where the grid version uses a field. It shares the text, then dismisses the
 * dialog.
 */
package app.art.screens;

import android.app.Dialog;
import android.view.View;

import app.style.ShareUtils;

public class ArtWhatsAppListener implements View.OnClickListener {
    public final ArtFragment.ArtItemClickListener owner;
    public final String text;
    public final Dialog dialog;

    public ArtWhatsAppListener(ArtFragment.ArtItemClickListener owner, String text, Dialog dialog) {
        this.owner = owner;
        this.text = text;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ShareUtils.shareToWhatsapp(owner.getFragment().getActivity(),
                text);
        dialog.dismiss();
    }
}
