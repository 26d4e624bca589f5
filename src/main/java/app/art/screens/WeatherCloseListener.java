/*
 * Dismisses the share dialog built by WeatherFragment's item click handler when the dialog's close
 * icon is tapped, acting only on the dialog passed in.
 */
package app.art.screens;

import android.app.Dialog;
import android.view.View;

public class WeatherCloseListener implements View.OnClickListener {
    public final WeatherFragment.WeatherItemClickListener owner;
    public final Dialog dialog;

    public WeatherCloseListener(WeatherFragment.WeatherItemClickListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
