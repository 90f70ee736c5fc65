// Stand-in for the Google Mobile Ads SDK: an interstitial. Its "network" always fills; showing it
// opens a plain full-screen placeholder that a tap closes.
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public final class InterstitialAd {
  private final Context context;
  private String unitId;
  private AdListener listener;

  public InterstitialAd(Context context) {
    this.context = context;
  }

  public void setAdUnitId(String unitId) {
    this.unitId = unitId;
  }

  public void setAdListener(AdListener listener) {
    this.listener = listener;
  }

  public void loadAd(AdRequest request) {
    new Handler(Looper.getMainLooper()).post(() -> {
      if (listener != null) listener.onAdLoaded();
    });
  }

  /**
   * Shows even if no load has finished; the SDK's show() does nothing until the ad is loaded.
   */
  public void show() {
    final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    TextView placeholder = AdView.placeholder(context, "Ad " + unitId);
    placeholder.setOnClickListener(view -> dialog.dismiss());
    dialog.setContentView(placeholder);
    dialog.show();
  }
}
