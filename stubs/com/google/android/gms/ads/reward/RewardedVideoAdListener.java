// Stand-in for the Google Mobile Ads SDK: the rewarded video's listener.
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {

  void onRewarded(RewardItem reward);

  void onRewardedVideoAdLoaded();

  void onRewardedVideoAdOpened();

  void onRewardedVideoStarted();

  void onRewardedVideoAdClosed();

  void onRewardedVideoAdLeftApplication();

  void onRewardedVideoAdFailedToLoad(int errorCode);
}
