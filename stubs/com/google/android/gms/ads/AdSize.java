// Stand-in for the Google Mobile Ads SDK: an ad's size in dp.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.TypedValue;

public final class AdSize {
  /**
   * Fixed at 50dp tall; the SDK's smart banner height varies with screen height.
   */
  public static final AdSize SMART_BANNER = new AdSize(-1, 50);

  private final int width;
  private final int height;

  private AdSize(int width, int height) {
    this.width = width;
    this.height = height;
  }

  /** In pixels; -1 is the screen's full width. */
  public int getWidthInPixels(Context context) {
    return width == -1 ? context.getResources().getDisplayMetrics().widthPixels : px(width, context);
  }

  public int getHeightInPixels(Context context) {
    return px(height, context);
  }

  private static int px(int dp, Context context) {
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
        context.getResources().getDisplayMetrics());
  }
}
