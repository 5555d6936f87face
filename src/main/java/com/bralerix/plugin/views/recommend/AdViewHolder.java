/*
 * Grid cell that displays the adapter's Facebook native ad. On construction, if the adapter
 * already holds an ad, it fills the call-to-action text and media view, adds an AdChoices overlay
 * to the root, and registers the whole cell for ad clicks. It also gives the ad container
 * left-column margins: twice the shared margin on the left and the single margin elsewhere. If no
 * theme holder has set the shared margin yet, it falls back to 4dp. The root view must be a
 * FrameLayout, and the container's layout params must be GridLayoutManager.LayoutParams, or the
 * casts throw.
 */
package com.bralerix.plugin.views.recommend;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.emoji.ikeyboard.theme.palm.R;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.MediaView;
import com.bralerix.plugin.kika.util.DensityUtils;

public class AdViewHolder extends RecyclerView.ViewHolder {
    FrameLayout adContainer;
    MediaView mediaView;
    TextView callToActionView;
    AdChoicesView adChoicesView;

    final RecommendAdapter adapter;

    public AdViewHolder(final RecommendAdapter adapter, final View v) {
        super(v);
        this.adapter = adapter;
        adContainer = (FrameLayout) v.findViewById(R.id.ad_unit);
        mediaView = (MediaView) v.findViewById(R.id.native_ad_media);
        callToActionView = (TextView) v.findViewById(R.id.nativeAdCallToAction);

        if (adapter.nativeAd != null) {
            callToActionView.setText(adapter.nativeAd.getAdCallToAction());
            adapter.nativeAd.getAdCoverImage();
            mediaView.setNativeAd(adapter.nativeAd);
            if (adChoicesView == null) {
                adChoicesView = new AdChoicesView(v.getContext(), adapter.nativeAd, true);
            }
            ((FrameLayout) v).addView(adChoicesView);
            adapter.nativeAd.registerViewForInteraction(v);

            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) adContainer.getLayoutParams();
            if (adapter.margin == 0) {
                adapter.margin = DensityUtils.dpToPx(v.getContext(), 4.0F);
            }
            // Skips the layout pass when the left margin is already doubled.
            if (lp.leftMargin != adapter.margin * 2) {
                lp.setMargins(adapter.margin * 2, adapter.margin, adapter.margin, adapter.margin);
                adContainer.setLayoutParams(lp);
            }
        }
    }
}
