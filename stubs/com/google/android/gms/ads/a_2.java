// Stand-in for the Google Mobile Ads SDK: an ad's listener.
package com.google.android.gms.ads;

public abstract class a_2 {

  /** The ad has loaded. */
  public void b() {
  }

  public void onAdFailedToLoad(int errorCode) {
  }
}
