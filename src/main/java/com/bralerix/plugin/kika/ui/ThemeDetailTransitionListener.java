/*
 * When the animation it listens to ends, finishes the theme detail activity through
 * supportFinishAfterTransition, which plays any activity return transition where the platform
 * supports one and otherwise simply finishes.
 */
package com.bralerix.plugin.kika.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ThemeDetailTransitionListener extends AnimatorListenerAdapter {
    final ThemeDetailActivity activity;
    ThemeDetailTransitionListener(ThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.supportFinishAfterTransition();
    }
}
