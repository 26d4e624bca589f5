/*
 * Passes the stored text to ShareUtils.sendText, using the activity of the fragment held in the
 * owner's fragment field. The share dialog is not dismissed by this listener.
 */
package app.art.screens;

import android.view.View;

import app.style.ShareUtils;

public class ValentineShareListener implements View.OnClickListener {
	public final String text;
	public final ValentineFragment.ValentineItemClickListener owner;
	public ValentineShareListener(ValentineFragment.ValentineItemClickListener owner, String text) {
		super();
		this.owner=owner;
		this.text = text;
	}
	
	@Override
	public void onClick(View v) {
		ShareUtils.sendText(owner.fragment.getActivity(), text);
	}
}
