/*
 * Callback for a tapped slide, given the slide view and the Item it shows.
 */
package com.bralerix.plugin.kika.ui.holder;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.bralerix.plugin.kika.model.app.Item;

public interface SliderItemClickCallback {

    void onSliderItemClick(BaseSliderView slider, Item item);
}
