package com.bralerix.plugin.views.recommend;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

/**
 * Shows the header banner once it has loaded; a failed load leaves it hidden.
 */
class RecommendAdListener extends AdListener {
    final RecommendAdapter adapter;
    final AdView adView;

    RecommendAdListener(RecommendAdapter adapter, AdView adView) {
        this.adapter = adapter;
        this.adView = adView;
    }

    @Override
    public void onAdLoaded() {
        adView.setVisibility(AdView.VISIBLE);
    }
}
