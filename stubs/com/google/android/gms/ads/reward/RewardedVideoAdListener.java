// Stand-in for com.google.android.gms.ads.reward.RewardedVideoAdListener (Google Mobile Ads SDK, pre-20 API),
// which cannot be had here: the callbacks of a rewarded video ad. With the stand-in only
// onRewardedVideoAdFailedToLoad is ever called.
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {

    void onRewarded(RewardItem reward);

    void onRewardedVideoAdLeftApplication();

    void onRewardedVideoAdClosed();

    void onRewardedVideoAdFailedToLoad(int errorCode);

    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdOpened();

    void onRewardedVideoStarted();

    void onRewardedVideoCompleted();
}
