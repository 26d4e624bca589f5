/*
 * Handles the share button in ArtGridFragment's dialog by passing the text and the fragment's
 * activity to ShareUtils.sendText. It holds no dialog, so the dialog stays open afterwards.
 */
package app.art.screens;

import android.view.View;

import app.style.ShareUtils;

public class ArtShareListener implements View.OnClickListener {
    public final ArtGridFragment.ArtItemClickListener owner;
    public final String text;

    public ArtShareListener(ArtGridFragment.ArtItemClickListener owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        ShareUtils.sendText(owner.fragment.getActivity(), text);
    }
}
