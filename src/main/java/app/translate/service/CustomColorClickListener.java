package app.translate.service;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import com.zalraria.easymarathivoicetypingkeyboard.activity.CustomThemeActivity;

/**
 * A colour of the custom theme palette: makes it the keyboard background (no image) and shows it
 * in the preview.
 */
public class CustomColorClickListener implements AdapterView.OnItemClickListener {
    public final CustomThemeActivity activity;

    public CustomColorClickListener(CustomThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedThemeType = "color";
        activity.selectedColorIndex = position;
        // Stored upper case, the form the theme list compares its codes with.
        String color = activity.colorItems.get(position).getColorCode().toUpperCase();
        activity.prefs.setBackgroundColor(color);
        activity.prefs.setBackgroundImage("");
        activity.prefs.setSelectThemeType("custom_theme");
        activity.setupKeyboard();
        activity.keyboardPanel.setBackgroundColor(Color.parseColor(color));
        activity.keyboardView.invalidateAllKeys();
    }
}
