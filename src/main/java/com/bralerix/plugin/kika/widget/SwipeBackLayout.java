/*
 * A ViewDragHelper drives the drag. The layout hands touches to it, and DragCallback decides
 * capture, axis and clamping. On release, DragCallback picks slide-out or return, and the settle
 * runnable then animates frame by frame and finishes the Activity. dragEdge sets axis and
 * direction for all of these, and finishing carries the release decision to the runnable.
 */
package com.bralerix.plugin.kika.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Hosts one content child that can be dragged away from the drag edge (TOP: downwards) once it
 * cannot scroll further that way. Released past a third of the size, or flung, it slides out and
 * the host Activity finishes; otherwise it settles back.
 */
public class SwipeBackLayout extends FrameLayout {

    public enum DragEdge { LEFT, TOP, RIGHT, BOTTOM }

    /**
     * Share of the layout's size the content must pass to close; at a height of 1200 px that is
     * 400 px.
     */
    private static final float FINISH_FRACTION = 1 / 3f;
    /**
     * In pixels per second along the drag direction; a faster release closes whatever the offset.
     */
    private static final float FLING_VELOCITY = 2000f;

    private DragEdge dragEdge = DragEdge.TOP;
    private final ViewDragHelper dragHelper;
    /**
     * Set on release and read when settling ends; it is cleared before finish, so a later settle
     * does not finish again.
     */
    private boolean finishing;

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sensitivity 1 keeps the helper's standard touch slop.
        dragHelper = ViewDragHelper.create(this, 1f, new DragCallback());
    }

    public void setDragEdge(DragEdge dragEdge) {
        this.dragEdge = dragEdge;
    }

    private boolean isVertical() {
        return dragEdge == DragEdge.TOP || dragEdge == DragEdge.BOTTOM;
    }

    /**
     * +1 when the content moves right or down, -1 when it moves left or up.
     */
    private int sign() {
        return dragEdge == DragEdge.TOP || dragEdge == DragEdge.LEFT ? 1 : -1;
    }

    private boolean contentCanScroll(View content) {
        // Checks scrolling toward the edge, opposite to the drag: with TOP,
        // canScrollVertically(-1) is true while the content is not at its top, so the drag waits
        // until the content is at the top.
        return isVertical() ? content.canScrollVertically(-sign()) : content.canScrollHorizontally(-sign());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The helper decides whether a drag has started; until then the children get the events.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming here, even when no child consumed
        // the down event.
        return true;
    }

    /**
     * Moves the released content on each animation frame until it rests, then finishes the host
     * if the content left.
     */
    private final Runnable settle = new Runnable() {
        @Override
        public void run() {
            // continueSettling(true) moves the view one step and returns false once it has reached
            // its target.
            if (dragHelper.continueSettling(true)) {
                ViewCompat.postOnAnimation(SwipeBackLayout.this, this);
            } else if (finishing && getContext() instanceof Activity) {
                finishing = false;
                ((Activity) getContext()).finish();
            }
        }
    };

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the first child can be dragged, and only while it can't scroll toward the edge.
            return child == getChildAt(0) && !contentCanScroll(child);
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            // A nonzero range on the drag axis lets the helper start a drag along it, and the
            // other axis gets 0.
            return isVertical() ? getHeight() : 0;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return isVertical() ? 0 : getWidth();
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            if (!isVertical()) {
                // Keeps the content still on the unused axis.
                return child.getTop();
            }
            // Limits movement to the side away from the edge: TOP allows 0 to the height, and
            // BOTTOM allows minus the height to 0.
            return sign() > 0 ? Math.min(Math.max(top, 0), getHeight()) : Math.max(Math.min(top, 0), -getHeight());
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            if (isVertical()) {
                return child.getLeft();
            }
            return sign() > 0 ? Math.min(Math.max(left, 0), getWidth()) : Math.max(Math.min(left, 0), -getWidth());
        }

        @Override
        public void onViewReleased(View child, float xvel, float yvel) {
            int size = isVertical() ? getHeight() : getWidth();
            // Multiplying by sign makes a move away from the edge positive for every edge; with
            // BOTTOM, a top of -500 gives 500.
            int offset = (isVertical() ? child.getTop() : child.getLeft()) * sign();
            float velocity = (isVertical() ? yvel : xvel) * sign();
            // Example at height 1200: an offset of 500 passes 400 and closes, and an offset of 300
            // with a velocity of 2500 also closes, as a fling.
            finishing = offset > size * FINISH_FRACTION || velocity > FLING_VELOCITY;
            // To close, the content slides a full size off the edge; otherwise it returns to 0.
            int target = finishing ? size * sign() : 0;
            // The unused axis keeps its current position.
            dragHelper.settleCapturedViewAt(isVertical() ? child.getLeft() : target, isVertical() ? target : child.getTop());
            // Starts the frame loop that carries the settle out.
            ViewCompat.postOnAnimation(SwipeBackLayout.this, settle);
        }
    }
}
