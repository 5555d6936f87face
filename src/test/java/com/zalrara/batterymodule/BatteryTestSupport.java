package com.zalrara.batterymodule;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zalrara.batterymodule.util.FileUtils;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Waits for the lock screen's background tasks, and reads what they leave behind. */
public final class BatteryTestSupport {

    private BatteryTestSupport() {
    }

    /** Idles the main looper until the condition holds (AsyncTasks run on real threads). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.nanoTime() + 10_000_000_000L;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.nanoTime() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** isOpen of the lock file when this app holds it, else -1. */
    public static int ownLockState() {
        try {
            JSONObject lock = new JSONObject(FileUtils.readFile(RuntimeEnvironment.getApplication(),
                    FileUtils.getLockFilePath()));
            return RuntimeEnvironment.getApplication().getPackageName().equals(lock.getString("pkgName"))
                    ? lock.getInt("isOpen") : -1;
        } catch (Exception e) {
            return -1;
        }
    }

    /** Waits until App's start has claimed the lock file and turned the lock screen on. */
    public static void awaitLockScreenStarted() throws InterruptedException {
        await(() -> ownLockState() == 0 && LockScreenManager.getInstance().isLockScreenActive());
    }

    public static List<Intent> startedServices() {
        List<Intent> services = new ArrayList<>();
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            services.add(i);
        }
        return services;
    }
}
