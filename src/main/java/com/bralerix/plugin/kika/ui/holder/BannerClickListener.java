/*
 * Handles a tap on one banner slide. It opens the detail page addressed by the banner's jump
 * target, passing the slide's index, then reports a statistics event that carries the banner name.
 */
package com.bralerix.plugin.kika.ui.holder;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.bralerix.plugin.kika.model.app.Banner;
import com.bralerix.plugin.kika.sticker.StickerNavigator;
import com.bralerix.plugin.kika.banner.BannerSliderView;
import com.bralerix.plugin.stats.StatReporter;

class BannerClickListener implements BaseSliderView.OnSliderClickListener {
    final BannerSliderHolder holder;
    final Banner banner;
    final BannerSliderView view;
    final int position;

    BannerClickListener(BannerSliderHolder holder, BannerSliderView sliderView, Banner banner, int position) {

        this.holder = holder;
        view = sliderView;
        this.banner = banner;
        this.position = position;
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {

        // The context comes from the slide view itself, so the click does not depend on the
        // holder.
        StickerNavigator.openDetailByKey(view.getContext(), banner.jumpTarget, position);
        StatReporter.reportWithExtra(view.getContext(), "sticker_recommend", "banner", "item", "name", banner.bannerName);
    }
}
