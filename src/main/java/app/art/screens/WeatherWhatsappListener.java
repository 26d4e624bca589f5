package app.art.screens;

import android.app.Dialog;
import android.view.View;

import app.style.ShareUtils;

/**
 * WhatsApp button handler for the WeatherFragment share dialog; it shares the text through the
 * owning fragment's getActivity().
 */
public class WeatherWhatsappListener implements View.OnClickListener {
    public final WeatherFragment.WeatherItemClickListener owner;
    public final String text;
    public final Dialog dialog;

    public WeatherWhatsappListener(WeatherFragment.WeatherItemClickListener owner, String text, Dialog dialog) {
        this.owner = owner;
        this.text = text;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ShareUtils.shareToWhatsapp(owner.fragment.getActivity(), text);
        // Dismissal runs after the share call, so the dialog stays up until that call returns.
        dialog.dismiss();
    }
}
