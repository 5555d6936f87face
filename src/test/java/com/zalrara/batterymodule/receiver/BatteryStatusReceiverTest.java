/*
 * Checks how BatteryStatusReceiver maps each broadcast onto the static ChargingState.charging
 * flag, under Robolectric. Each case seeds the flag with the opposite of the expected value, so a
 * passing assertion shows that onReceive changed it. The case with no status extra is the
 * exception: it shows that the flag was left alone.
 */
package com.zalrara.batterymodule.receiver;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.BatteryManager;

import com.zalrara.batterymodule.charging.ChargingState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BatteryStatusReceiverTest {

    /**
     * The flag is static and outlives each call, so it is set before every case. The receiver gets
     * the Robolectric application as its context.
     */
    private boolean chargingAfter(boolean before, Intent intent) {
        ChargingState.charging = before;
        new BatteryStatusReceiver().onReceive(RuntimeEnvironment.getApplication(), intent);
        return ChargingState.charging;
    }

    private static Intent status(int status) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_STATUS, status);
    }

    @Test
    public void batteryBroadcastsSetChargingState() {
        assertEquals(true, chargingAfter(false, status(BatteryManager.BATTERY_STATUS_CHARGING)));
        assertEquals(true, chargingAfter(false, status(BatteryManager.BATTERY_STATUS_FULL)));
        assertEquals(false, chargingAfter(true, status(BatteryManager.BATTERY_STATUS_DISCHARGING)));
        assertEquals(false, chargingAfter(true, status(BatteryManager.BATTERY_STATUS_NOT_CHARGING)));
        assertEquals(false, chargingAfter(true, status(BatteryManager.BATTERY_STATUS_UNKNOWN)));
        // No status extra keeps the last state.
        assertEquals(true, chargingAfter(true, new Intent(Intent.ACTION_BATTERY_CHANGED)));
        // These two actions carry no status extra at all, so the action string alone must decide
        // the flag, unlike ACTION_BATTERY_CHANGED.
        assertEquals(true, chargingAfter(false, new Intent("android.os.action.CHARGING")));
        assertEquals(false, chargingAfter(true, new Intent("android.os.action.DISCHARGING")));
    }
}
