/*
 * Draws a dashed circle with a solid arc over it that shows progress as a fraction of maxProgress.
 * The arc starts at the top and runs clockwise. Colors, maximum and stroke width come from styled
 * attributes. setProgress stores a value and schedules a redraw, while start and stop control an
 * endless 1.5 s spin animator built with SpinEvaluator.
 */
package com.zalrara.batterymodule.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zalrara.batterymodule.R;

public class CircleProgressBar extends View {

  private int circleColour;
  private int progressColor;
  private Paint paint;
  private DashPathEffect dashPathEffect;
  private float strokeWidth;
  private RectF arcBounds;
  private int centerX;
  private ValueAnimator spinAnimator;
  float maxProgress;
  private float progress;
  /**
   * Replaced by the display density in initAttributes; it scales the circle's inset.
   */
  private float density = 2.0f;

  public CircleProgressBar(Context context) {
    super(context);
    initAttributes(null);
  }

  public CircleProgressBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    initAttributes(attrs);
  }

  public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initAttributes(attrs);
  }

  @TargetApi(21) public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initAttributes(attrs);
  }

  private void initAttributes(AttributeSet attrs) {
    // Reads the attrs passed to the constructor, then the current theme.
    TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);
    circleColour = typedArray.getColor(R.styleable.CircleProgressBar_circleColour, Color.WHITE);
    progressColor = typedArray.getColor(R.styleable.CircleProgressBar_progressColor, Color.YELLOW);
    // Read as dimensions, so these are pixel values after unit conversion; the defaults 100 and 10
    // are used as given.
    maxProgress = typedArray.getDimension(R.styleable.CircleProgressBar_maxProgress, 100);
    strokeWidth = typedArray.getDimension(R.styleable.CircleProgressBar_strokedWidth, 10);
    typedArray.recycle();
    paint = new Paint();
    dashPathEffect = new DashPathEffect(new float[]{5,5,5,5},1);
    density = getResources().getDisplayMetrics().density;
  }

  private void startAnimation() {
    if (spinAnimator == null) {
      // Created once and reused. Each start cancels it and restarts from -90, so repeated calls
      // never stack animators.
      spinAnimator = ObjectAnimator.ofObject(new SpinEvaluator(this), -90, 270);
    }
    spinAnimator.cancel();
    spinAnimator.setDuration(1500);
    spinAnimator.setRepeatMode(ValueAnimator.RESTART);
    spinAnimator.setRepeatCount(ValueAnimator.INFINITE);
    spinAnimator.start();
  }


  final synchronized void setProgress(float progress) {
    // Values above maxProgress are dropped and the old value stays. postInvalidate allows calls
    // from any thread.
    if (progress <= maxProgress) {
      this.progress = progress;
      postInvalidate();
    }
  }

  public void start() {
    startAnimation();
  }

  public void stop() {
    if (spinAnimator != null) {
      spinAnimator.cancel();
    }
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    centerX = getWidth() / 2;
    // The inset is 1.5 stroke widths scaled by density. Width 300, stroke 10 and density 2 give
    // radius 150 - 30 = 120.
    int radius = getWidth() / 2 - (int) (strokeWidth * density * 1.5);

    paint.setColor(circleColour);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(strokeWidth / 4);
    paint.setAntiAlias(true);
    paint.setPathEffect(dashPathEffect);
    // centerX serves as both coordinates, so the circle is centered only in a square view.
    canvas.drawCircle(centerX, centerX, radius, paint);

    paint.setColor(progressColor);

    // Bounds follow the size at each draw.
    if (arcBounds == null) {
      arcBounds = new RectF();
    }
    arcBounds.set(centerX - radius, centerX - radius, centerX + radius, centerX + radius);
    paint.setStrokeWidth(strokeWidth / 2);
    paint.setPathEffect(null);
    // The sweep is 360 * progress / maxProgress degrees from the top, so progress 25 of 100 draws
    // a quarter arc.
    canvas.drawArc(arcBounds, -90, 360 * progress / maxProgress, false, paint);
  }
}
