/*
 * Puts an ad inside a ViewGroup: the listener, size and unit ID are passed to and read from the
 * anj object made in the constructor. The view holds one child and centers it. When that child is
 * present and not GONE, its measured size decides the view's size. Otherwise the view uses the ad
 * size converted to pixels. Either way the result is raised to the suggested minimum and then
 * passed through resolveSize.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.internal.anj;
import com.google.android.gms.internal.bbq;
import com.google.android.gms.internal.ig;

@bbq
public class BaseAdView extends ViewGroup {
  /**
   * Set once in the only constructor, so every accessor below can call it without a null check.
   */
  private anj a;

  public final AdListener getAdListener() {
    return a.b();
  }

  public final AdSize getAdSize() {
    return a.c();
  }

  public final String getAdUnitId() {
    return a.e();
  }

  // Centers the first child inside this view.
  @Override
  protected final void onLayout(boolean changed, int l, int t, int r, int b) {
    View view = getChildAt(0);
    // With no child, or a GONE child, nothing is placed.
    if (view == null || view.getVisibility() == GONE) {
      return;
    }

    int childWidth = view.getMeasuredWidth();
    int childHeight = view.getMeasuredHeight();
    // Positions are relative to this view, hence r - l. For example, l=0, r=400 and a child 320
    // wide give childLeft = 40. Integer division rounds an odd leftover space toward zero.
    int childLeft = (r - l - childWidth) / 2;
    int childTop = (b - t - childHeight) / 2;
    view.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
  }

  @Override
  protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int measuredWidth, measuredHeight;
    View view = getChildAt(0);
    // With no visible child, the size comes from getAdSize(). It stays 0x0 when no size can be
    // read.
    if (view == null || view.getVisibility() == GONE) {
      measuredHeight = 0;
      measuredWidth = 0;
      AdSize size = null;
      try {
        size = getAdSize();
      } catch (NullPointerException e) {
        ig.b("Unable to retrieve ad size.", e);
      }
      if (size != null) {
        Context context = getContext();
        measuredWidth = size.getWidthInPixels(context);
        measuredHeight = size.getHeightInPixels(context);
      }
    } else {
      measureChild(view, widthMeasureSpec, heightMeasureSpec);
      measuredWidth = view.getMeasuredWidth();
      measuredHeight = view.getMeasuredHeight();
    }
    // resolveSize then applies the parent's limits. For example, 320 under an AT_MOST 300 spec
    // becomes 300, while an EXACTLY spec always wins.
    measuredWidth = Math.max(measuredWidth, getSuggestedMinimumWidth());
    measuredHeight = Math.max(measuredHeight, getSuggestedMinimumHeight());
    setMeasuredDimension(resolveSize(measuredWidth, widthMeasureSpec),
        resolveSize(measuredHeight, heightMeasureSpec));
  }

  public final void setAdListener(AdListener adListener) {
    a.a(adListener);
  }

  public final void setAdSize(AdSize adSize) {
    // The single size is wrapped in a one-element array.
    a.a(new AdSize[] { adSize });
  }

  public final void setAdUnitId(String adUnitId) {
    a.a(adUnitId);
  }

  protected BaseAdView(Context context) {
    super(context);
    a = new anj();
  }
}
