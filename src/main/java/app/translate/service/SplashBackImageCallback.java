/*
 * Handles the background image reply during the splash. The list is kept in the static
 * SplashActivity.backImages and, when present, saved under "back_image" through the app-wide
 * prefsHelper.
 */
package app.translate.service;

import android.util.Log;

import com.zalraria.easymarathivoicetypingkeyboard.Application;
import com.zalraria.easymarathivoicetypingkeyboard.activity.SplashActivity;

import app.model.response.BackImageResponse;
import app.prefs.AdHelper;
import app.prefs.PrefsHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashBackImageCallback implements Callback<BackImageResponse> {
    public final SplashActivity activity;

    public SplashBackImageCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<BackImageResponse> call, Response<BackImageResponse> response) {
        // Any reply with a body is used, whatever its status code. A null list in that body still
        // replaces the earlier backImages value, but it is not saved.
        if (response.body() != null) {
            SplashActivity.backImages = response.body().getBackImage();

            if (SplashActivity.backImages != null) {
                PrefsHelper prefsHelper = Application.prefsHelper;
                if (prefsHelper != null) {
                    prefsHelper.put("back_image", SplashActivity.backImages);
                }
            }
        }
    }

    @Override
    public void onFailure(Call<BackImageResponse> call, Throwable t) {
        // String.valueOf writes "null" for a throwable without a message instead of throwing.
        Log.e("spideronerror: ", String.valueOf(t.getMessage()));
        AdHelper.onLoadFailed();
    }
}
