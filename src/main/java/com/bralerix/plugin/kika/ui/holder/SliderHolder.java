/*
 * Shows a layout entry's items as slides in a SliderLayout. bind passes the entry's items to
 * showSlides, which rebuilds every slide and gives each one a SliderItemClickListener holding that
 * item. Taps reach the callback set through setSliderListener. clear stops auto-cycling and
 * empties the slider, and startAutoCycle starts it.
 */
package com.bralerix.plugin.kika.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daimajia.slider.library.SliderLayout;
import com.emoji.ikeyboard.theme.palm.R;
import com.bralerix.plugin.kika.model.LayoutItemEntry;
import com.bralerix.plugin.kika.model.app.Item;
import com.bralerix.plugin.kika.banner.BannerSliderView;

import java.util.List;

public class SliderHolder extends BaseItemHolder {

    public SliderLayout slider;
    /**
     * Read at click time by SliderItemClickListener; while it is null, taps on slides are ignored.
     */
    SliderItemClickCallback sliderListener;

    public SliderHolder(View itemView) {
        super(itemView);

        slider = (SliderLayout) itemView.findViewById(R.id.slider_layout);
    }

    public static View inflate(final LayoutInflater inflater, final ViewGroup parent, final int viewType) {
        // Uses the same home_item_slider layout as BannerSliderHolder, whatever the view type.
        return inflater.inflate(R.layout.home_item_slider, parent, false);
    }

    public static SliderHolder create(final LayoutInflater inflater, final ViewGroup parent, final int viewType) {

        return new SliderHolder(inflate(inflater, parent, viewType));
    }

    private void showSlides(List<Item> items) {

        // A null or empty list returns early, leaving the slides from the last bind in place.
        if (null == slider || null == items || items.size() == 0) return;

        // Old slides are removed first so that rebinding a recycled holder replaces them.
        slider.removeAllSliders();
        slider.setVisibility(View.VISIBLE);

        for (int i = 0; i < items.size(); i++) {

            BannerSliderView sliderView = new BannerSliderView(itemView.getContext());

            Item item = items.get(i);
            sliderView.setImageUrl(item.image);

            // Each listener keeps its own item and slide view, so a tap reports the item of that
            // slide.
            sliderView.setOnSliderClickListener(new SliderItemClickListener(this, sliderView, item));
            slider.addSlider(sliderView);
        }
    }

    public void clear() {

        if (null != slider) {

            slider.stopAutoCycle();
            slider.removeAllSliders();
        }
    }

    @Override
    public void bind(LayoutItemEntry entry) {

        // A null entry leaves the slider as it was.
        if (null != entry) {

            showSlides(entry.getItems());
        }
    }

    public void setSliderListener(SliderItemClickCallback listener) {
        sliderListener = listener;
    }

    public void startAutoCycle() {
        slider.startAutoCycle();
    }
}
