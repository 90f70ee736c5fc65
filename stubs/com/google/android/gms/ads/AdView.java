// Stand-in for the Google Mobile Ads SDK: a banner view. Its "network" always fills: a load puts a
// plain placeholder of the ad size into the view.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public final class AdView extends BaseAdView {

  public AdView(Context context) {
    super(context);
  }

  static TextView placeholder(Context context, String text) {
    TextView placeholder = new TextView(context);
    placeholder.setText(text);
    placeholder.setGravity(Gravity.CENTER);
    placeholder.setTextColor(Color.BLACK);
    placeholder.setBackgroundColor(Color.rgb(255, 204, 0));
    return placeholder;
  }

  /**
   * Ignores the request and checks neither ad size nor unit id, which the SDK requires set before
   * loadAd.
   */
  public void loadAd(AdRequest request) {
    Context context = getContext();
    TextView placeholder = placeholder(context, "Ad");
    placeholder.setLayoutParams(new LayoutParams(getAdSize().getWidthInPixels(context), getAdSize().getHeightInPixels(context)));
    removeAllViews();
    addView(placeholder);
    new Handler(Looper.getMainLooper()).post(() -> {
      if (getAdListener() != null) getAdListener().onAdLoaded();
    });
  }
}
