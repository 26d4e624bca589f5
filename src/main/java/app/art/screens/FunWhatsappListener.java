package app.art.screens;

import android.app.Dialog;
import android.view.View;

import app.style.ShareUtils;

/**
 * WhatsApp button handler for the FunFragment share dialog; it uses the owning fragment's getActivity() to
 * send the text.
 */
public class FunWhatsappListener implements View.OnClickListener {
    public final FunFragment.FunItemClickListener owner;
    public final String text;
    public final Dialog dialog;

    public FunWhatsappListener(FunFragment.FunItemClickListener owner, String text, Dialog dialog) {
        this.owner = owner;
        this.text = text;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ShareUtils.shareToWhatsapp(owner.fragment.getActivity(), text);
        // The dialog closes after the share call returns.
        dialog.dismiss();
    }
}
