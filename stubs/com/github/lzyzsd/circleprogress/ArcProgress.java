// Stand-in for the ArcProgress view of the circleprogress library (not served): a ring whose arc
// grows with progress / max.
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ArcProgress extends View {
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final RectF bounds = new RectF();
  private int progress;
  private int max = 100;

  public ArcProgress(Context context, AttributeSet attrs) {
    super(context, attrs);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(8 * getResources().getDisplayMetrics().density);
    paint.setColor(Color.WHITE);
  }

  public int getProgress() {
    return progress;
  }

  public void setProgress(int progress) {
    this.progress = Math.min(progress, max);
    invalidate();
  }

  public int getMax() {
    return max;
  }

  public void setMax(int max) {
    if (max > 0) this.max = max;
    invalidate();
  }

  /**
   * Draws the arc alone, without the library view's progress and bottom text.
   */
  @Override
  protected void onDraw(Canvas canvas) {
    float inset = paint.getStrokeWidth() / 2;
    bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
    canvas.drawArc(bounds, 135, 270f * progress / max, false, paint);
  }
}
