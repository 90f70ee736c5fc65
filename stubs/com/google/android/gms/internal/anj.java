// Stand-in for the Google Mobile Ads SDK: the state of an ad view.
package com.google.android.gms.internal;

import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.d_2;

public final class anj {
  private a_2 listener;
  private d_2[] sizes;
  private String unitId;

  public void a(a_2 listener) {
    this.listener = listener;
  }

  public a_2 b() {
    return listener;
  }

  public void a(d_2[] sizes) {
    this.sizes = sizes;
  }

  public d_2 c() {
    return sizes == null ? null : sizes[0];
  }

  public void a(String unitId) {
    this.unitId = unitId;
  }

  public String e() {
    return unitId;
  }
}
