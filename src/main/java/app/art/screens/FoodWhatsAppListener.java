/*
 * Hands the stored text to ShareUtils.shareToWhatsapp, with the activity reached through the
 * owner's fragment field, then dismisses the share dialog. The share call runs first, while the
 * dialog is still showing.
 */
package app.art.screens;

import android.app.Dialog;
import android.view.View;

import app.style.ShareUtils;

public class FoodWhatsAppListener implements View.OnClickListener {
	public final String text;
	public final Dialog dialog;
	public final FoodFragment.FoodItemClickListener owner;
	public FoodWhatsAppListener(FoodFragment.FoodItemClickListener owner, String text, Dialog dialog) {
		super();
		this.owner=owner;
		this.text = text;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		ShareUtils.shareToWhatsapp(owner.fragment.getActivity(), text);
		dialog.dismiss();
	}
}
