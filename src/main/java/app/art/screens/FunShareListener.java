/*
 * Passes the tapped text and the owning fragment's activity to ShareUtils.sendText when the
 * dialog's share button is pressed. It does not dismiss the dialog itself.
 */
package app.art.screens;

import android.view.View;

import app.style.ShareUtils;

public class FunShareListener implements View.OnClickListener {
    public final FunFragment.FunItemClickListener owner;
    public final String text;

    public FunShareListener(FunFragment.FunItemClickListener owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        ShareUtils.sendText(owner.fragment.getActivity(), text);
    }
}
