package com.bralerix.plugin.kika.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.bralerix.plugin.kika.model.app.Sticker;
import com.bralerix.plugin.kika.sticker.StickerCache;
import com.emoji.ikeyboard.theme.palm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StoreServer;

/** Job 20: the detail screen downloads a channel-1 sticker (one zip) from the store server. */
@RunWith(RobolectricTestRunner.class)
public class StickerOnlineDetailDownloadTest {

    @Test
    public void downloadButtonFetchesZipThenShowsDownloaded() throws Exception {
        StoreServer.ensureStarted();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StickerOnlineDetailActivity.class)
                .putExtra("key_item", "s_hearts");
        StickerOnlineDetailActivity activity =
                Robolectric.buildActivity(StickerOnlineDetailActivity.class, intent).setup().get();
        idleUntil(() -> activity.sticker != null);

        activity.findViewById(R.id.btn_download).performClick();
        assertEquals(View.VISIBLE, activity.downloadLayout.getVisibility());
        idleUntil(() -> activity.downloadedButton.getVisibility() == View.VISIBLE);

        assertEquals("100%", activity.percentText.getText().toString());
        assertEquals(View.GONE, activity.downloadLayout.getVisibility());
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/data/files/s_hearts.zip")),
                Files.readAllBytes(new File(activity.sticker.localPath).toPath()));
        // Kept in preferences: a fresh read after the download still lists it, with its path.
        List<Sticker> cached = StickerCache.getInstance().loadStickers();
        assertTrue(cached.contains(activity.sticker));
        assertTrue(cached.get(cached.indexOf(activity.sticker)).hasDownload);
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
