/*
 * Feeds a grid made of one header row, an optional native ad at position 1, and then one cell per
 * theme. View type 1 is the header, 2 is the ad and 0 is a theme. adInserted and headerCount
 * together map adapter positions to theme indexes for the binder and the click listener. The three
 * holder classes read and write this adapter's package fields, including margin, which the first
 * theme holder takes from its layout and the ad holder defaults to 4dp. onBindViewHolder uses
 * margin to give left-column cells a doubled left margin and right-column cells a doubled right
 * margin.
 */
package com.bralerix.plugin.views.recommend;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.emoji.ikeyboard.theme.palm.R;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.bralerix.plugin.action.PluginAction;
import com.bralerix.plugin.ads.NativeAds;
import com.bralerix.plugin.model.Theme;

import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    PluginAction actionListener;
    List<Theme> themes;

    /**
     * Assigned in this code only by loadRecommendAd, which takes it from the shared cache.
     */
    NativeAd nativeAd;
    boolean showAds;
    /**
     * Once true, position 1 is the ad and the themes start at position 2.
     */
    private boolean adInserted = false;

    /**
     * Count of rows before the first theme. getItemCount raises it to 2 once an ad is inserted.
     */
    int headerCount = 1;

    public RecommendAdapter(Context context) {
        this.context = context;

        if (nativeAd != null && nativeAd.isAdLoaded()) {
            adInserted = true;
        }
    }

    /**
     * Attaches RecommendAdListener to the header's AdView and requests a banner. The view is
     * hidden first while showAds is false.
     */
    void loadAdView(View v) {
        AdView adView = (AdView) v.findViewById(R.id.adView);
        if (!showAds) {
            adView.setVisibility(View.GONE);
        }
        adView.setAdListener(new RecommendAdListener(this, adView));
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("4022DD3D3A54BCF940AC1BDF80518A99")
                .build();
        adView.loadAd(adRequest);
    }

    public void loadRecommendAd() {

        // Only a cached ad that has finished loading is used. Otherwise nothing changes.
        NativeAd cachedAd = NativeAds.nativeAdCache.get(context.getString(R.string.facebook_ad_unit_id_recommend));
        if (cachedAd != null && cachedAd.isAdLoaded()) {
            this.nativeAd = cachedAd;
            boolean wasInserted = adInserted;
            // Set before notifying so getItemCount already includes the ad row when RecyclerView
            // handles the insert.
            adInserted = true;

            // A second loaded ad rebinds the existing row at position 1 instead of inserting
            // another.
            if (wasInserted) {
                notifyItemChanged(1);
            } else {
                notifyItemInserted(1);
            }

        }
    }

    public void setActionListener(PluginAction actionListener) {
        this.actionListener = actionListener;
    }

    public void setThemes(List<Theme> themes) {
        this.themes = themes;
    }

    @Override
    public int getItemCount() {
        if (adInserted) {
            headerCount = 2;
        }
        // For example, 6 themes with an ad give 6 + 2 = 8 rows. With no theme list, only the
        // header (and ad) rows are counted.
        return themes == null ? headerCount : themes.size() + headerCount;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 1;
        }
        if (adInserted && position == 1) {
            return 2;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header binds itself in its constructor, so there is nothing to bind here.
        if (position == 0) {
            return;
        }
        ViewGroup.MarginLayoutParams lp;
        if (holder instanceof AdViewHolder) {
            ViewGroup.MarginLayoutParams params = (GridLayoutManager.LayoutParams) (((AdViewHolder)holder).adContainer).getLayoutParams();
            if (nativeAd != null) {
            }
            ((AdViewHolder)holder).adContainer.setLayoutParams(params);

            ((AdViewHolder)holder).callToActionView.setText(nativeAd.getAdCallToAction());
            nativeAd.getAdCoverImage();
            ((AdViewHolder)holder).mediaView.setNativeAd(nativeAd);
            if (((AdViewHolder)holder).adChoicesView == null) {
                ((AdViewHolder)holder).adChoicesView = new AdChoicesView(((AdViewHolder)holder).itemView.getContext(), nativeAd, true);
                ((FrameLayout)(((AdViewHolder)holder).itemView)).addView(((AdViewHolder)holder).adChoicesView);
            }
            nativeAd.registerViewForInteraction(((AdViewHolder)holder).itemView);
            lp = params;
        } else {
            // Turns the adapter position into a theme index; with an ad, position 2 maps to
            // themes[0].
            position -= headerCount;
            ((ThemeViewHolder)holder).themeView.setImage(themes.get(position).icon);
            ((ThemeViewHolder)holder).themeView.setTitle(themes.get(position).name);
            lp = (LinearLayout.LayoutParams) ((ThemeViewHolder)holder).themeView.getLayoutParams();
        }

        // Column parity is offset by the ad. With no ad, themes[0] is even and goes left. With an
        // ad, the ad at position 1 goes left and themes[0] goes right.
        boolean isLeft = adInserted ? position % 2 != 0 : position % 2 == 0;
        if (isLeft) {
            // A cell whose doubled margin is already on the correct side keeps its params, so no
            // new layout is requested.
            if (lp.leftMargin == margin * 2) {
                return;
            }
            lp.setMargins(margin * 2, margin, margin, margin);
        } else {
            if (lp.rightMargin == margin * 2) {
                return;
            }
            lp.setMargins(margin, margin, margin * 2, margin);
        }
        if (holder instanceof AdViewHolder) {
            ((AdViewHolder)holder).adContainer.setLayoutParams(lp);
        } else {
            ((ThemeViewHolder)holder).themeView.setLayoutParams(lp);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Any type other than 1 or 0 is built as an ad cell.
        if (viewType == 1) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.acitivity_main_header, parent, false);
            viewHolder = new HeaderViewHolder(this, v);
        } else if (viewType == 0) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recommend_theme, parent, false);
            viewHolder = new ThemeViewHolder(this, v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recommend_theme_ad, parent, false);
            viewHolder = new AdViewHolder(this, v);
        }
        return viewHolder;
    }

    /**
     * Outer cell margin in pixels. The doubled side is the grid's outer edge.
     */
    public int margin;
}
