/*
 * Shows an ad-loading placeholder: an image that spins about its vertical axis until cancelled.
 * init inflates the layout and builds a 1.2-second rotationY animator that repeats forever, with a
 * listener that picks the image from five drawables. Callers drive it with start and cancel. Each
 * start shows the current frame, and each end moves to the next one. Hiding the view clears the
 * image.
 */
package com.bralerix.plugin.kika.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.emoji.ikeyboard.theme.palm.R;

import java.lang.ref.WeakReference;

/**
 * 这里是对广告加载动画的处理
 */

public class EmojiArtFaceBookAdLoadingView extends LinearLayout {

    /**
     * Frames used one per animation run; AdsAnimatorListener indexes this array modulo its length.
     */
    final static int[] loading_res = new int[]{
            R.drawable.loading1,
            R.drawable.loading2,
            R.drawable.loading3,
            R.drawable.loading4,
            R.drawable.loading5,
    };


    private Context mContext;
    public EmojiArtFaceBookAdLoadingView(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public EmojiArtFaceBookAdLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.mContext = context;
        init();
    }

    ImageView loadingView;
    ValueAnimator valueAnimator;
    private void init() {
        LayoutInflater.from(mContext).inflate(R.layout.ad_emoji_art_loading, this);
        this.loadingView = (ImageView) findViewById(R.id.loading_image);
        // One full 0-to-360 degree turn takes 1200 ms and repeats indefinitely, so onAnimationEnd
        // fires only after cancel or end, not on each turn.
        long duration = 1200;

        valueAnimator = ObjectAnimator.ofFloat(loadingView,"rotationY", 0.f, 360.f)
                .setDuration(duration);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);

        valueAnimator.addListener(new AdsAnimatorListener(this));
    }

    /**
     * A static class holding the view weakly, so the animator's listener does not keep a discarded
     * view alive. Both callbacks do nothing once the view is gone or has no image view.
     */
    static class AdsAnimatorListener extends AnimatorListenerAdapter  {
        WeakReference<EmojiArtFaceBookAdLoadingView> mWeakReference;
        int currentPlayIndex = 0;
        public AdsAnimatorListener(EmojiArtFaceBookAdLoadingView view) {
            mWeakReference = new WeakReference<>(view);
        }

        @Override
        public void onAnimationStart(Animator animation) {
            EmojiArtFaceBookAdLoadingView animatorView = mWeakReference.get();
            if(animatorView != null && animatorView.loadingView != null ) {
                animatorView.loadingView.setImageResource(EmojiArtFaceBookAdLoadingView.loading_res[currentPlayIndex]);
            }
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Advancing before setting the image makes the view show the next frame as soon as a
            // run ends. With five frames, index 4 becomes (4+1)%5 = 0.
            currentPlayIndex = (currentPlayIndex + 1) % loading_res.length;

            EmojiArtFaceBookAdLoadingView animatorView = mWeakReference.get();
            if(animatorView != null && animatorView.loadingView != null ) {
                animatorView.loadingView.setImageResource(EmojiArtFaceBookAdLoadingView.loading_res[currentPlayIndex]);
            }
        }
    };

    /**
     * Only a running animator is cancelled, so the frame advances only when something was actually
     * playing.
     */
    public void cancel() {
        if(valueAnimator != null && valueAnimator.isRunning())
            valueAnimator.cancel();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Any state other than VISIBLE drops the current image. Nothing shows again until the
        // listener sets a frame on the next start or end.
        if(visibility != View.VISIBLE && loadingView != null) {
            loadingView.setImageDrawable(null);
        }
    }

    public void start() {
        if(valueAnimator != null) {
            valueAnimator.start();
        }
    }
}
