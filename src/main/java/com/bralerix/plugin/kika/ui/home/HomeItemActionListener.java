/*
 * Listener given to each BaseItemHolder on the home feed. Clicks on layout entries parse the
 * entry's URL: app URLs whose first path segment is categories open the category themes screen,
 * http URLs open a viewer, and the click is reported according to the view's class. Card clicks go
 * to the adapter's openItem and are reported as home card events.
 */
package com.bralerix.plugin.kika.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;

import com.bralerix.plugin.kika.model.LayoutItemEntry;
import com.bralerix.plugin.kika.model.app.Item;
import com.bralerix.plugin.kika.ui.CategoryThemesActivity;
import com.bralerix.plugin.kika.ui.holder.ItemListener;
import com.bralerix.plugin.stats.StatReporter;

import java.util.List;

class HomeItemActionListener implements ItemListener {
    final HomeItemAdapter adapter;
    final Context context;

    HomeItemActionListener(HomeItemAdapter adapter, Context context) {
        this.adapter = adapter;
        this.context = context;
    }
        @Override
        public void onModelClick(View v, LayoutItemEntry item) {
            // An entry with a null or empty URL does nothing and is not reported.
            if (!TextUtils.isEmpty(item.getUrl())) {
                Uri uri = Uri.parse(item.getUrl());
                String scheme = uri.getScheme();
                if (TextUtils.isEmpty(scheme)) {
                    // A URL without a scheme, such as a bare path, is dropped before it is
                    // reported.
                    return;
                }
                Intent intent = null;
                if ("app".equals(scheme)) {
                    List<String> path = uri.getPathSegments();
                    if (path.size() == 0) {
                        return;
                    }
                    if (path.get(0).equalsIgnoreCase("categories")) {
                        intent = CategoryThemesActivity.createIntent(context, item.getKey(), item.getTitle());
                    }
                } else if ("http".equals(scheme)) {
                    intent = new Intent(Intent.ACTION_VIEW, uri);
                }

                // Other schemes and other app paths leave intent null, so nothing opens, but the
                // click is still reported below.
                if (intent != null) {
                    ActivityCompat.startActivity((Activity) context, intent, null);
                }
                // The view class picks the event label: a text view is reported as more, an image
                // view as banner, and any other view is not reported.
                if (v instanceof AppCompatTextView) {
                    StatReporter.reportWithExtra(context, "home", "more", "item", "n", item.getUrl());
                } else if (v instanceof AppCompatImageView) {
                    StatReporter.reportWithExtra(context, "home", "banner", "item", "n", item.getUrl());
                }
            }
        }
    @Override
    public void onItemClick(View itemView, Item item) {
        adapter.openItem(context, item);
        StatReporter.reportWithExtra(context, "home", "card", "item", "n", item.name);
    }
}
