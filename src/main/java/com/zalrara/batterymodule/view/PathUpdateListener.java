package com.zalrara.batterymodule.view;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.View;

/**
 * Moves the bubble to each point of its Bezier path.
 */
class PathUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final BezierLayout layout;
    private final View target;

    PathUpdateListener(BezierLayout layout, View target) {
        this.layout = layout;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        PointF point = (PointF) animation.getAnimatedValue();
        target.setX(point.x);
        target.setY(point.y);
    }
}
