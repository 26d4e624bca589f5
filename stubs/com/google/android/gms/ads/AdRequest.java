// Stand-in for com.google.android.gms.ads.AdRequest (Google Mobile Ads SDK, pre-20 API), which cannot be had
// here: an ad request built with AdRequest.Builder, and the no-fill error code every stand-in load ends with.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class AdRequest {

    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    /**
     * No ad server is reachable, so every load ends unfilled: the callback runs later on the main
     * looper, as the real SDK calls back, and so sees the listener set after loadAd was called.
     */
    static void postNoFill(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
