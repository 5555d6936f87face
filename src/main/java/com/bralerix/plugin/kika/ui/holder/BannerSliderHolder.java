/*
 * Shows a list of banners as slides in a SliderLayout. bind passes a non-null list to showBanners,
 * which rebuilds every slide and gives each one a BannerClickListener carrying that banner's
 * index. clear stops auto-cycling and empties the slider. setPadding adjusts the slider's padding.
 * clear, setPadding and showBanners do nothing when the layout has no slider view.
 */
package com.bralerix.plugin.kika.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daimajia.slider.library.SliderLayout;
import com.emoji.ikeyboard.theme.palm.R;
import com.bralerix.plugin.kika.model.app.Banner;
import com.bralerix.plugin.kika.banner.BannerSliderView;

import java.util.List;

public class BannerSliderHolder extends RecyclerView.ViewHolder {

    public SliderLayout slider;

    public BannerSliderHolder(View itemView) {
        super(itemView);

        slider = (SliderLayout) itemView.findViewById(R.id.slider_layout);
    }

    public static View inflate(final LayoutInflater inflater, final ViewGroup parent) {
        return inflater.inflate(R.layout.home_item_slider, parent, false);
    }

    public static BannerSliderHolder create(final LayoutInflater inflater, final ViewGroup parent) {

        return new BannerSliderHolder(inflate(inflater, parent));
    }

    private void showBanners(List<Banner> banners) {

        // A null or empty list returns before anything is removed, so the slides from the last
        // bind stay on screen.
        if (null == slider || null == banners || banners.size() == 0) return;

        // Old slides are removed first so that rebinding a recycled holder replaces them instead
        // of appending to them.
        slider.removeAllSliders();
        slider.setVisibility(View.VISIBLE);

        for (int i = 0; i < banners.size(); i++) {

            BannerSliderView sliderView = new BannerSliderView(itemView.getContext());

            Banner banner = banners.get(i);
            sliderView.setImageUrl(banners.get(i).bannerPic);

            // The loop index goes to the click listener, so a tap on the third banner opens its
            // detail with position 2.
            sliderView.setOnSliderClickListener(new BannerClickListener(this, sliderView, banner, i));
            slider.addSlider(sliderView);
        }
    }

    public void clear() {

        if (null != slider) {

            slider.stopAutoCycle();
            slider.removeAllSliders();
        }
    }

    public void setPadding(int left, int top, int right, int bottom) {

        if (slider != null) {

            slider.setPadding(left, top, right, bottom);
        }
    }

    public void bind(List<Banner> banners) {

        if (null != banners) {

            showBanners(banners);
        }
    }
}
