/*
 * With storage left unmounted, App's start has no lock file path, and this test checks that the
 * start then turns the lock screen off: it waits for the isOpenLockScreen preference to become
 * false and then checks the manager is inactive.
 */
package com.zalrara.batterymodule;

import static com.bralerix.plugin.kika.StoreTestKit.waitFor;
import static org.junit.Assert.assertFalse;

import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Robolectric's external storage starts "removed", so App starts with no lock file path. */
@RunWith(RobolectricTestRunner.class)
public class CheckAppTaskTest {

    @Test
    public void lockFileThatCannotBeCreatedDisablesLockScreen() throws Exception {
        // Read with a default of true, so a preference not yet written counts as still on and the
        // wait ends only once false is stored.
        waitFor(() -> !PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getBoolean("isOpenLockScreen", true));
        assertFalse(LockScreenManager.getInstance().isLockScreenActive());
    }
}
