/*
 * Opens RemoveAdsActivity from an ImagesAdapter's activity when the remove text in an ad row is
 * tapped; the adapter creates a new instance on each ad-row bind.
 */
package app.keyboard.ui.adapters;

import android.content.Intent;
import android.view.View;

import com.zalraria.easymarathivoicetypingkeyboard.activity.RemoveAdsActivity;

public class ImagesRemoveAdsListener implements View.OnClickListener {
    public final ImagesAdapter adapter;

    public ImagesRemoveAdsListener(ImagesAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.activity, RemoveAdsActivity.class);
        this.adapter.activity.startActivity(intent);
    }
}
