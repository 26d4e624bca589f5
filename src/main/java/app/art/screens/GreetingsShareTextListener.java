/*
 * Starts a plain-text share of one greetings cell's text when the dialog's share button is tapped,
 * using the activity reached through owner.fragment; the dialog stays open.
 */
package app.art.screens;

import android.view.View;

import app.style.ShareUtils;

public class GreetingsShareTextListener implements android.view.View.OnClickListener {
    public final GreetingsFragment.GreetingsItemClickListener owner;
    public final String text;

    public GreetingsShareTextListener(GreetingsFragment.GreetingsItemClickListener owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        ShareUtils.sendText(owner.fragment.getActivity(), text);
    }
}
