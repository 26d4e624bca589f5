/*
 * Opens RemoveAdsActivity from a ThemeAdapter's activity when the remove text in an ad row is
 * tapped; the adapter creates a new instance on each ad-row bind.
 */
package app.keyboard.ui.adapters;

import android.content.Intent;
import android.view.View;

import com.zalraria.easymarathivoicetypingkeyboard.activity.RemoveAdsActivity;

public class ThemesRemoveAdsListener implements View.OnClickListener {
    public final ThemeAdapter adapter;

    public ThemesRemoveAdsListener(ThemeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.activity, RemoveAdsActivity.class);
        this.adapter.activity.startActivity(intent);
    }
}
