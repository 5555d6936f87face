/*
 * Forwards a slide tap to the holder's slider callback with the slide view and its Item. The
 * callback is looked up at click time, so one set after binding still receives it, and nothing
 * happens while it is null.
 */
package com.bralerix.plugin.kika.ui.holder;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.bralerix.plugin.kika.model.app.Item;
import com.bralerix.plugin.kika.banner.BannerSliderView;

class SliderItemClickListener implements BaseSliderView.OnSliderClickListener {

    final SliderHolder holder;
    final Item item;
    final BannerSliderView view;

    SliderItemClickListener(SliderHolder holder, BannerSliderView sliderView, Item item) {

        this.holder = holder;
        view = sliderView;
        this.item = item;
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {

        if (null != holder.sliderListener) {

            // Passes the BannerSliderView captured at bind time rather than the slider argument.
            holder.sliderListener.onSliderItemClick(view, item);
        }
    }
}
