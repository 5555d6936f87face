/*
 * Slider click callback for home slider holders: it opens the tapped item through the adapter's
 * shared openItem rules, then reports a home slider event with the item's name.
 */
package com.bralerix.plugin.kika.ui.home;

import android.content.Context;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.bralerix.plugin.kika.model.app.Item;
import com.bralerix.plugin.kika.ui.holder.SliderItemClickCallback;
import com.bralerix.plugin.stats.StatReporter;

class HomeSliderListener implements SliderItemClickCallback {
        final HomeItemAdapter adapter;
        final Context context;

    HomeSliderListener(HomeItemAdapter adapter, Context context) {
        this.adapter = adapter;
        this.context = context;
    }

    @Override
        public void onSliderItemClick(BaseSliderView slider, Item item) {
            adapter.openItem(context, item);
            // The event is reported even when openItem started nothing, for example for an item
            // whose URI is null.
            StatReporter.reportWithExtra(context, "home", "slider", "item", "n", item.name);
        }
    }
