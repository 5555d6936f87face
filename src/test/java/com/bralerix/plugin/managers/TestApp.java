/*
 * Resets, on every App start, the static singletons, ad caches and retry counters that would
 * otherwise carry over from earlier tests. It then mounts storage when asked and hands over to
 * App.onCreate.
 */
package com.bralerix.plugin.managers;

import android.os.Environment;

import com.bralerix.plugin.ads.InterstitialAds;
import com.bralerix.plugin.ads.NativeAds;
import com.bralerix.plugin.kika.download.DownloadManager;
import com.bralerix.plugin.kika.download.DownloadTable;
import com.bralerix.plugin.kika.sticker.StickerCache;
import com.zalrara.batterymodule.LockScreenManager;

import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric uses this class instead of App in every test ("Test" + the manifest's application
 * name). The app keeps its singletons, ad caches and retry toggles in static fields, which outlive
 * each test's App (LockScreenManager's CheckAppTask can even execute only once). On a device App
 * starts once per process, so each start here clears them first, as a new process does; a test
 * that calls onCreate again starts the app anew.
 */
public class TestApp extends App {
    /**
     * Set by MountedStorage for test classes that need external storage mounted before App starts
     * the lock screen check (Robolectric resets it to "removed" after each test).
     */
    static boolean mountStorage;

    @Override
    public void onCreate() {
        for (Class<?> singleton : new Class<?>[] {LockScreenManager.class, PluginManager.class,
                DownloadManager.class, DownloadTable.class, StickerCache.class}) {
            // Clears the static field named "instance" on each class by reflection, so the next
            // getInstance builds a new object; the field name must match exactly.
            ReflectionHelpers.setStaticField(singleton, "instance", null);
        }
        NativeAds.nativeAdCache.clear();
        InterstitialAds.adCache.clear();
        for (String toggle : new String[] {"recommendRetryPending", "backRetryPending", "otherRetryPending"}) {
            // Sets each retry counter to 0 so that no retry left over from an earlier test is
            // pending.
            ReflectionHelpers.setStaticField(NativeAds.class, toggle, 0);
        }
        if (mountStorage) {
            // Mounting has to happen before super.onCreate, because App's start begins the lock
            // screen check that reads external storage.
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        }
        // Runs last, so App starts from the cleared state.
        super.onCreate();
    }
}
