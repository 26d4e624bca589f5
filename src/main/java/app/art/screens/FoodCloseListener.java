/*
 * Dismisses the share dialog passed in at construction when its close button is clicked; the food
 * grid and the other dialog buttons are untouched.
 */
package app.art.screens;

import android.app.Dialog;
import android.view.View;

public class FoodCloseListener implements View.OnClickListener {
	public final Dialog dialog;
	public final FoodFragment.FoodItemClickListener owner;
	public FoodCloseListener(FoodFragment.FoodItemClickListener owner, Dialog dialog) {
		super();
		this.owner=owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
