// Stand-in for com.google.android.gms.ads.formats.NativeAd (Google Mobile Ads SDK, pre-20 API), which cannot be
// had here: only its Image part, the icon of a native ad.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {

    public abstract static class Image {

        public abstract Drawable getDrawable();
    }
}
