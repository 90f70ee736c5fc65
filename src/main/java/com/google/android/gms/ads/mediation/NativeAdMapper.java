/*
 * Holds the state that a native ad mapper exposes: an extras Bundle, two views, a VideoController
 * and three flags with getters and setters. The flags b and c and the extras have final accessors,
 * while g and the view accessors can be overridden. a(View), b(View), c(View) and e() are empty
 * hooks for subclasses to fill in.
 */
package com.google.android.gms.ads.mediation;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.internal.bbq;

@bbq
public class NativeAdMapper {
  /**
   * Starts as an empty Bundle, but a(Bundle) can replace it with any value, null included.
   */
  protected Bundle d = new Bundle();

  protected View e;

  protected boolean c;

  private View a;

  private boolean g;

  protected boolean b;

  private VideoController videoController;

  public void a(View view) {}

  public void b(View view) {}

  public void c(View view) {}

  public View d() {
    return e;
  }

  public final View f() {
    return a;
  }

  public final VideoController g() {
    return videoController;
  }

  public boolean h() {
    return g;
  }

  public final boolean a() {
    return b;
  }

  public final boolean b() {
    return c;
  }

  public final Bundle c() {
    return d;
  }

  public final void a(VideoController value) {
    this.videoController = value;
  }

  public void d(View view) {
    this.a = view;
  }

  public void c(boolean value) {
    this.g = value;
  }

  public final void a(boolean value) {
    this.b = value;
  }

  public final void b(boolean value) {
    this.c = value;
  }

  public final void a(Bundle bundle) {
    this.d = bundle;
  }

  public void e() {}
}
