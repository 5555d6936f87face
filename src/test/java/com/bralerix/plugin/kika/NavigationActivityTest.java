/*
 * Drives NavigationActivity through its tab pager against the server started by StoreServerRunner.
 * The h1600dp qualifier gives a tall screen, so the lists lay out more rows at once. Each test
 * picks a tab and waits through StoreTestKit until the server's content is shown. It then taps a
 * row and reads the intent the activity started from Robolectric's record of started activities. A
 * tab can be switched through either the TabLayout or the ViewPager, and the toolbar title and
 * app-bar colour follow whichever page is selected.
 */
package com.bralerix.plugin.kika;

import static com.bralerix.plugin.kika.StoreTestKit.clickText;
import static com.bralerix.plugin.kika.StoreTestKit.waitFor;
import static com.bralerix.plugin.kika.StoreTestKit.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.bralerix.plugin.kika.ui.CategoryThemesActivity;
import com.bralerix.plugin.kika.ui.StickerOnlineDetailActivity;
import com.bralerix.plugin.kika.ui.ThemeDetailActivity;
import com.bralerix.plugin.kika.ui.fragment.ThemeTabFragment;
import com.emoji.ikeyboard.theme.palm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import stubserver.StoreServerRunner;

/**
 * The store from its start: the five tabs and what each shows from the replacement server.
 */
@RunWith(StoreServerRunner.class)
@Config(qualifiers = "h1600dp")
public class NavigationActivityTest {

    /**
     * Rebuilt before every test; root is the decor view, so text searches cover the toolbar and
     * every page that is attached.
     */
    private NavigationActivity activity;
    private View root;

    @Before
    public void start() {
        // setup runs create, start and resume and makes the window visible, which findText's
        // isShown check needs.
        activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        root = activity.getWindow().getDecorView();
    }

    /** Moves straight to the page, so that the pages further than one away are let go. */
    private void showTab(int position) {
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(position, false);
    }

    private Intent nextStarted() {
        // Robolectric removes and returns the earliest start not yet read, so two calls in one
        // test see the started activities in order.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Fails here, with a clear message, when a tap started nothing, rather than with a
        // NullPointerException further on.
        assertNotNull(intent);
        return intent;
    }

    @Test
    public void tabsRecolourAndRetitleTheBar() {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(3).select();
        // Selecting TabLayout index 3 titles the bar "Stickers", so index 3 is the stickers page.
        assertEquals("Stickers", toolbar.getTitle().toString());
        // This switch goes through the ViewPager instead of the TabLayout, which shows that the
        // pager alone also drives the bar.
        showTab(2);
        assertEquals("Emoji", toolbar.getTitle().toString());
        // The app bar's background must be a ColorDrawable, or the cast fails before the colour is
        // compared.
        assertEquals(ContextCompat.getColor(activity, R.color.primary_color_emoji),
                ((ColorDrawable) activity.findViewById(R.id.app_bar).getBackground()).getColor());
    }

    @Test
    public void homeRowsOpenTheirScreens() {
        // The home page shows first, and its rows come from server replies on other threads, so
        // the test waits for a section title before tapping anything.
        waitForText(root, "Popular themes");
        // clickText climbs from the title text to the clickable card that holds it.
        clickText(root, "Kitty Paws");
        Intent intent = nextStarted();
        assertEquals(ThemeDetailActivity.class.getName(), intent.getComponent().getClassName());
        // findText returns the first match in depth-first view order, so with several "More" links
        // the first section's link is tapped; here that is category c_cute.
        clickText(root, "More");
        intent = nextStarted();
        assertEquals(CategoryThemesActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("c_cute", intent.getStringExtra("key_category_key"));
    }

    @Test
    public void themeTabShowsTheSections() {
        // Page 1 holds the themes, and its sections live inside a child fragment of
        // ThemeTabFragment, so the search runs in that child's view instead of the root.
        showTab(1);
        waitFor(() -> {
            // The fragments are read again on every round because the page and its child are
            // created only after a reply; until then the check returns false.
            for (Fragment tab : activity.getSupportFragmentManager().getFragments()) {
                if (tab instanceof ThemeTabFragment && tab.getChildFragmentManager().getFragments().size() > 0) {
                    View list = tab.getChildFragmentManager().getFragments().get(0).getView();
                    return StoreTestKit.findText(list, "Featured") != null;
                }
            }
            return false;
        });
    }

    @Test
    public void emojiTapOpensItsLink() {
        // Page 2 is emoji; a tap on an emoji row starts an intent that carries a link as its data,
        // not another store screen.
        showTab(2);
        waitForText(root, "Emoji Pro");
        clickText(root, "Emoji Pro");
        assertEquals("https://play.google.com/store/apps/details?id=com.example.emoji.pro",
                nextStarted().getDataString());
    }

    @Test
    public void stickerCardOpensItsDetail() {
        // Page 3 is stickers; the card's intent carries the sticker itself as a parcelable under
        // "sticker_data".
        showTab(3);
        waitForText(root, "Stars");
        clickText(root, "Stars");
        Intent intent = nextStarted();
        assertEquals(StickerOnlineDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertNotNull(intent.getParcelableExtra("sticker_data"));
    }

    @Test
    public void soundTapOpensItsLink() {
        // Page 4 is sounds; like emoji, a tap starts an intent whose data is a link.
        showTab(4);
        waitForText(root, "Sound Drum");
        clickText(root, "Sound Drum");
        assertEquals("https://play.google.com/store/apps/details?id=com.example.sound.drum",
                nextStarted().getDataString());
    }
}
