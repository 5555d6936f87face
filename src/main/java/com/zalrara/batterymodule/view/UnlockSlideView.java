package com.zalrara.batterymodule.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * "Slide to unlock" bar. The child view follows a drag to the right and fades out; releasing it
 * past half the bar's width calls the listener, otherwise the child goes back.
 */
public class UnlockSlideView extends FrameLayout {
    /**
     * Passed to the listener for a completed slide (291 would mean "not an unlock").
     */
    private static final int UNLOCK = 0;
    private SlideUnlockListener listener;
    private View childView;
    private float downX;

    public UnlockSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTriggerListener(SlideUnlockListener listener) {
        this.listener = listener;
    }

    public void setChildView(View childView) {
        this.childView = childView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float distance = Math.max(0, event.getX() - downX);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                moveChild(distance);
                return true;
            case MotionEvent.ACTION_UP:
                moveChild(0);
                if (distance > getWidth() / 2f && listener != null) {
                    listener.onTrigger(UNLOCK);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                moveChild(0);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveChild(float distance) {
        if (childView != null) {
            childView.setTranslationX(distance);
            childView.setAlpha(getWidth() > 0 ? Math.max(0f, 1 - distance / getWidth()) : 1f);
        }
    }
}
