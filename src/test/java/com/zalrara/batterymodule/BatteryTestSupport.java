/*
 * Test helpers for the battery module. ownLockState reads the shared lock file as JSON and reports
 * its isOpen value when this app's package owns it. awaitLockScreenStarted polls that together
 * with LockScreenManager. startedServices drains the shadow application's queue of started
 * services.
 */
package com.zalrara.batterymodule;

import static com.bralerix.plugin.kika.StoreTestKit.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zalrara.batterymodule.util.FileUtils;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Waits for the lock screen's start, and reads what its background tasks leave behind. */
public final class BatteryTestSupport {

    private BatteryTestSupport() {
    }

    /** isOpen of the lock file when this app holds it, else -1. */
    public static int ownLockState() {
        try {
            // Any failure, such as a missing file, bad JSON or a missing key, returns -1, the same
            // value as a file owned by another app.
            JSONObject lock = new JSONObject(FileUtils.readFile(RuntimeEnvironment.getApplication(),
                    FileUtils.getLockFilePath()));
            return RuntimeEnvironment.getApplication().getPackageName().equals(lock.getString("pkgName"))
                    ? lock.getInt("isOpen") : -1;
        } catch (Exception e) {
            return -1;
        }
    }

    /** Waits until App's start has claimed the lock file and turned the lock screen on. */
    public static void awaitLockScreenStarted() {
        // Both conditions are needed: the file must name this app with isOpen 0 and the manager
        // must be active, so callers proceed only after App's background start has done both.
        waitFor(() -> ownLockState() == 0 && LockScreenManager.getInstance().isLockScreenActive());
    }

    public static List<Intent> startedServices() {
        List<Intent> services = new ArrayList<>();
        // getNextStartedService removes each intent as it returns it, so a call empties the queue
        // and the next call sees only services started after it.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            services.add(i);
        }
        return services;
    }
}
