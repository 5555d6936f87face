package com.zalrara.batterymodule.view;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 * Point on the cubic Bezier curve from start to end through the two control points.
 */
class BezierEvaluator implements TypeEvaluator<PointF> {
    final BezierLayout layout;
    private final PointF control1;
    private final PointF control2;

    BezierEvaluator(BezierLayout layout, PointF control1, PointF control2) {
        this.layout = layout;
        this.control1 = control1;
        this.control2 = control2;
    }

    @Override
    public PointF evaluate(float t, PointF start, PointF end) {
        float u = 1 - t;
        PointF point = new PointF();
        point.x = u * u * u * start.x + 3 * u * u * t * control1.x + 3 * u * t * t * control2.x + t * t * t * end.x;
        point.y = u * u * u * start.y + 3 * u * u * t * control1.y + 3 * u * t * t * control2.y + t * t * t * end.y;
        return point;
    }
}
