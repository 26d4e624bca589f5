/*
 * Starts a plain-text share of one heart cell's text when the dialog's share button is tapped,
 * using the activity reached through owner.fragment; the dialog is left open.
 */
package app.art.screens;

import android.view.View;

import app.style.ShareUtils;

public class HeartShareTextListener implements android.view.View.OnClickListener {
    public final HeartFragment.HeartItemClickListener owner;
    public final String text;

    public HeartShareTextListener(HeartFragment.HeartItemClickListener owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        ShareUtils.sendText(owner.fragment.getActivity(), text);
    }
}
