package app.translate.service;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import com.zalraria.easymarathivoicetypingkeyboard.activity.ThemeListActivity;

import app.keyboard.ui.model.ColorItem;

/**
 * A swatch of the colour palette grid: stores its colour as the keyboard background and shows it
 * in the preview.
 */
public class ColorItemClickListener implements AdapterView.OnItemClickListener {
    public final ThemeListActivity activity;

    public ColorItemClickListener(ThemeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Stored upper case, the form the theme list compares its codes with.
        String color = ((ColorItem) parent.getItemAtPosition(position)).getColor().toUpperCase();
        activity.prefHelper.setBackgroundColor(color);
        activity.keyboardPanel.setBackgroundColor(Color.parseColor(color));
        activity.previewKeyboard.invalidateAllKeys();
    }
}
