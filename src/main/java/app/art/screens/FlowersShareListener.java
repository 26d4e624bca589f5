/*
 * Sends the tapped grid text through ShareUtils.sendText, reaching the activity through the owning
 * item listener's fragment. The share dialog is not closed.
 */
package app.art.screens;

import android.view.View;

import app.style.ShareUtils;

public class FlowersShareListener implements View.OnClickListener {
	public final String text;
	public final FlowersFragment.ItemClickListener owner;
	public FlowersShareListener(FlowersFragment.ItemClickListener owner, String text) {
		super();
		this.owner=owner;
		this.text = text;
	}
	
	@Override
	public void onClick(View v) {
		ShareUtils.sendText(owner.getFragment().getActivity(), text);
	}
}
