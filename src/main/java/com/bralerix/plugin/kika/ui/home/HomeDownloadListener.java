/*
 * Click callback for single-item home cards: an item with a package name opens its download URL
 * through PackageUtils, any other item opens the sticker detail screen, and every click is
 * reported as a home download event with the item's name.
 */
package com.bralerix.plugin.kika.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;

import com.bralerix.plugin.kika.model.app.Item;
import com.bralerix.plugin.kika.ui.StickerOnlineDetailActivity;
import com.bralerix.plugin.kika.ui.holder.ItemClickCallback;
import com.bralerix.plugin.kika.utils.PackageUtils;
import com.bralerix.plugin.stats.StatReporter;

class HomeDownloadListener implements ItemClickCallback {
    final HomeItemAdapter adapter;
    final Context context;

    HomeDownloadListener(HomeItemAdapter adapter, Context context) {
        this.adapter = adapter;
        this.context = context;
    }

    @Override
        public void onItemClick(View itemView, Item item) {
            if (!TextUtils.isEmpty(item.pkgName)) {
                PackageUtils.openDownloadUrl(context, item.downloadUrl);
            }  else {
                // The cast means the adapter's holders must be bound in an Activity context; any
                // other Context throws here.
                Intent intent = StickerOnlineDetailActivity.createIntent(context, item);
                ActivityCompat.startActivity((Activity) context, intent, null);
            }
            StatReporter.reportWithExtra(context, "home", "download", "item", "n", item.name);
        }
    }
