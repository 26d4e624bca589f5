// Stand-in for com.google.android.gms.ads.AdSize (Google Mobile Ads SDK, pre-20 API), which cannot be had here:
// the size of a banner in dp.
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize BANNER = new AdSize(320, 50);

    public AdSize(int width, int height) {
    }
}
