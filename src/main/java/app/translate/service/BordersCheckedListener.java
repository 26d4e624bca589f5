package app.translate.service;

import android.widget.CompoundButton;

import com.zalraria.easymarathivoicetypingkeyboard.activity.ThemeListActivity;

/**
 * The "show borders" switch: stores "show" or "hide" and redraws the preview keys.
 */
public class BordersCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final ThemeListActivity activity;

    public BordersCheckedListener(ThemeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.prefHelper.setShowBorder(isChecked ? "show" : "hide");
        activity.previewKeyboard.invalidateAllKeys();
    }
}
