// Stand-in for com.google.android.gms.ads.MobileAds (Google Mobile Ads SDK, pre-20 API), which cannot be had
// here: SDK start-up (it only records that it ran) and the rewarded video ad, which never fills.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public final class MobileAds {

    private static boolean initialized;

    private MobileAds() {
    }

    public static void initialize(Context context) {
        if (!initialized) {
            initialized = true;
            Log.i("Ads", "Mobile Ads stand-in started for " + context.getPackageName() + "; no ad will fill.");
        }
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd(context);
    }
}
