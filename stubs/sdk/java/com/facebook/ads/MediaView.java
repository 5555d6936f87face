// Stand-in for the Facebook Audience Network SDK (not served by any registry): the ad's media,
// shown as a solid placeholder once an ad is set.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This stub ignores the ad and shows a fixed colour, where the Audience Network view renders
     * the ad's image or video.
     */
    public void setNativeAd(NativeAd nativeAd) {
        setBackgroundColor(Color.rgb(66, 103, 178));
    }
}
