/*
 * Sends one gesture cell's text to WhatsApp through ShareUtils when the dialog's WhatsApp button
 * is tapped, using the activity reached through the gesture item listener's fragment field.
 */
package app.art.screens;

import android.app.Dialog;
import android.view.View;

import app.style.ShareUtils;

public class WhatsAppShareListener implements android.view.View.OnClickListener {
    public final GestureFragment.GestureItemClickListener owner;
    public final String text;
    public final Dialog dialog;

    public WhatsAppShareListener(GestureFragment.GestureItemClickListener owner,
                                 String text, Dialog dialog) {
        this.owner = owner;
        this.text = text;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ShareUtils.shareToWhatsapp(owner.fragment.getActivity(), text);
        // Dismissed only after the share call returns, so the dialog closes once the WhatsApp
        // request has been made and is not left over the screen.
        dialog.dismiss();
    }
}
