/*
 * Sends one kiss cell's text to WhatsApp through ShareUtils when the dialog's WhatsApp button is
 * tapped, using the activity reached through the owning item listener's fragment.
 */
package app.art.screens;

import android.app.Dialog;
import android.view.View;

import app.style.ShareUtils;

public class KissWhatsAppListener implements android.view.View.OnClickListener {
    public final KissFragment.KissItemClickListener owner;
    public final String text;
    public final Dialog dialog;

    public KissWhatsAppListener(KissFragment.KissItemClickListener owner, String text, Dialog dialog) {
        this.owner = owner;
        this.text = text;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ShareUtils.shareToWhatsapp(owner.fragment.getActivity(), text);
        // Dismissed only after the share call returns, so the dialog closes once the WhatsApp
        // request has been made.
        dialog.dismiss();
    }
}
