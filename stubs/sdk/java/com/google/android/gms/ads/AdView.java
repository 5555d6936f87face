// Stand-in for Google Mobile Ads (play-services-ads is not served by Maven Central): a banner,
// shown as a solid placeholder once loaded. Every request is filled; callbacks are posted.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * This stub ignores the request, so size and unit id are never checked, as they are in Google
     * Mobile Ads.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                setBackgroundColor(Color.rgb(251, 188, 5));
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }
}
