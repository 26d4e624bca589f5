/*
 * Sends one greetings cell's text to WhatsApp through ShareUtils when the dialog's WhatsApp button
 * is tapped, getting the activity through the owning item listener's fragment field.
 */
package app.art.screens;

import android.app.Dialog;
import android.view.View;

import app.style.ShareUtils;

public class GreetingsWhatsAppListener implements android.view.View.OnClickListener {
    public final GreetingsFragment.GreetingsItemClickListener owner;
    public final String text;
    public final Dialog dialog;

    public GreetingsWhatsAppListener(GreetingsFragment.GreetingsItemClickListener owner, String text, Dialog dialog) {
        this.owner = owner;
        this.text = text;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ShareUtils.shareToWhatsapp(owner.fragment.getActivity(), text);
        // Dismissed only after the share call returns, so the dialog closes after the WhatsApp
        // request is made.
        dialog.dismiss();
    }
}
