/*
 * When the share button is pressed, hands the tapped text and the owning fragment's activity to
 * ShareUtils.sendText. It does not dismiss the dialog.
 */
package app.art.screens;

import android.view.View;

import app.style.ShareUtils;

public class WeatherShareListener implements View.OnClickListener {
    public final WeatherFragment.WeatherItemClickListener owner;
    public final String text;

    public WeatherShareListener(WeatherFragment.WeatherItemClickListener owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        ShareUtils.sendText(owner.fragment.getActivity(), text);
    }
}
