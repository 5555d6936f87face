package com.zalrara.batterymodule.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.zalrara.batterymodule.R;

/**
 * A shape filled up to the progress level (0 to 100) with a moving sine wave, with a top, a centre
 * and a bottom title.
 */
public class WaveLoadingView extends View {
    private WaveShape shapeType = WaveShape.CIRCLE;
    private int progressValue;
    private String topTitle = "";
    private String centerTitle = "";
    private String bottomTitle = "";
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerTitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path shapePath = new Path();
    private final Path wavePath = new Path();
    private ValueAnimator waveAnimator;
    private float wavePhase;

    public WaveLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int waveColor = getResources().getColor(R.color.battery__wave);
        wavePaint.setColor(waveColor);
        borderPaint.setColor(waveColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        titlePaint.setColor(Color.WHITE);
        titlePaint.setTextAlign(Paint.Align.CENTER);
        centerTitlePaint.setColor(Color.WHITE);
        centerTitlePaint.setTextAlign(Paint.Align.CENTER);
        centerTitlePaint.setFakeBoldText(true);
    }

    public void setShapeType(WaveShape shapeType) {
        this.shapeType = shapeType;
        invalidate();
    }

    public void setProgressValue(int progressValue) {
        this.progressValue = progressValue;
        invalidate();
    }

    public int getProgressValue() {
        return progressValue;
    }

    public void setTopTitle(String topTitle) {
        this.topTitle = topTitle;
        invalidate();
    }

    public void setCenterTitle(String centerTitle) {
        this.centerTitle = centerTitle;
        invalidate();
    }

    public String getCenterTitle() {
        return centerTitle;
    }

    public void setBottomTitle(String bottomTitle) {
        this.bottomTitle = bottomTitle;
        invalidate();
    }

    public void setCenterTitleColor(int color) {
        centerTitlePaint.setColor(color);
        invalidate();
    }

    public int getCenterTitleColor() {
        return centerTitlePaint.getColor();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Shifts the wave by one wavelength per 2 s, over and over.
        waveAnimator = ValueAnimator.ofFloat(0f, (float) (2 * Math.PI));
        waveAnimator.setDuration(2000);
        waveAnimator.setRepeatCount(ValueAnimator.INFINITE);
        waveAnimator.setInterpolator(new LinearInterpolator());
        waveAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                wavePhase = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        waveAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        waveAnimator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        float border = borderPaint.getStrokeWidth();
        shapePath.reset();
        if (shapeType == WaveShape.CIRCLE) {
            shapePath.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f - border, Path.Direction.CW);
        }

        // Water line: the bottom for 0 and the top for 100, with a wave of 1/20 of the height.
        float level = height - height * progressValue / 100f;
        float amplitude = height / 20f;
        wavePath.reset();
        wavePath.moveTo(0, height);
        for (int x = 0; x <= width; x += 4) {
            wavePath.lineTo(x, level + amplitude * (float) Math.sin(2 * Math.PI * x / width + wavePhase));
        }
        wavePath.lineTo(width, height);
        wavePath.close();

        canvas.save();
        canvas.clipPath(shapePath);
        canvas.drawPath(wavePath, wavePaint);
        canvas.restore();
        canvas.drawPath(shapePath, borderPaint);

        titlePaint.setTextSize(height / 12f);
        centerTitlePaint.setTextSize(height / 5f);
        canvas.drawText(topTitle, width / 2f, height * 0.25f, titlePaint);
        canvas.drawText(centerTitle, width / 2f, height / 2f - (centerTitlePaint.descent() + centerTitlePaint.ascent()) / 2, centerTitlePaint);
        canvas.drawText(bottomTitle, width / 2f, height * 0.8f, titlePaint);
    }
}
