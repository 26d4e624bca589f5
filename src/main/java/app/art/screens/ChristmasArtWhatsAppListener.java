/*
 * Handles the WhatsApp button in ChristmasArtFragment's share dialog. It passes the tapped text
 * and the fragment's activity, reached through owner.fragment, to ShareUtils.shareToWhatsapp. It
 * then dismisses the dialog, returning the user to the grid.
 */
package app.art.screens;

import android.app.Dialog;
import android.view.View;

import app.style.ShareUtils;

public class ChristmasArtWhatsAppListener implements View.OnClickListener {
    public final ChristmasArtFragment.ChristmasItemClickListener owner;
    public final String text;
    public final Dialog dialog;

    public ChristmasArtWhatsAppListener(ChristmasArtFragment.ChristmasItemClickListener owner, String text, Dialog dialog) {
        this.owner = owner;
        this.text = text;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ShareUtils.shareToWhatsapp(owner.fragment.getActivity(),
                text);
        dialog.dismiss();
    }
}
