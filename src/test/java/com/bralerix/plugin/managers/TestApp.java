package com.bralerix.plugin.managers;

import android.os.Environment;

import com.zalrara.batterymodule.LockScreenManager;

import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric uses this class instead of App in every test ("Test" + the manifest's application
 * name). LockScreenManager keeps its instance, with a CheckAppTask that can execute only once, in a
 * static field that outlives each test's App; App.onCreate would throw from the second test on. On
 * a device App starts once per process, so each test starts with a new manager, as a process does.
 */
public class TestApp extends App {
    /**
     * Set by test classes that need external storage mounted before App starts the lock screen
     * check (Robolectric resets it to "removed" after each test).
     */
    public static boolean mountStorage;

    @Override
    public void onCreate() {
        ReflectionHelpers.setStaticField(LockScreenManager.class, "instance", null);
        if (mountStorage) {
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        }
        super.onCreate();
    }
}
