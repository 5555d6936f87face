/*
 * Slider item for a banner: setImageUrl stores the URL in the base slider and returns this for
 * chaining, and getView builds a new centre-cropped ImageView on every call.
 */
package com.bralerix.plugin.kika.banner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;

/**
 * One slide that shows a single image; a tap on it goes to the slide's click listener.
 */
public class BannerSliderView extends BaseSliderView {

    public BannerSliderView(Context context) {
        super(context);
    }

    public BannerSliderView setImageUrl(String url) {
        image(url);
        return this;
    }

    @Override
    public View getView() {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The base class loads the stored image into this view and wires the tap, with the same
        // ImageView serving as image target and click area.
        bindEventAndShow(imageView, imageView);
        return imageView;
    }
}
