/*
 * Opens StickerOnlineDetailActivity for sticker key s_hearts, taps its download button, and
 * follows the download through the activity's views, the file on disk, StickerCache and
 * DownloadTable. The first test lets the store server send the zip. The second points the
 * sticker's zip_package at its own HttpServer, which queues requests unanswered. That lets the
 * test start the application again in the middle of a download and then answer the request made by
 * the restored download. The files are compared byte for byte with the zip in the project's server
 * data folder.
 */
package com.bralerix.plugin.kika.ui;

import static com.bralerix.plugin.kika.StoreTestKit.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.bralerix.plugin.kika.download.DownloadTable;
import com.bralerix.plugin.kika.model.app.Sticker;
import com.bralerix.plugin.kika.sticker.StickerCache;
import com.emoji.ikeyboard.theme.palm.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import stubserver.ServerData;
import stubserver.StoreServer;

/**
 * The detail screen downloads a channel-1 sticker (one zip) from the store server; and
 * a download under way when the process ends is restored at the next start.
 */
@RunWith(RobolectricTestRunner.class)
public class StickerOnlineDetailDownloadTest {

    @Rule
    public ServerData serverData = new ServerData();

    private static StickerOnlineDetailActivity openHeartsDetail() {
        // This class runs under the plain Robolectric runner, so it starts the store server
        // itself.
        StoreServer.ensureStarted();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StickerOnlineDetailActivity.class)
                .putExtra("key_item", "s_hearts");
        StickerOnlineDetailActivity activity =
                Robolectric.buildActivity(StickerOnlineDetailActivity.class, intent).setup().get();
        // The screen loads the sticker by key from the server; sticker stays null until that reply
        // is handled.
        waitFor(() -> activity.sticker != null);
        return activity;
    }

    private static byte[] heartsZip() throws Exception {
        // The path is relative, so it resolves from the test run's working directory.
        return Files.readAllBytes(Paths.get("stubs/server/data/files/s_hearts.zip"));
    }

    /** The sticker as the cache keeps it, with its local path. */
    private static Sticker cached(Sticker sticker) {
        // Reads the cache again; contains and indexOf match through Sticker.equals, and the
        // instance returned is the cache's own, which carries the local path.
        List<Sticker> cached = StickerCache.getInstance().loadStickers();
        assertTrue(cached.contains(sticker));
        return cached.get(cached.indexOf(sticker));
    }

    @Test
    public void downloadButtonFetchesZipThenShowsDownloaded() throws Exception {
        StickerOnlineDetailActivity activity = openHeartsDetail();

        // The click shows the progress layout at once, before any byte arrives.
        activity.findViewById(R.id.btn_download).performClick();
        assertEquals(View.VISIBLE, activity.downloadLayout.getVisibility());
        // The downloaded button appears only when the download has ended.
        waitFor(() -> activity.downloadedButton.getVisibility() == View.VISIBLE);

        assertEquals("100%", activity.percentText.getText().toString());
        // The progress layout is hidden again once the download is complete.
        assertEquals(View.GONE, activity.downloadLayout.getVisibility());
        assertArrayEquals(heartsZip(), Files.readAllBytes(new File(activity.sticker.localPath).toPath()));
        // Kept in preferences: a fresh read after the download still lists it, with its path.
        assertTrue(cached(activity.sticker).hasDownload);
    }

    @Test
    public void downloadUnderWayWhenTheProcessEndsIsRestoredAtTheNextStart() throws Exception {
        // the sticker's zip comes from a server that answers only when the test lets it
        BlockingQueue<HttpExchange> requests = new LinkedBlockingQueue<>();
        // Port 0 lets the system choose a free port; zipUrl reads it back.
        HttpServer slow = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        slow.setExecutor(Executors.newCachedThreadPool());
        // The handler only queues the exchange and answers nothing, so each download stays under
        // way until the test replies.
        slow.createContext("/", requests::add);
        slow.start();
        try {
            String zipUrl = "http://127.0.0.1:" + slow.getAddress().getPort() + "/s_hearts.zip";
            JsonObject catalogue = JsonParser.parseString(serverData.catalogue()).getAsJsonObject();
            // Rewrites the zip_package of the catalogue's first sticker and serves the result, so
            // the detail screen downloads from the slow server.
            catalogue.getAsJsonArray("stickers").get(0).getAsJsonObject().addProperty("zip_package", zipUrl);
            serverData.serve(catalogue.toString());
            StickerOnlineDetailActivity before = openHeartsDetail();
            before.findViewById(R.id.btn_download).performClick();
            // the process ends before the answer: a new one starts
            HttpExchange lost = requests.poll(10, TimeUnit.SECONDS);
            // Running onCreate again runs the app's start, which restores the unfinished download.
            RuntimeEnvironment.getApplication().onCreate();
            StickerOnlineDetailActivity detail = openHeartsDetail();
            // The new screen shows progress rather than the download button because the restored
            // download is already running.
            assertEquals(View.VISIBLE, detail.downloadLayout.getVisibility());
            assertEquals(View.GONE, detail.downloadButton.getVisibility());

            // The second request comes from the restored download.
            HttpExchange restored = requests.poll(10, TimeUnit.SECONDS);
            byte[] zip = heartsZip();
            // The restored download gets the real zip bytes, so the file on disk can be compared
            // with them.
            restored.sendResponseHeaders(200, zip.length);
            try (OutputStream out = restored.getResponseBody()) {
                out.write(zip);
            }
            waitFor(() -> detail.downloadedButton.getVisibility() == View.VISIBLE);
            assertEquals("100%", detail.percentText.getText().toString());
            assertArrayEquals(zip, Files.readAllBytes(Paths.get(cached(detail.sticker).localPath)));
            // a finished download is not restored again
            assertTrue(DownloadTable.getInstance().loadAll().isEmpty());

            // the ended process's request, which nothing reads any more, fails without a trace
            lost.sendResponseHeaders(503, -1);
            lost.close();
            waitFor(() -> before.downloadButton.getVisibility() == View.VISIBLE);
        } finally {
            // Stopping in finally releases the server's threads even when an assertion fails.
            slow.stop(0);
        }
    }
}
