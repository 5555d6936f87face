/*
 * Posted with a delay after an ad request. If the ad has not loaded by then, it detaches the ad
 * listener so a late response is ignored, and reports the failure through onError.
 */
package com.bralerix.plugin.kika.ui.holder;

class AdTimeoutTask implements Runnable {

    final FacebookAdLoader adLoader;

    AdTimeoutTask(FacebookAdLoader adLoader) {
        this.adLoader = adLoader;
    }

    @Override
    public void run() {
        if (!adLoader.adLoaded) {
            if (adLoader.nativeAd != null) {
                adLoader.nativeAd.setAdListener(null);
            }
            adLoader.onError(null, null);
        }
    }
}
