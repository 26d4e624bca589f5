package app.prefs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.zalraria.easymarathivoicetypingkeyboard.R;
import com.zalraria.easymarathivoicetypingkeyboard.activity.SplashActivity;

import app.translate.service.SplashFallbackRunnable;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The app's ad calls. Interstitials are skipped for premium users and while AdMob ads are off for
 * the day; on the splash screen every interstitial path ends in openNextScreen().
 */
public class AdHelper {
    public static boolean adRecentlyShown;

    /**
     * The loading dialog shown while themes download; null when none is shown.
     */
    public static Dialog loader;

    /**
     * Counts an ad click; once the day's limit (g_tap) is reached, AdMob ads stay off until the
     * splash resets them on a later date.
     */
    public static void showAd() {
        int clicks = ApplicationPrefs.getAdMobAdsClickCount() + 1;
        ApplicationPrefs.setAdMobAdsClickCount(clicks);
        if (clicks >= ApplicationPrefs.getGTap()) {
            ApplicationPrefs.setAdMobAdsShow("false");
            ApplicationPrefs.setAdMobDateSave(new SimpleDateFormat("ddMMyyyy").format(new Date()));
        }
    }

    /**
     * Sets up the ads SDK once the remote configuration has arrived.
     */
    public static void loadBanner(Activity activity) {
        MobileAds.initialize(activity);
    }

    public static void loadBanner(LinearLayout layout, Activity activity) {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(ApplicationPrefs.getGBanner());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                showAd();
            }
        });
        layout.removeAllViews();
        layout.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public static void loadBannerAd(LinearLayout layout, Activity activity) {
        loadBanner(layout, activity);
    }

    /**
     * Entry interstitial: shown as soon as it loads. On a SplashActivity a failed load, a closed
     * ad, or ads being off all go on to the next screen.
     */
    public static void showInterstitial(final Activity activity) {
        if (new KeyboardPrefs(activity).isPremium() || !ApplicationPrefs.getAdMobAdsShow().equals("true")) {
            openNextScreen(activity);
            return;
        }
        final InterstitialAd interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(ApplicationPrefs.getGInterstitial());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                openNextScreen(activity);
            }

            @Override
            public void onAdClosed() {
                openNextScreen(activity);
            }

            @Override
            public void onAdClicked() {
                showAd();
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public static void showInterstitialAd(Activity activity) {
        showInterstitial(activity);
    }

    public static void showEntryAd(Activity activity) {
        showInterstitial(activity);
    }

    public static void loadInterstitial(Activity activity) {
        showInterstitial(activity);
    }

    public static void showPeriodicAd(Activity activity) {
        showInterstitial(activity);
    }

    private static void openNextScreen(Activity activity) {
        if (activity instanceof SplashActivity) {
            ((SplashActivity) activity).openNextScreen();
        }
    }

    /**
     * The splash's own interstitial is loading (SplashAdListener shows it); leaves the splash
     * after a while if no ad has taken over.
     */
    public static void showSplash(SplashActivity activity) {
        new Handler().postDelayed(new SplashFallbackRunnable(activity), 5000);
    }

    /**
     * Loads a native ad into the container; the loading row is hidden once the load ends either
     * way.
     */
    public static void loadNativeAd(final Activity activity, final FrameLayout container, final LinearLayout loading, TextView remove) {
        AdLoader.Builder builder = new AdLoader.Builder(activity, ApplicationPrefs.getGNative() + "");
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(activity).inflate(R.layout.admob_native, null);
                container.removeAllViews();
                container.addView(adView);
                loading.setVisibility(View.GONE);
            }
        });
        VideoOptions videoOptions = new VideoOptions.Builder().build();
        builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build());
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                loading.setVisibility(View.GONE);
            }

            @Override
            public void onAdClicked() {
                showAd();
            }
        }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public static void showLoader(Activity activity) {
        hideLoader();
        loader = new Dialog(activity);
        loader.setContentView(new ProgressBar(activity));
        loader.setCancelable(false);
        loader.show();
    }

    /**
     * Shows the loader while the rewarded ad is requested; its callbacks hide it.
     */
    public static void showRewardedAd(Activity activity) {
        showLoader(activity);
    }

    /**
     * Tolerates no loader shown, and a loader whose screen has already gone.
     */
    public static void hideLoader() {
        if (loader != null && loader.isShowing()) {
            try {
                loader.dismiss();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        loader = null;
    }

    public static void onLoadSuccess() {
        hideLoader();
    }

    public static void onLoadFailed() {
        hideLoader();
    }

    public static void dismissAds() {
        hideLoader();
    }

    /**
     * App-open ad, shown over the app as a full-screen ad; nothing happens until one loads.
     */
    public static class AppOpenAdManager {
        public static Context context;

        public static void showAd() {
            if (new KeyboardPrefs(context).isPremium() || !ApplicationPrefs.getAdMobAdsShow().equals("true")) {
                return;
            }
            final InterstitialAd appOpenAd = new InterstitialAd(context);
            appOpenAd.setAdUnitId(ApplicationPrefs.getGInterstitial());
            appOpenAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    appOpenAd.show();
                }

                @Override
                public void onAdClicked() {
                    AdHelper.showAd();
                }
            });
            appOpenAd.loadAd(new AdRequest.Builder().build());
        }
    }
}
