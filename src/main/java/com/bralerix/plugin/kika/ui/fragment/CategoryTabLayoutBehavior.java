/*
 * Slides a TabLayout up out of view while nested content scrolls down and slides it back when
 * content scrolls up. The two framework callbacks cast the child to TabLayout and forward to
 * handleNestedScroll and acceptNestedScroll. The animating flag is shared with
 * TabAnimationListener, which sets it while a hide runs and sets the view GONE when the hide
 * completes. show attaches no listener and clears the one left from hide.
 */
package com.bralerix.plugin.kika.ui.fragment;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;

public class CategoryTabLayoutBehavior extends CoordinatorLayout.Behavior {
    private static final Interpolator INTERPOLATOR = new FastOutSlowInInterpolator();
    /**
     * Set true by TabAnimationListener when a hide starts and false when it ends or is cancelled;
     * it keeps a second hide from starting mid-slide.
     */
    boolean animating = false;

    /**
     * The context-and-attributes constructor lets the behavior be named in layout XML.
     */
    public CategoryTabLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void show(View v) {
        // Visibility is restored first because a finished hide leaves the view GONE;
        // setListener(null) drops the hide listener so this slide does not set GONE when it ends.
        v.setVisibility(View.VISIBLE);
        ViewCompat.animate(v)
                .translationY(0)
                .setInterpolator(INTERPOLATOR)
                .withLayer()
                .setListener(null)
                .start();
    }

    private void hide(View v) {
        ViewCompat.animate(v)
                .translationY(-v.getHeight())
                .setInterpolator(INTERPOLATOR)
                .withLayer()
                .setListener(new TabAnimationListener(this))
                .start();
    }

    public void handleNestedScroll(CoordinatorLayout coordinatorLayout, TabLayout child, View target,
                                   int dxConsumed, int dyConsumed, int dxUnconsumed,
                                   int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target,
                dxConsumed, dyConsumed,
                dxUnconsumed, dyUnconsumed);
        // Hide the tabs while scrolling down, show them again when scrolling up
        if (dyConsumed > 0 && !animating && child.getVisibility() == View.VISIBLE) {
            hide(child);
        } else if (dyConsumed < 0 && child.getVisibility() != View.VISIBLE) {
            show(child);
        }
    }

    public boolean acceptNestedScroll(CoordinatorLayout coordinatorLayout, TabLayout child, View directTargetChild,
                                      View target, int nestedScrollAxes) {
        // Claims purely vertical nested scrolls; any other axis falls back to the base behavior's
        // answer.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL
                || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed,
                               int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // The cast requires that this behavior is attached only to a TabLayout; any other child
        // type throws ClassCastException.
        handleNestedScroll(coordinatorLayout, (TabLayout) child, target,
                dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child,
                                       View directTargetChild, View target, int nestedScrollAxes) {
        return acceptNestedScroll(coordinatorLayout, (TabLayout) child, directTargetChild,
                target, nestedScrollAxes);
    }
}
