/*
 * Watches CategoryTabLayoutBehavior's hide slide: it keeps the behavior's animating flag true
 * while the slide runs and, when it completes, sets the tab view GONE so a later upward scroll
 * shows it again. A cancelled slide clears the flag but leaves the view visible.
 */
package com.bralerix.plugin.kika.ui.fragment;

import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

class TabAnimationListener implements ViewPropertyAnimatorListener {
    final CategoryTabLayoutBehavior behavior;

    TabAnimationListener(CategoryTabLayoutBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public void onAnimationCancel(View view) {
        behavior.animating = false;
    }

    @Override
    public void onAnimationEnd(View view) {
        behavior.animating = false;
        view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationStart(View view) {
        behavior.animating = true;
    }
}
