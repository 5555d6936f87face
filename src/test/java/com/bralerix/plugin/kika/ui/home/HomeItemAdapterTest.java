/*
 * Checks where HomeItemAdapter.openItem sends a tapped item. open builds an Item with a fixed key
 * and download URL, calls openItem with a real Robolectric activity, and returns the next activity
 * intent that was started, or null when none was. Each assertion then reads that intent's target
 * class or its data URI.
 */
package com.bralerix.plugin.kika.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.bralerix.plugin.kika.model.app.Item;
import com.bralerix.plugin.kika.ui.CategoryThemesActivity;
import com.bralerix.plugin.kika.ui.StickerOnlineDetailActivity;
import com.bralerix.plugin.kika.ui.ThemeDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Where a tap on a home item leads, by the scheme and path of its link.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeItemAdapterTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private Intent open(String url, String pkgName) {
        Item item = new Item();
        item.key = "k";
        item.url = url;
        item.pkgName = pkgName;
        // The download URL is always set, so only the case with a package name can show when it
        // takes the place of the link.
        item.downloadUrl = "https://store.example/download";
        new HomeItemAdapter().openItem(activity, item);
        // getNextStartedActivity consumes the intent it returns, so each open call sees only its
        // own start, and null means this call started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void itemLinksRouteBySchemeAndPath() {
        assertEquals(CategoryThemesActivity.class.getName(), screen(open("app://store/categories", null)));
        assertEquals(ThemeDetailActivity.class.getName(), screen(open("app://store/themes", null)));
        assertEquals(StickerOnlineDetailActivity.class.getName(), screen(open("app://store/resource/sticker", null)));
        // An app link whose resource path is not sticker starts no activity.
        assertNull(open("app://store/resource/other", null));
        assertEquals("http://web.example/page", open("http://web.example/page", null).getDataString());
        // An https link with a package name opens the item's download URL, while the same kind of
        // link without one opens the link itself, as with the http page above.
        assertEquals("https://store.example/download", open("https://web.example/app", "com.example.app").getDataString());
        // An https link whose path is /sticker goes to the sticker detail screen rather than
        // opening as a web page.
        assertEquals(StickerOnlineDetailActivity.class.getName(), screen(open("https://web.example/sticker", null)));
    }
}
