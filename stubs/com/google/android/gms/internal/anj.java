// Stand-in for the Google Mobile Ads SDK: the state of an ad view.
package com.google.android.gms.internal;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;

public final class anj {
  private AdListener listener;
  private AdSize[] sizes;
  private String unitId;

  public void a(AdListener listener) {
    this.listener = listener;
  }

  public AdListener b() {
    return listener;
  }

  public void a(AdSize[] sizes) {
    this.sizes = sizes;
  }

  public AdSize c() {
    return sizes == null ? null : sizes[0];
  }

  public void a(String unitId) {
    this.unitId = unitId;
  }

  public String e() {
    return unitId;
  }
}
