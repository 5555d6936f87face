/*
 * Tests the sticker and other store list fragments against a stub store server. show starts the
 * server, attaches a fragment to a fresh activity and keeps that activity in the field. loadedRows
 * waits for a list to grow past its starting row count. starsHolder finds the "Stars" row among
 * the list's laid-out children. One test re-creates each list's view and compares row counts; the
 * two download tests tap that row's button and check the sticker cache, the sticker and temp
 * folders and the button's state.
 */
package com.bralerix.plugin.kika.ui.fragment;

import static com.bralerix.plugin.kika.StoreTestKit.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bralerix.plugin.kika.download.DownloadManager;
import com.bralerix.plugin.kika.model.app.Sticker;
import com.bralerix.plugin.kika.sticker.StickerCache;
import com.bralerix.plugin.kika.ui.holder.StickerHolder;
import com.bralerix.plugin.kika.util.FileUtils;
import com.emoji.ikeyboard.theme.palm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import stubserver.StoreServer;

/**
 * The sticker tab's download button fetches a channel-2 sticker (its previews); and the
 * lists of jobs 13 to 15 when their view is made again.
 */
@RunWith(RobolectricTestRunner.class)
public class StickerListDownloadTest {

    /**
     * Set by every show call and used by the fragment transactions that follow, so show must run
     * before them.
     */
    private AppCompatActivity activity;

    /**
     * The server must be running before the fragment's view starts its load. commitNow makes sure
     * the view exists on return, since callers read recyclerView at once.
     */
    private <T extends RecyclerFragment> T show(T fragment) {
        StoreServer.ensureStarted();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** Waits for the load that the fragment's view started, and gives the list's row count. */
    private static int loadedRows(RecyclerFragment fragment) {
        // The count taken before the load finishes is the baseline; a load that adds no rows never
        // satisfies the wait. For example, 0 rows growing to 5 returns 5.
        int empty = fragment.recyclerView.getAdapter().getItemCount();
        waitFor(() -> fragment.recyclerView.getAdapter().getItemCount() > empty);
        return fragment.recyclerView.getAdapter().getItemCount();
    }

    @Test
    public void listsMadeAgainShowEachEntryOnce() {
        for (RecyclerFragment fragment : Arrays.asList(
                new EmojiListFragment(), new StickerListFragment(), new SoundListFragment())) {
            show(fragment);
            int rows = loadedRows(fragment);
            // Detaching and then attaching destroys and re-creates the fragment's view, which
            // loads the list again. If the second load were added to the first, a list of 5 would
            // show 10, and the failure message names the fragment's class.
            activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
            activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
            assertEquals(fragment.getClass().getSimpleName(), rows, loadedRows(fragment));
        }
    }

    private StickerHolder starsHolder() {
        // Only children that are laid out are searched, and rows arrive asynchronously, so the
        // lookup is polled and then repeated to return the holder.
        RecyclerView list = show(new StickerListFragment()).recyclerView.getRecyclerView();
        waitFor(() -> holderTitled(list, "Stars") != null);
        return holderTitled(list, "Stars");
    }

    @Test
    public void downloadTapFetchesEveryPreviewIntoTheStickerFolder() throws Exception {
        StickerHolder holder = starsHolder();
        holder.actionButton.performClick();
        // A Sticker with only stickerKey set is used as a probe for contains and indexOf, so
        // finding the cached entry relies on Sticker equality matching it.
        Sticker stars = new Sticker();
        stars.stickerKey = "s_stars";
        waitFor(() -> StickerCache.getInstance().loadStickers().contains(stars));

        List<Sticker> cached = StickerCache.getInstance().loadStickers();
        File folder = new File(cached.get(cached.indexOf(stars)).localPath);
        String[] names = folder.list();
        // File.list gives no defined order, so the names are sorted before the comparison.
        Arrays.sort(names);
        assertEquals(Arrays.asList("0_stars_1.png", "1_stars_2.png"), Arrays.asList(names));
        for (String name : names) {
            // Each saved name carries a two-character index prefix; substring(2) maps
            // "0_stars_1.png" to the served "stars_1.png", and the bytes must match exactly.
            assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/data/files", name.substring(2))),
                    Files.readAllBytes(new File(folder, name).toPath()));
        }
        // After a finished download the progress text is hidden and the button shows the finish
        // drawable.
        assertEquals(View.GONE, holder.progressText.getVisibility());
        assertEquals(View.VISIBLE, holder.actionButton.getVisibility());
        assertEquals(R.drawable.sticker_downloadfinish,
                shadowOf(holder.actionButton.getDrawable()).getCreatedFromResId());
    }

    /** A sticker folder left from an earlier download is not replaced, and nothing is lost. */
    @Test
    public void downloadThatCannotTakeTheStickerFolderIsNotMarkedDownloaded() throws Exception {
        // Pre-creates the sticker's local folder holding a one-byte file named like the first
        // preview, so the download finds its destination already taken.
        File old = new File(FileUtils.getLocalPath(RuntimeEnvironment.getApplication(), "s_stars"), "0_stars_1.png");
        old.getParentFile().mkdirs();
        Files.write(old.toPath(), new byte[]{1});
        StickerHolder holder = starsHolder();
        holder.actionButton.performClick();
        // Waits for both the task to leave DownloadManager and the progress text to hide, so the
        // assertions see the finished state and not a download still running.
        waitFor(() -> DownloadManager.getInstance().findTask("s_stars") == null
                && holder.progressText.getVisibility() == View.GONE);

        Sticker stars = new Sticker();
        stars.stickerKey = "s_stars";
        assertFalse(StickerCache.getInstance().loadStickers().contains(stars));
        // The button falls back to the store icon instead of the finish drawable.
        assertEquals(R.drawable.ic_generic_store, shadowOf(holder.actionButton.getDrawable()).getCreatedFromResId());
        // Both fetched previews remain in the temp folder, so the download's result is kept.
        assertEquals(2, new File(FileUtils.getTempFolder(RuntimeEnvironment.getApplication(), "s_stars")).list().length);
    }

    /**
     * Checks only attached child views and returns null when no StickerHolder has that exact
     * title, so callers poll it.
     */
    private static StickerHolder holderTitled(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (holder instanceof StickerHolder
                    && title.equals(((StickerHolder) holder).title.getText().toString())) {
                return (StickerHolder) holder;
            }
        }
        return null;
    }
}
