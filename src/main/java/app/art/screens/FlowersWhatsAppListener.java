package app.art.screens;

import android.app.Dialog;
import android.view.View;

import app.style.ShareUtils;

/**
 * Handles the WhatsApp button in the flowers share dialog, then closes that dialog.
 */
public class FlowersWhatsAppListener implements View.OnClickListener {
	public final String text;
	public final Dialog dialog;
	public final FlowersFragment.ItemClickListener owner;
	public FlowersWhatsAppListener(FlowersFragment.ItemClickListener owner, String text, Dialog dialog) {
		super();
		this.owner=owner;
		this.text = text;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		ShareUtils.shareToWhatsapp(owner.getFragment().getActivity(), text);
		dialog.dismiss();
	}
}
