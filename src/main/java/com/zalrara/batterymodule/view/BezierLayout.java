/*
 * Layout that spawns bubble images at its bottom center and animates each one. A bubble first
 * fades and scales in, then moves from its spawn point to a random point on the top edge. The path
 * positions come from BezierEvaluator, using two random control points. onMeasure caches the size
 * those points are drawn from, so bubbles added before the first measure use fallback sizes.
 */
package com.zalrara.batterymodule.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalrara.batterymodule.R;

import java.util.Random;

public class BezierLayout extends RelativeLayout {

    /**
     * Cached in onMeasure; 0 until the first measure pass.
     */
    private int measuredHeight;
    private int measuredWidth;
    private Random                random              = new Random();
    /**
     * Shared by every bubble: bubble-sized, centered horizontally and aligned to the bottom.
     */
    private RelativeLayout.LayoutParams   layoutParams;
    private Interpolator[]        interpolators;
    private Interpolator          linearInterpolator              = new LinearInterpolator();
    private Interpolator          accelerateInterpolator          = new AccelerateInterpolator();
    private Interpolator          decelerateInterpolator          = new DecelerateInterpolator();
    private Interpolator          accelerateDecelerateInterpolator          = new AccelerateDecelerateInterpolator();
    private Drawable              bubbleDrawable;
    private int                   bubbleWidth;
    private int                   bubbleHeight;

    public BezierLayout(Context context) {
        super(context);
        init();
    }

    public BezierLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BezierLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(21)
    public BezierLayout(Context context, AttributeSet attrs, int defStyleAttr,
                        int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Runs fade-and-scale before the path move, so the bubble grows in place and then flies. The
     * random interpolator set on the outer set is applied to both children, replacing the linear
     * one from createFadeScaleAnimator.
     */
    private Animator createAnimator(View target) {
        AnimatorSet set = createFadeScaleAnimator(target);
        ValueAnimator animator = createPathAnimator(target);
        AnimatorSet enterAnimatorSet = new AnimatorSet();
        enterAnimatorSet.playSequentially(set);
        enterAnimatorSet.playSequentially(set, animator);
        enterAnimatorSet.setInterpolator(interpolators[random.nextInt(4)]);
        enterAnimatorSet.setTarget(target);
        return enterAnimatorSet;
    }

    private PointF randomPoint(int offset){

        PointF pointf = new PointF();

        // Keeps a 100 px margin when the view is big enough and never passes 0 to nextInt, which
        // would throw. Width 1080 gives x in 0..979, width 80 gives 0..79, and width 0 gives 0.
        int width = measuredWidth <= 0 ? 1 : measuredWidth <= 100 ? measuredWidth : measuredWidth - 100;

        int height = measuredHeight <=0 ? 1 : measuredHeight <= 100 ? measuredHeight : measuredHeight - 100;

        pointf.x = random.nextInt(width);
        // Offset 2 keeps y in the upper half of the range and offset 1 uses all of it. For height
        // 1920, offset 2 gives 0..909 and offset 1 gives 0..1819.
        pointf.y = random.nextInt(height) / offset;
        return pointf;
    }

    private AnimatorSet createFadeScaleAnimator(View target) {

        // Alpha and both scales go from 0.2 to 1 together over 500 ms.
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(target, View.ALPHA, 0.2f, 1f);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(target, View.SCALE_X, 0.2f, 1f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(target, View.SCALE_Y, 0.2f, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(500);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.playTogether(alphaAnimator, scaleXAnimator, scaleYAnimator);
        animatorSet.setTarget(target);
        return animatorSet;
    }

    private void init() {
        bubbleDrawable = getResources().getDrawable(R.drawable.bubble);
        // Bubbles are ten times the drawable's intrinsic size, so a 12 px drawable gives 120 px
        // bubbles.
        bubbleHeight = bubbleDrawable.getIntrinsicHeight() * 10;
        bubbleWidth = bubbleDrawable.getIntrinsicWidth() * 10;
        layoutParams = new RelativeLayout.LayoutParams(bubbleWidth, bubbleHeight);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        interpolators = new Interpolator[]{
                linearInterpolator,
                accelerateInterpolator,
                decelerateInterpolator,
                accelerateDecelerateInterpolator
        };

    }

    private ValueAnimator createPathAnimator(View target) {

        // bezier control points
        PointF control1 = randomPoint(2);
        PointF control2 = randomPoint(1);

        // Matches the left and top edges where layoutParams places the bubble. With width 1080 and
        // bubble 120, x is 480.
        PointF start = new PointF((measuredWidth - bubbleWidth) / 2, measuredHeight - bubbleHeight);
        // End x uses the current width, guarded against 0 for nextInt; y 0 is the top edge.
        PointF end = new PointF(random.nextInt(getWidth() <= 0 ? 1: getWidth()), 0);

        ValueAnimator bezierValueAnimator = ValueAnimator.ofObject(new BezierEvaluator(this, control1, control2), start, end);
        bezierValueAnimator.addUpdateListener(new PathUpdateListener(this, target));
        bezierValueAnimator.setTarget(target);
        bezierValueAnimator.setDuration(3000);
        return bezierValueAnimator;
    }


    /**
     * Each call adds and starts exactly one bubble; there is no timer here.
     */
    public void addBubble() {
        ImageView imageView = new ImageView(getContext());
        imageView.setImageDrawable(bubbleDrawable);
        imageView.setLayoutParams(layoutParams);
        addView(imageView);
        Animator animator = createAnimator(imageView);
        if (animator != null){
            animator.addListener(new BubbleAnimatorListener(this, imageView));
            animator.start();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Read later, when bubbles are added, for the start point and the random points.
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
    }

}
