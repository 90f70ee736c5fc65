// Stand-in for the Google Mobile Ads SDK: its entry point.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.reward.b_2;

public final class i {

  public static void a(Context context, String applicationId) {
    Log.i("Ads", "initialised for " + applicationId);
  }

  /** A rewarded video ad for this context. */
  public static b_2 a(Context context) {
    return new b_2();
  }
}
