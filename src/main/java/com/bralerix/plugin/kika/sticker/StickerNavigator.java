/*
 * Starts StickerOnlineDetailActivity either with a full Sticker or with only its key. In both
 * cases fromSource is passed under the extra name sticker_index.
 */
package com.bralerix.plugin.kika.sticker;

import android.content.Context;
import android.content.Intent;

import com.bralerix.plugin.kika.model.app.Sticker;
import com.bralerix.plugin.kika.ui.StickerOnlineDetailActivity;

public class StickerNavigator {

    public static void openDetail(Context context, Sticker sticker, int fromSource) {
        Intent intent = new Intent();
        intent.setClass(context, StickerOnlineDetailActivity.class);
        intent.putExtra("sticker_data", sticker);
        intent.putExtra("sticker_index", fromSource);
        context.startActivity(intent);
    }

    public static void openDetailByKey(Context context, String key, int fromSource) {
        Intent intent = new Intent();
        intent.setClass(context, StickerOnlineDetailActivity.class);
        // Sets key_item in place of sticker_data, so only one of the two extras is present on the
        // detail intent.
        intent.putExtra("key_item", key);
        intent.putExtra("sticker_index", fromSource);
        context.startActivity(intent);
    }

}
