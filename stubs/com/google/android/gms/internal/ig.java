// Stand-in for the Google Mobile Ads SDK: its error log.
package com.google.android.gms.internal;

import android.util.Log;

public final class ig {

  public static void b(String message, Throwable error) {
    Log.e("Ads", message, error);
  }
}
