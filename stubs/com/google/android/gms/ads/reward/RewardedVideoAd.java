// Stand-in for the Google Mobile Ads SDK: a rewarded video. Its "network" always fills; showing it
// opens, starts and closes at once and answers unpaid: only a test's own call to reward() rewards.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public final class RewardedVideoAd {
  private RewardedVideoAdListener listener;
  private boolean loaded;

  public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
    this.listener = listener;
  }

  public void loadAd(String unitId, AdRequest request) {
    new Handler(Looper.getMainLooper()).post(() -> {
      loaded = true;
      if (listener != null) listener.onRewardedVideoAdLoaded();
    });
  }

  public boolean isLoaded() {
    return loaded;
  }

  public void show() {
    if (!loaded) return;
    loaded = false;
    if (listener != null) {
      listener.onRewardedVideoAdOpened();
      listener.onRewardedVideoStarted();
      listener.onRewardedVideoAdClosed();
    }
  }

  public void reward(RewardItem reward) {
    if (listener != null) listener.onRewarded(reward);
  }

  /**
   * Empty, as is resume, where the SDK pauses and resumes the ad.
   */
  public void pause(Context context) {
  }

  public void resume(Context context) {
  }

  public void destroy(Context context) {
    loaded = false;
    listener = null;
  }
}
