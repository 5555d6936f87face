/*
 * Runnable posted after a back-unit error. It reloads the same unit and keeps the failed
 * listener's broadcast flag.
 */
package com.bralerix.plugin.ads;

class NativeAdRetryOriginal implements Runnable {
    final NativeAdListener owner;
    NativeAdRetryOriginal(NativeAdListener listener) {
        this.owner = listener;
    }

    @Override
    public void run() {
        NativeAds.loadNativeAd(owner.context, owner.adUnitId, owner.notifyOnEvents);
    }
}
