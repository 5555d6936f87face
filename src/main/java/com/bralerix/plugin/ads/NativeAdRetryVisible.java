/*
 * Runnable posted after a recommend-unit error. It reloads the same unit with broadcasts always
 * on.
 */
package com.bralerix.plugin.ads;

class NativeAdRetryVisible implements Runnable {
    final NativeAdListener owner;
    NativeAdRetryVisible(NativeAdListener listener) {
        this.owner = listener;
    }

    @Override
    public void run() {
        NativeAds.loadNativeAd(owner.context, owner.adUnitId, true);
    }
}
