/*
 * When a unified native ad finishes loading, builds a view for it and places that view in the
 * container passed in at construction.
 */
package app.translate.service;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.zalraria.easymarathivoicetypingkeyboard.R;
import com.zalraria.easymarathivoicetypingkeyboard.activity.GifThemeActivity;

public class GifNativeAdViewListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final GifThemeActivity activity;

    public final Context context;

    public final FrameLayout layout;

    public GifNativeAdViewListener(GifThemeActivity activity, Context context, FrameLayout layout) {
        this.activity = activity;
        this.context = context;
        this.layout = layout;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        // The null root means the view gets no parent layout params and stays detached until
        // addView below.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(context).inflate(R.layout.admob_native, null);
        this.activity.populateAdView(nativeAd, adView);
        // The activity fills the view before this step. Clearing the container first leaves a
        // single ad in it even if this callback fires again.
        layout.removeAllViews();
        layout.addView(adView);
    }
}
