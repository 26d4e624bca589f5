/*
 * Dismisses the share dialog it was constructed with when that dialog's close button is clicked,
 * leaving the grid underneath as it was.
 */
package app.art.screens;

import android.app.Dialog;
import android.view.View;

public class FlowersCloseListener implements View.OnClickListener {
	public final Dialog dialog;
	public final FlowersFragment.ItemClickListener owner;
	public FlowersCloseListener(FlowersFragment.ItemClickListener owner, Dialog dialog) {
		super();
		this.owner=owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
