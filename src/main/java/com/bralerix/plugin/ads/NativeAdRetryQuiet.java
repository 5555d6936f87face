/*
 * Runnable posted after a Facebook banner error. It reloads the same unit with broadcasts off,
 * whatever the failed listener had.
 */
package com.bralerix.plugin.ads;

class NativeAdRetryQuiet implements Runnable {
    final NativeAdListener owner;
    NativeAdRetryQuiet(NativeAdListener listener) {
        this.owner = listener;
    }

    @Override
    public void run() {
        NativeAds.loadNativeAd(owner.context, owner.adUnitId, false);
    }
}
