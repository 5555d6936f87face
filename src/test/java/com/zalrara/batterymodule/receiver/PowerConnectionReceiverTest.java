/*
 * Sends real broadcasts through the app under Robolectric. ACTION_POWER_CONNECTED must set
 * ChargingState.charging and start BatteryActivity. Then, once ScreenStatusService has been
 * created, ACTION_SCREEN_OFF must start it again. The static flags are reset after
 * awaitLockScreenStarted and before the first broadcast. The main looper is idled after each send
 * so that delivery finishes before the asserts.
 */
package com.zalrara.batterymodule.receiver;

import static com.zalrara.batterymodule.BatteryTestSupport.awaitLockScreenStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.bralerix.plugin.managers.MountedStorage;
import com.zalrara.batterymodule.activity.BatteryActivity;
import com.zalrara.batterymodule.charging.ChargingState;
import com.zalrara.batterymodule.service.ScreenStatusService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Plugging in, or the screen going off while charging, opens the charging screen. */
@RunWith(RobolectricTestRunner.class)
public class PowerConnectionReceiverTest extends MountedStorage {

    @Test
    public void powerConnectedOrScreenOffWhileChargingOpensChargingScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        awaitLockScreenStarted();
        // Both fields are static and shared with the rest of the suite, so they are reset here.
        // Starting from false means the assertTrue below can only pass if the broadcast set the
        // flag.
        BatteryActivity.isVisible = false;
        ChargingState.charging = false;

        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        // Robolectric queues broadcast delivery on the main looper, so the receivers have not run
        // until it is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ChargingState.charging);
        assertEquals(BatteryActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // The service is created only after the first check. ACTION_SCREEN_OFF is sent while
        // ChargingState.charging is still true from the power-connected step, which this case
        // depends on.
        Robolectric.buildService(ScreenStatusService.class).create();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes what it returns, so this only sees an activity started
        // after the first assertion.
        assertEquals(BatteryActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
