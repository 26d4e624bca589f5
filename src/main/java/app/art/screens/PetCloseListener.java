/*
 * Closes the share dialog given at construction when its close button is clicked. Nothing else in
 * the pet grid changes.
 */
package app.art.screens;

import android.app.Dialog;
import android.view.View;

public class PetCloseListener implements View.OnClickListener {
	public final Dialog dialog;
	public final PetFragment.ItemClickListener owner;
	public PetCloseListener(PetFragment.ItemClickListener owner, Dialog dialog) {
		super();
		this.owner=owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
