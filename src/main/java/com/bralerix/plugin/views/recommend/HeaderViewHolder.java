/*
 * Top row of the recommendation grid, holding an activate button and a more-themes link. Both
 * clicks go to onClick, which reads the context, action listener and flags from the shared
 * adapter. Activating runs the adapter's PluginAction and logs an event, but only when a listener
 * is set. The more-themes link opens NavigationActivity, then shows an ad through either the
 * Facebook native path or the interstitial path depending on AdConfig.useFacebookAds, storing the
 * returned value in MainActivity.adShownFlag, and logs a click event.
 */
package com.bralerix.plugin.views.recommend;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.emoji.ikeyboard.theme.palm.R;
import com.bralerix.plugin.activities.MainActivity;
import com.bralerix.plugin.ads.InterstitialAds;
import com.bralerix.plugin.ads.NativeAds;
import com.bralerix.plugin.kika.NavigationActivity;
import com.bralerix.plugin.kika.util.AdConfig;
import com.smartcross.app.Analytics;

public class HeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    final RecommendAdapter adapter;

    public HeaderViewHolder(RecommendAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;
        Button activeButton = (Button) v.findViewById(R.id.btn_active);
        activeButton.setText(R.string.activate);
        TextView moreTheme = (TextView) v.findViewById(R.id.btn_more_theme);

        activeButton.setOnClickListener(this);
        moreTheme.setOnClickListener(this);

        // Banner setup through the adapter runs only while showAds is false.
        if (!adapter.showAds) {
            adapter.loadAdView(v);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_active:
                // Without a listener, the click does nothing and no event is logged.
                if (adapter.actionListener != null) {
                    adapter.actionListener.execute(adapter.context);
                    Analytics.logEvent(adapter.context, "plugin_apk", "active_click");
                }
                break;
            case R.id.btn_more_theme:
                // The activity is started before the ad call, so the ad attempt follows the
                // navigation.
                Intent intent = new Intent(adapter.context, NavigationActivity.class);
                adapter.context.startActivity(intent);
                if (AdConfig.useFacebookAds) {
                    MainActivity.adShownFlag = NativeAds.showNativeAdOrLoad(adapter.context.getString(R.string.fb_banner_ad_unit_id_more), adapter.context);
                } else {
                    MainActivity.adShownFlag = InterstitialAds.showIfReady(adapter.context.getString(R.string.banner_ad_unit_id_more));
                }

                Analytics.logEvent(adapter.context, "plugin_apk", "more_click");
                break;
        }
    }
}
