// Stand-in for com.google.android.gms.ads.VideoOptions (Google Mobile Ads SDK, pre-20 API), which cannot be had
// here: the video options of a native ad request, built with VideoOptions.Builder.
package com.google.android.gms.ads;

public final class VideoOptions {

    private VideoOptions() {
    }

    public static final class Builder {

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
