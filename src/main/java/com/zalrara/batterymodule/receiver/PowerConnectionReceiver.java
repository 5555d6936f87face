/*
 * Sets the shared charging flag when power is connected or disconnected. On connect it also opens
 * the battery screen if the lock-screen manager reports itself active.
 */
package com.zalrara.batterymodule.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalrara.batterymodule.LockScreenManager;
import com.zalrara.batterymodule.activity.BatteryActivity;
import com.zalrara.batterymodule.charging.ChargingState;

public class PowerConnectionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent == null) {
            return;
        }

        if (intent.getAction().equals(Intent.ACTION_POWER_CONNECTED)) {
            ChargingState.charging = true;
            if (LockScreenManager.getInstance().isLockScreenActive()) {
                launchBatteryActivity(context);
            }
        } else if (intent.getAction().equals(Intent.ACTION_POWER_DISCONNECTED)) {
            ChargingState.charging = false;
        }
    }

    /**
     * Starts the battery activity only when it is not already visible. NEW_TASK is needed because
     * the caller's context may not be an activity, and CLEAR_TOP brings an existing instance
     * forward by clearing activities above it.
     */
    public static void launchBatteryActivity(Context context) {
        if (!BatteryActivity.isVisible) {
            Intent intent = new Intent(context, BatteryActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
