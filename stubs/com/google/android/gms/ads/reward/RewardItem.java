// Stand-in for com.google.android.gms.ads.reward.RewardItem (Google Mobile Ads SDK, pre-20 API), which cannot be
// had here: the type of the reward a watched video grants. The stand-in rewarded ads never fill, so none is
// ever granted and the app reads nothing from it.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
