/*
 * Starts a plain-text share of one gesture cell's text when the dialog's share button is tapped,
 * using the activity reached through owner.fragment; the dialog stays open.
 */
package app.art.screens;

import android.view.View;

import app.style.ShareUtils;

public class ShareTextListener implements android.view.View.OnClickListener {
    public final GestureFragment.GestureItemClickListener owner;
    public final String text;

    public ShareTextListener(GestureFragment.GestureItemClickListener owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        ShareUtils.sendText(owner.fragment.getActivity(), text);
    }
}
