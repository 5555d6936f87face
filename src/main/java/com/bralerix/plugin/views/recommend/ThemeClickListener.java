/*
 * Click handler for a theme cell that opens the store page for that theme's package and logs the
 * click. The theme index is the holder's current adapter position minus the adapter's headerCount,
 * so it follows any shift caused by inserting the ad. Themes with an empty package name do
 * nothing.
 */
package com.bralerix.plugin.views.recommend;

import android.text.TextUtils;
import android.view.View;

import com.bralerix.plugin.ads.AppUtils;
import com.bralerix.plugin.model.Theme;
import com.smartcross.app.Analytics;

import java.util.HashMap;

class ThemeClickListener implements View.OnClickListener {
    final ThemeViewHolder viewHolder;
    final RecommendAdapter adapter;

    ThemeClickListener(ThemeViewHolder viewHolder, RecommendAdapter adapter) {
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Theme theme = viewHolder.adapter.themes.get(viewHolder.getAdapterPosition() - viewHolder.adapter.headerCount);
        if(!TextUtils.isEmpty(theme.packageName)) {
            AppUtils.openMarketPage(viewHolder.adapter.context, theme.packageName);
            HashMap<String, String> params = new HashMap<>();
            // item_id is the adapter position plus one, so it counts the header and ad rows too.
            params.put("item_id", String.valueOf(viewHolder.getAdapterPosition() + 1));
            Analytics.logEvent(viewHolder.adapter.context, "plugin_apk", "guess_click", params);
        }
    }
}
