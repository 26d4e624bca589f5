/*
 * Retrofit callback for the custom theme request. On a successful response whose flag is the
 * string "true", it stores the colour codes and image entries on the activity and wraps each
 * colour code in a ColorItem for the palette grid, with CustomColorClickListener attached. It then
 * builds one thumbnail per image entry, each with a CustomImageClickListener that carries its
 * index. AdHelper hears of success for every response that arrives, whatever its status, and of
 * failure only when the call itself fails.
 */
package app.translate.service;

import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.zalraria.easymarathivoicetypingkeyboard.R;
import com.zalraria.easymarathivoicetypingkeyboard.activity.CustomThemeActivity;

import app.keyboard.core.model.ColorCodeItem;
import app.keyboard.ui.adapters.ColorPaletteAdapter;
import app.keyboard.ui.model.ColorItem;
import app.model.response.ThemeResponse;
import app.prefs.AdHelper;
import app.prefs.ApplicationPrefs;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

/**
 * Loads the custom theme colours and background images, binds the palette grid and fills the
 * image row.
 */
public class ThemeLoadCallback implements Callback<ThemeResponse> {
    public final CustomThemeActivity activity;

    public ThemeLoadCallback(CustomThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ThemeResponse> call, Response<ThemeResponse> response) {
        // Reported before the body is checked, so an HTTP error response still counts as a success
        // here.
        AdHelper.onLoadSuccess();
        if (response.body() != null && response.isSuccessful()) {
            // Any other flag value leaves the activity's lists, palette and image row as they
            // were.
            if (response.body().getFlag().equals("true")) {
                activity.colorItems = response.body().getColor();
                activity.imageItems = response.body().getBackImage();

                ArrayList<ColorItem> palette = new ArrayList<>();
                // The palette keeps the order of colorItems, so a grid position indexes colorItems
                // directly, as CustomColorClickListener relies on.
                for (ColorCodeItem item : activity.colorItems) {
                    palette.add(new ColorItem(item.getColorCode()));
                }
                activity.themeAdapter = new ColorPaletteAdapter(activity, palette);
                activity.colorPalette.setAdapter(activity.themeAdapter);
                activity.colorPalette.setOnItemClickListener(new CustomColorClickListener(activity));

                // One row of thumbnails, the single child the horizontal scroll view can hold.
                LinearLayout imageRow = new LinearLayout(activity);
                // 80 dp in pixels; at density 2.0 each thumbnail is 160 by 160 px.
                int size = (int) (80 * activity.getResources().getDisplayMetrics().density);
                for (int i = 0; i < activity.imageItems.size(); i++) {
                    ImageView image = new ImageView(activity);
                    image.setLayoutParams(new LinearLayout.LayoutParams(size, size));
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    Glide.with(activity).load(ApplicationPrefs.getDataUrl() + activity.imageItems.get(i).getName())
                            .placeholder(R.drawable.placeholder).into(image);
                    image.setOnClickListener(new CustomImageClickListener(activity, i));
                    imageRow.addView(image);
                }
                // Cleared first, so a repeated load replaces the old row instead of adding a
                // second child.
                activity.svImages.removeAllViews();
                activity.svImages.addView(imageRow);
            }
        }
    }

    @Override
    public void onFailure(Call<ThemeResponse> call, Throwable t) {
        Log.e("spideronerror: ", String.valueOf(t.getMessage()));
        AdHelper.onLoadFailed();
    }
}
