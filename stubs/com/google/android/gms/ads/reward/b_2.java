// Stand-in for the Google Mobile Ads SDK: a rewarded video. Its "network" always fills; showing it
// opens, starts and closes at once and answers unpaid: only a test's own call to reward() rewards.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public final class b_2 {
  private RewardedVideoAdListener listener;
  private boolean loaded;

  public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
    this.listener = listener;
  }

  public void a(String unitId, AdRequest request) {
    new Handler(Looper.getMainLooper()).post(() -> {
      loaded = true;
      if (listener != null) listener.a();
    });
  }

  /** Whether a video is loaded. */
  public boolean a() {
    return loaded;
  }

  /** Shows the loaded video. */
  public void b() {
    if (!loaded) return;
    loaded = false;
    if (listener != null) {
      listener.b();
      listener.c();
      listener.d();
    }
  }

  public void reward(a_2 reward) {
    if (listener != null) listener.onRewarded(reward);
  }

  public void a(Context context) {
  }

  public void b(Context context) {
  }

  /** Destroys the ad: nothing is loaded and the listener hears no more. */
  public void c(Context context) {
    loaded = false;
    listener = null;
  }
}
