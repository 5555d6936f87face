/*
 * Opens each store screen with the intent its createIntent builds, or with a plain intent, runs it
 * through setup, and waits on the main looper until the server's content shows. Tests that need
 * other data read the served catalogue as JSON through the ServerData rule, change it with Gson,
 * and serve the new text. A test can do this before opening a screen or while it is open, which
 * lets a failed request succeed on Retry. The h1600dp qualifier gives a tall screen, so more rows
 * are laid out at once.
 */
package com.bralerix.plugin.kika.ui;

import static com.bralerix.plugin.kika.StoreTestKit.clickText;
import static com.bralerix.plugin.kika.StoreTestKit.findText;
import static com.bralerix.plugin.kika.StoreTestKit.waitFor;
import static com.bralerix.plugin.kika.StoreTestKit.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.bralerix.plugin.kika.model.app.Designer;
import com.bralerix.plugin.kika.model.app.Item;
import com.emoji.ikeyboard.theme.palm.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.ServerData;
import stubserver.StoreServerRunner;

/**
 * The store's own screens, each opened the way the store opens it, against the replacement server.
 */
@RunWith(StoreServerRunner.class)
@Config(qualifiers = "h1600dp")
public class StoreActivitiesTest {

    @Rule
    public ServerData serverData = new ServerData();

    /**
     * setup runs create, start and resume and makes the window visible, so findText can see the
     * screen's views.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The decor view root also covers the toolbar and any empty or error views.
     */
    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /**
     * Only the key and the name are set; the designer page loads the rest from the server by key.
     */
    private static Designer designer(String key) {
        Designer designer = new Designer();
        designer.key = key;
        designer.name = key;
        return designer;
    }

    @Test
    public void categoryShowsItsThemes() {
        // createIntent carries the category key and the title, and the title becomes the activity
        // title.
        CategoryThemesActivity activity = open(CategoryThemesActivity.class,
                CategoryThemesActivity.createIntent(RuntimeEnvironment.getApplication(), "c_dark", "Dark"));
        waitForText(root(activity), "Neon Night");
        // Both themes come in the same reply, so once one is shown the other is checked without
        // waiting.
        assertTrue(findText(root(activity), "Kitty Paws") != null);
        assertEquals("Dark", activity.getTitle().toString());
    }

    @Test
    public void categoryWithoutThemesSaysSo() throws Exception {
        JsonObject catalogue = JsonParser.parseString(serverData.catalogue()).getAsJsonObject();
        // A category with only a key, which no theme lists, so the server returns it with no
        // themes.
        JsonObject category = new JsonObject();
        category.addProperty("key", "c_none");
        catalogue.getAsJsonArray("categories").add(category);
        serverData.serve(catalogue.toString());
        CategoryThemesActivity activity = open(CategoryThemesActivity.class,
                CategoryThemesActivity.createIntent(RuntimeEnvironment.getApplication(), "c_none", "None"));
        waitForText(root(activity), "Nothing here yet");
        // The empty view's progress bar is hidden once the empty answer arrives, so the message
        // does not sit beside a spinner.
        assertEquals(View.GONE, activity.recyclerView.getEmptyView().findViewById(R.id.progress_bar).getVisibility());
    }

    @Test
    public void unknownCategoryShowsErrorAndRetryLoadsAgain() throws Exception {
        CategoryThemesActivity activity = open(CategoryThemesActivity.class,
                CategoryThemesActivity.createIntent(RuntimeEnvironment.getApplication(), "nope", "Nope"));
        // With an unknown key the server's error message is shown on the screen, along with Retry.
        waitForText(root(activity), "unknown category key: nope");
        // the server has the category by the time Retry is tapped
        JsonObject catalogue = JsonParser.parseString(serverData.catalogue()).getAsJsonObject();
        JsonObject category = new JsonObject();
        category.addProperty("key", "nope");
        catalogue.getAsJsonArray("categories").add(category);
        // The theme at index 3 also gets "nope" in its categories, so the new category lists that
        // one theme, which the retry should then show.
        catalogue.getAsJsonArray("themes").get(3).getAsJsonObject().getAsJsonArray("categories").add("nope");
        serverData.serve(catalogue.toString());
        // Retry sends a new request, and that request reads the changed catalogue.
        clickText(root(activity), "Retry");
        waitForText(root(activity), "Ocean Drift");
    }

    @Test
    public void themeDetailLoadsDownloadsAndLeaves() {
        // An Item with only a key; the detail screen fetches the rest, including the author line,
        // from the server.
        Item item = new Item();
        item.key = "t_pink";
        ThemeDetailActivity activity = open(ThemeDetailActivity.class,
                ThemeDetailActivity.createIntent(RuntimeEnvironment.getApplication(), item));
        waitForText(root(activity), "By Anna Lind");
        // The download button starts an intent carrying a link as its data, and then the screen
        // finishes.
        activity.findViewById(R.id.button_download).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.theme.pink",
                shadowOf(activity).getNextStartedActivity().getDataString());
        // Finishing is not immediate, so the test waits while the looper runs.
        waitFor(activity::isFinishing);
    }

    @Test
    public void themeDetailDraggedDownFinishes() {
        Item item = new Item();
        item.key = "t_neon";
        ThemeDetailActivity activity = open(ThemeDetailActivity.class,
                ThemeDetailActivity.createIntent(RuntimeEnvironment.getApplication(), item));
        // layout_main takes the drag gesture that closes the screen.
        View swipe = activity.findViewById(R.id.layout_main);
        long t = SystemClock.uptimeMillis();
        // Drags straight down at x 100 from y 100 to 1200 in 60-pixel steps, with each move's time
        // equal to t plus its y, so time moves forward with the finger.
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 120; y <= 1200; y += 60) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 1300, MotionEvent.ACTION_UP, 100, 1200, 0));
        // The release alone does not finish the screen; the finish comes only later, while waitFor
        // runs the looper.
        assertFalse(activity.isFinishing());
        waitFor(activity::isFinishing);
    }

    @Test
    public void designerPageShowsProfileThemesAndLink() {
        DesignerActivity activity = open(DesignerActivity.class,
                DesignerActivity.createIntent(RuntimeEnvironment.getApplication(), designer("d_boris")));
        // Both the designer's themes and the profile text arrive from the server for key d_boris.
        waitForText(root(activity), "Ocean Drift");
        waitForText(root(activity), "Dark keyboards that glow.");
        // The profile link is tapped and opened as the data of a started intent.
        clickText(root(activity), "http://designers.example/boris");
        assertEquals("http://designers.example/boris", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void unknownDesignerShowsErrorAndRetry() {
        DesignerActivity activity = open(DesignerActivity.class,
                DesignerActivity.createIntent(RuntimeEnvironment.getApplication(), designer("nope")));
        // With an unknown key the server's error message is shown on the page.
        waitForText(root(activity), "unknown designer key: nope");
        clickText(root(activity), "Retry");
        // Retry shows the progress bar at once, before any reply arrives.
        assertTrue(activity.findViewById(R.id.progress_bar).isShown());
        // The server still does not know the key, so the same error comes back.
        waitForText(root(activity), "unknown designer key: nope");
    }

    @Test
    public void designersListShowsEachDesignerWithThemes() {
        DesignersActivity activity = open(DesignersActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DesignersActivity.class));
        // The list shows each designer along with their themes, so a theme title appears on the
        // same page as the names.
        waitForText(root(activity), "Boris Kahn");
        assertTrue(findText(root(activity), "Anna Lind") != null);
        assertTrue(findText(root(activity), "Kitty Paws") != null);
    }
}
