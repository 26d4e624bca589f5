/*
 * Starts a plain-text share of one life-art cell's text when the share button is tapped, using the
 * activity reached through owner.fragment; the dialog is not dismissed.
 */
package app.art.screens;

import android.view.View;

import app.style.ShareUtils;

public class LifeArtShareTextListener implements android.view.View.OnClickListener {
    public final LifeArtFragment.LifeItemClickListener owner;
    public final String text;

    public LifeArtShareTextListener(LifeArtFragment.LifeItemClickListener owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        ShareUtils.sendText(owner.fragment.getActivity(), text);
    }
}
