package com.zalrara.batterymodule.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Removes the bubble from the layout once its animation ends.
 */
class BubbleAnimatorListener extends AnimatorListenerAdapter {
    final BezierLayout layout;
    private final View target;

    BubbleAnimatorListener(BezierLayout layout, View target) {
        this.layout = layout;
        this.target = target;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        layout.removeView(target);
    }
}
