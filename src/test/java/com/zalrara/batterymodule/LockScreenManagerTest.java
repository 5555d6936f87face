/*
 * Runs with external storage mounted through MountedStorage, so App's start claims the lock file,
 * and setUp waits for that before each test. The first test checks that ScreenStatusService was
 * started and that its receivers set ChargingState from a battery broadcast. The second writes a
 * lock file owned by another installed package and runs CheckAppTask again, expecting the manager
 * to turn inactive.
 */
package com.zalrara.batterymodule;

import static com.bralerix.plugin.kika.StoreTestKit.waitFor;
import static com.zalrara.batterymodule.BatteryTestSupport.awaitLockScreenStarted;
import static com.zalrara.batterymodule.BatteryTestSupport.startedServices;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Looper;

import com.bralerix.plugin.managers.MountedStorage;
import com.zalrara.batterymodule.charging.ChargingState;
import com.zalrara.batterymodule.service.ScreenStatusService;
import com.zalrara.batterymodule.util.FileUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Start of the lock screen feature, and a lock file that another app holds. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenManagerTest extends MountedStorage {
    private Application app;
    private LockScreenManager manager;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        manager = LockScreenManager.getInstance();
        // Without this wait the tests would race App's background start.
        awaitLockScreenStarted();
    }

    @Test
    public void appStartClaimsLockFileAndStartsMonitor() {
        boolean monitorStarted = false;
        for (Intent service : startedServices()) {
            // Accumulates whether any started service is ScreenStatusService, in whatever order
            // they were started.
            monitorStarted |= ScreenStatusService.class.getName().equals(service.getComponent().getClassName());
        }
        assertTrue(monitorStarted);

        // The monitor's receivers follow the charging state.
        Robolectric.buildService(ScreenStatusService.class).create();
        // Reset to false first, so the assertion proves that the broadcast set it.
        ChargingState.charging = false;
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        // Broadcasts are delivered on the main looper, so it is idled before the state is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ChargingState.charging);
    }

    @Test
    public void lockFileHeldByAnotherInstalledAppTurnsLockScreenOff() throws Exception {
        PackageInfo other = new PackageInfo();
        other.packageName = "com.other.locker";
        // Installing the package makes the lock file's owner an installed app.
        shadowOf(app.getPackageManager()).installPackage(other);
        FileUtils.writeFile(FileUtils.getLockFilePath(), "{\"isOpen\":0,\"pkgName\":\"com.other.locker\"}");

        // A new task instance is needed, because an AsyncTask executes only once and App's own run
        // has already finished in setUp.
        new CheckAppTask(manager).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        waitFor(() -> !manager.isLockScreenActive());
        // lockScreenOpen stays true while isLockScreenActive turns false, so these are separate
        // states.
        assertTrue(manager.lockScreenOpen);
    }
}
