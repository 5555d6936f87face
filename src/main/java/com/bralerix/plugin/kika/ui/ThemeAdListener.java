/*
 * Banner listener for ThemeDetailActivity. The banner stays hidden until a load succeeds, and
 * hideLoading runs on both outcomes, so the loading view never waits on the ad.
 */
package com.bralerix.plugin.kika.ui;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

/**
 * Shows the banner once it has loaded; either outcome ends the loading view.
 */
class ThemeAdListener extends AdListener {

    final ThemeDetailActivity activity;
    final AdView adView;

    ThemeAdListener(ThemeDetailActivity activity, AdView adView) {
        this.activity = activity;
        this.adView = adView;
    }

    @Override
    public void onAdLoaded() {
        adView.setVisibility(View.VISIBLE);
        activity.hideLoading();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        activity.hideLoading();
    }
}
