/*
 * Handles the share button in ArtFragment's dialog. It sends the text with ShareUtils.sendText
 * through owner.getFragment()'s activity. It holds no dialog, so the dialog stays open.
 */
package app.art.screens;

import android.view.View;

import app.style.ShareUtils;

public class ShareListener implements View.OnClickListener {
    public final ArtFragment.ArtItemClickListener owner;
    public final String text;

    public ShareListener(ArtFragment.ArtItemClickListener owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        ShareUtils.sendText(owner.getFragment().getActivity(), text);
    }
}
