/*
 * Receives the theme list for GifThemeActivity and pads it with null slots. It then installs a
 * two-column grid and a ThemeAdapter on the activity's recycler view. The padding and
 * GifSpanSizeLookup both use multiples of nine, so the null slots become the full-width cells.
 */
package app.translate.service;

import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;

import com.zalraria.easymarathivoicetypingkeyboard.activity.GifThemeActivity;

import app.keyboard.ui.adapters.ThemeAdapter;
import app.model.response.ItemsResponse;
import app.prefs.AdHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GifThemeCallback implements Callback<ItemsResponse> {
    public final GifThemeActivity activity;

    public GifThemeCallback(GifThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ItemsResponse> call, Response<ItemsResponse> response) {
        // This runs before any check, so it fires for every HTTP reply, including error codes and
        // empty bodies.
        AdHelper.onLoadSuccess();
        if (response.body() != null && response.isSuccessful()) {
            if (response.body().getFlag().equals("true")) {
                activity.themeItems = response.body().getData();

                // length is computed once, before any insert. Example: 18 items give 18 + 2 = 20.
                // The loop inserts at 0, 9 and 18, leaving 21 entries with nulls exactly where the
                // lookup returns span 2.
                int length = activity.themeItems.size() + (activity.themeItems.size() / 9);

                // Insert a null placeholder at every ninth position
                for (int i = 0; i < length; i++) {
                    if (i % 9 == 0) {
                        activity.themeItems.add(i, null);
                    }
                }

                GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
                layoutManager.setSpanSizeLookup(new GifSpanSizeLookup(this));
                activity.recyclerView.setLayoutManager(layoutManager);

                // The adapter receives the padded list, so it meets the null entries. The activity
                // also serves as the adapter's listener.
                activity.themeAdapter = new ThemeAdapter(activity, activity.themeItems);
                activity.themeAdapter.setListener(activity);
                activity.recyclerView.setAdapter(activity.themeAdapter);

            }


        }
    }

    @Override
    public void onFailure(Call<ItemsResponse> call, Throwable t) {
        Log.e("spideronerror: ", String.valueOf(t.getMessage()));
        AdHelper.onLoadFailed();
    }
}
