package com.bralerix.plugin.kika.ui.fragment;

import static com.bralerix.plugin.kika.StoreTestKit.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bralerix.plugin.kika.model.app.Sticker;
import com.bralerix.plugin.kika.sticker.StickerCache;
import com.bralerix.plugin.kika.ui.holder.StickerHolder;
import com.emoji.ikeyboard.theme.palm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import stubserver.StoreServer;

/** Job 14: the sticker tab's download button fetches a channel-2 sticker (its previews). */
@RunWith(RobolectricTestRunner.class)
public class StickerListDownloadTest {

    @Test
    public void downloadTapFetchesEveryPreviewIntoTheStickerFolder() throws Exception {
        StoreServer.ensureStarted();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        StickerListFragment fragment = new StickerListFragment();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.recyclerView.getRecyclerView();
        waitFor(() -> holderTitled(list, "Stars") != null);

        StickerHolder holder = holderTitled(list, "Stars");
        holder.actionButton.performClick();
        Sticker stars = new Sticker();
        stars.stickerKey = "s_stars";
        waitFor(() -> StickerCache.getInstance().loadStickers().contains(stars));

        List<Sticker> cached = StickerCache.getInstance().loadStickers();
        File folder = new File(cached.get(cached.indexOf(stars)).localPath);
        String[] names = folder.list();
        Arrays.sort(names);
        assertEquals(Arrays.asList("0_stars_1.png", "1_stars_2.png"), Arrays.asList(names));
        for (String name : names) {
            assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/data/files", name.substring(2))),
                    Files.readAllBytes(new File(folder, name).toPath()));
        }
        assertEquals(View.GONE, holder.progressText.getVisibility());
        assertEquals(View.VISIBLE, holder.actionButton.getVisibility());
        assertEquals(R.drawable.sticker_downloadfinish,
                shadowOf(holder.actionButton.getDrawable()).getCreatedFromResId());
    }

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
