package app.art.screens;

import android.view.View;

import app.style.ShareUtils;

/**
 * Share button for the ChristmasArtFragment dialog. It sends the text and leaves the dialog open.
 */
public class ChristmasArtShareListener implements View.OnClickListener {
    public final ChristmasArtFragment.ChristmasItemClickListener owner;
    public final String text;

    public ChristmasArtShareListener(ChristmasArtFragment.ChristmasItemClickListener owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        ShareUtils.sendText(owner.fragment.getActivity(), text);
    }
}
