// Stand-in for com.google.android.gms.ads.formats.MediaView (Google Mobile Ads SDK, pre-20 API), which cannot
// be had here: the frame a native ad's image or video is shown in; with no ad it stays empty.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class MediaView extends FrameLayout {

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
