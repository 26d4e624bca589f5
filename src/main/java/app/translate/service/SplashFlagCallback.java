package app.translate.service;

import android.util.Log;

import com.zalraria.easymarathivoicetypingkeyboard.activity.SplashActivity;

import app.model.response.StatusResponse;

/**
 * Callback for a flag request; a reply is ignored and only failures are logged.
 */
public class SplashFlagCallback implements i.d_2<StatusResponse> {
    public final SplashActivity activity;

    public SplashFlagCallback(SplashActivity activity) {
        this.activity = activity;
    }

    /**
     * The body is never read, so the reply has no effect.
     */
    @Override
    public void a(i.b_2<StatusResponse> call, i.v<StatusResponse> response) {

    }

    @Override
    public void a(i.b_2<StatusResponse> call, Throwable t) {
        // Log.e needs a non-null message; a Throwable with no message would pass null here.
        Log.e("spideronerror: ", t.getMessage());
    }
}
