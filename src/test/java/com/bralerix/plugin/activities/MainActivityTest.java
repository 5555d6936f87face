package com.bralerix.plugin.activities;

import static com.bralerix.plugin.kika.StoreTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.bralerix.plugin.ads.NativeAds;
import com.bralerix.plugin.kika.NavigationActivity;
import com.bralerix.plugin.managers.App;
import com.bralerix.plugin.managers.PluginManager;
import com.bralerix.plugin.model.KeyboardInfo;
import com.bralerix.plugin.model.RecommendData;
import com.bralerix.plugin.model.Theme;
import com.bralerix.plugin.resources.ThemeIdTable;
import com.emoji.ikeyboard.theme.palm.R;
import com.smartcross.app.AdPresenter;
import com.smartcross.app.Analytics;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubserver.StoreServer;

/**
 * The home screen as the app starts it: App fetches the recommend data from the replacement
 * server and loads the ad units; MainActivity shows them.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> controller;

    @BeforeClass
    public static void startServer() {
        StoreServer.ensureStarted();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private static App app() {
        return (App) RuntimeEnvironment.getApplication();
    }

    private static void installKeyboard(String pkg, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionCode = versionCode;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(app().getPackageManager()).installPackage(info);
    }

    /**
     * Opens the home screen once App start has fetched the recommend data, which the action of
     * Activate is chosen from, and its ad units have loaded. What the start opened (the full-screen
     * ad) is taken off the list of started activities.
     */
    private MainActivity startHome(Intent intent) {
        waitFor(() -> PluginManager.getInstance().getRecommendData() != null);
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        final MainActivity activity = controller.get();
        // header, the recommend ad and the server's themes
        waitFor(() -> activity.recommendAdapter.getItemCount() > 2);
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    private MainActivity startHome() {
        return startHome(new Intent(app(), MainActivity.class));
    }

    private static View row(MainActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.rv_recommend);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void clickActivate(MainActivity activity) {
        row(activity, 0).findViewById(R.id.btn_active).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String marketPackage(Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        String uri = intent.getDataString();
        assertTrue(uri, uri.startsWith("market://details?id="));
        return uri.substring("market://details?id=".length());
    }

    @Test
    public void homeListsTheServersThemesAfterTheRecommendAd() {
        MainActivity activity = startHome();
        RecommendData data = PluginManager.getInstance().getRecommendData();
        assertFalse(data.themes.isEmpty());
        assertEquals(2 + data.themes.size(), activity.recommendAdapter.getItemCount());
        assertEquals(2, activity.recommendAdapter.getItemViewType(1));
        View firstTheme = row(activity, 2);
        assertEquals(data.themes.get(0).name,
                ((TextView) firstTheme.findViewById(R.id.text_title)).getText().toString());
        assertTrue(Analytics.events().contains("plugin_apk/homepage_show"));
    }

    @Test
    public void activateWithoutKeyboardShowsTheInstallGuide() {
        MainActivity activity = startHome();
        clickActivate(activity);
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide.isShowing());
        assertEquals(activity.getString(R.string.guide_install_ikey_title),
                ((TextView) guide.findViewById(R.id.tv_guide_title)).getText().toString());
        guide.findViewById(R.id.btn_later).performClick();
        assertFalse(guide.isShowing());
        assertTrue(Analytics.events().contains("plugin_apk/no_click"));

        clickActivate(activity);
        guide = ShadowDialog.getLatestDialog();
        guide.findViewById(R.id.btn_get).performClick();
        assertFalse(guide.isShowing());
        // the guide names the server's first-ranked keyboard
        List<KeyboardInfo> ranked = new ArrayList<>(
                PluginManager.getInstance().getRecommendData().keyboardInfos);
        Collections.sort(ranked);
        String expected = ThemeIdTable.themeIds.keySet().iterator().next();
        for (KeyboardInfo info : ranked) {
            if (ThemeIdTable.themeIds.containsKey(info.name)) {
                expected = info.name;
                break;
            }
        }
        assertEquals(expected, marketPackage(shadowOf(activity).getNextStartedActivity()));
        assertTrue(Analytics.events().contains("plugin_apk/yes_click"));
    }

    @Test
    public void activateWithCurrentKeyboardSendsTheThemeBroadcast() {
        installKeyboard("com.emoji.ikeyboard", 34);
        installKeyboard("com.emoji.coolkeyboard", 9);
        MainActivity activity = startHome();
        clickActivate(activity);
        Intent apply = null;
        for (Intent sent : shadowOf(app()).getBroadcastIntents()) {
            if ("com.emoji.ikeyboard".equals(sent.getAction())) {
                apply = sent;
            }
        }
        assertNotNull(apply);
        assertEquals(app().getPackageName(), apply.getStringExtra("themepackname"));
        assertEquals(app().getString(R.string.app_name), apply.getStringExtra("themename"));
        assertTrue(Analytics.events().contains("plugin_apk/active_click"));
    }

    @Test
    public void activateWithOlderKeyboardOpensItsMarketPage() {
        installKeyboard("com.emoji.ikeyboard", 33);
        MainActivity activity = startHome();
        clickActivate(activity);
        assertEquals("com.emoji.ikeyboard", marketPackage(shadowOf(activity).getNextStartedActivity()));
    }

    @Test
    public void themeTapOpensThatThemesMarketPage() {
        MainActivity activity = startHome();
        Theme theme = PluginManager.getInstance().getRecommendData().themes.get(1);
        row(activity, 3).findViewById(R.id.iv_recommend).performClick();
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(theme.packageName, marketPackage(market));
        assertEquals("com.android.vending", market.getPackage());
        assertTrue(Analytics.events().contains("plugin_apk/guess_click {item_id=4}"));
    }

    @Test
    public void moreThemesOpensTheStore() {
        MainActivity activity = startHome();
        row(activity, 0).findViewById(R.id.btn_more_theme).performClick();
        // the full-screen ad of the "more" unit opens over the store (the latest start comes first)
        assertEquals(new ComponentName(activity, FacebookInterstitialActivity.class),
                shadowOf(activity).getNextStartedActivity().getComponent());
        assertEquals(new ComponentName(activity, NavigationActivity.class),
                shadowOf(activity).getNextStartedActivity().getComponent());
        assertTrue(MainActivity.adShownFlag);
    }

    /** Back on the home screen: the key up reaches the exit dialog that the key down showed. */
    private static Dialog pressBackOnHome(MainActivity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog exit = ShadowDialog.getLatestDialog();
        exit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        return exit;
    }

    @Test
    public void backShowsTheExitAdAndASecondBackExits() {
        MainActivity activity = startHome();
        Dialog exit = pressBackOnHome(activity);
        assertTrue(exit.isShowing());
        assertEquals("Sample ad",
                ((TextView) exit.findViewById(R.id.native_ad_title)).getText().toString());
        assertFalse(activity.isFinishing());
        // the exit dialog is in front, so the second Back goes to it
        exit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        exit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(exit.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backBeforeTheExitAdLoadsWaitsForASecondBackAndOtherKeysPassOn() {
        MainActivity activity = startHome();
        assertFalse(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        // the exit ad's unit has not loaded yet
        NativeAds.nativeAdCache.remove(activity.getString(R.string.facebook_ad_unit_id_back));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isFinishing());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitAdsExitButtonCloses() {
        MainActivity activity = startHome();
        pressBackOnHome(activity).findViewById(R.id.exit).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homeStartOpensTheFullScreenAdAndItsCloseButtonFinishesIt() {
        shadowOf(Looper.getMainLooper()).idle();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        Intent adIntent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(FacebookInterstitialActivity.class.getName(), adIntent.getComponent().getClassName());
        assertEquals(app().getString(R.string.fb_banner_ad_unit_id), adIntent.getStringExtra("facebook"));

        FacebookInterstitialActivity ad =
                Robolectric.buildActivity(FacebookInterstitialActivity.class, adIntent).setup().get();
        assertEquals("Sample ad", ((TextView) ad.findViewById(R.id.nativeAdTitle)).getText().toString());
        ad.findViewById(R.id.nativeAdCancel).performClick();
        assertTrue(ad.isFinishing());
    }

    @Test
    public void smartCrossEntryPresentsItsAdAndSkipsTheAutoAdOnce() {
        int presented = AdPresenter.shown().size();
        Intent intent = new Intent(app(), MainActivity.class)
                .putExtra("openType", "SmartCross").putExtra("data", "{}");
        MainActivity activity = startHome(intent);
        assertEquals(presented + 1, AdPresenter.shown().size());
        assertTrue(Analytics.events().contains("SmartCross/homepage_show {action=smart_cross_open_homepage}"));
        assertFalse(MainActivity.adShownFlag);
        controller.pause().stop();
        controller.restart().resume();
        assertTrue(MainActivity.adShownFlag);
        assertFalse(activity.isFinishing());
    }
}
