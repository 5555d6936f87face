/*
 * Handles the action tap on a home item by opening a download link or the online sticker detail
 * screen, then logging the tap. One instance serves as both the linear and the double action
 * callback.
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
import com.bralerix.plugin.kika.ui.holder.DoubleActionCallback;
import com.bralerix.plugin.kika.ui.holder.LinearActionCallback;
import com.bralerix.plugin.kika.util.DownloadUtils;
import com.bralerix.plugin.stats.StatReporter;

class ItemClickListener implements LinearActionCallback, DoubleActionCallback {
    final HomeItemAdapter owner;
    final Context context;

    ItemClickListener(HomeItemAdapter ref, Context context) {
        owner = ref;
        this.context = context;
    }

    @Override
    public void onAction(View view, Item item) {
        // An item with a package name goes to its download URL; any other item opens the detail
        // screen.
        if (!TextUtils.isEmpty(item.pkgName)) {
            DownloadUtils.openDownloadUrl(context, item.downloadUrl);
        } else {
            Intent intent = StickerOnlineDetailActivity.createIntent(context, item);
            // The context is cast to Activity, so this branch needs an Activity context.
            ActivityCompat.startActivity((Activity) context, intent, null);
        }
        // Logged on both branches, keyed by the item name.
        StatReporter.reportWithExtra(context, "home", "download", "item", "n", item.name);
    }
}
