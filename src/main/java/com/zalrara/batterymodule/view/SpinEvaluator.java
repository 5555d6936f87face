package com.zalrara.batterymodule.view;

import android.animation.TypeEvaluator;

/**
 * Turns the spin angle (-90 to 270) into the ring's progress, so the arc grows from 12 o'clock to
 * a full circle on every turn.
 */
class SpinEvaluator implements TypeEvaluator<Integer> {
    final CircleProgressBar bar;

    SpinEvaluator(CircleProgressBar bar) {
        this.bar = bar;
    }

    @Override
    public Integer evaluate(float fraction, Integer start, Integer end) {
        int angle = (int) (start + fraction * (end - start));
        bar.setProgress((angle + 90) / 360f * bar.maxProgress);
        return angle;
    }
}
