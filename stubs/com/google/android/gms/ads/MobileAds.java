// Stand-in for the Google Mobile Ads SDK: its entry point.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public final class MobileAds {

  /**
   * Only logs; nothing is set up, unlike the SDK.
   */
  public static void initialize(Context context, String applicationId) {
    Log.i("Ads", "initialised for " + applicationId);
  }

  public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
    return new RewardedVideoAd();
  }
}
