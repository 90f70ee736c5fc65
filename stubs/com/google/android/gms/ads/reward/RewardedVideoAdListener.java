// Stand-in for the Google Mobile Ads SDK: the rewarded video's listener.
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {

  void onRewarded(a_2 reward);

  /** Loaded. */
  void a();

  /** Opened. */
  void b();

  /** Started. */
  void c();

  /** Closed. */
  void d();

  /** Left the application. */
  void e();

  void onRewardedVideoAdFailedToLoad(int errorCode);
}
