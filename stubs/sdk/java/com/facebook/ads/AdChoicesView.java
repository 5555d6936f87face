// Stand-in for the Facebook Audience Network SDK (not served by any registry): the AdChoices mark.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdChoicesView extends FrameLayout {
    /**
     * This stub ignores the ad and the flag and stays an empty frame, unlike the Audience Network
     * view, which shows the AdChoices icon.
     */
    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
    }
}
