/*
 * A reply to the status request is accepted without being read. A failure only writes its message
 * to the error log, with no retry and no effect on navigation.
 */
package app.translate.service;

import android.util.Log;

import com.zalraria.easymarathivoicetypingkeyboard.activity.SplashActivity;

import app.model.response.StatusResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashFlagCallback implements Callback<StatusResponse> {
    public final SplashActivity activity;

    public SplashFlagCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {

    }

    @Override
    public void onFailure(Call<StatusResponse> call, Throwable t) {
        // String.valueOf prints "null" when the throwable carries no message.
        Log.e("spideronerror: ", String.valueOf(t.getMessage()));
    }
}
