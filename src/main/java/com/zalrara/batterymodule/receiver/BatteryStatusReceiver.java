/*
 * Turns battery broadcasts into the shared charging flag. A status-changed broadcast sets it from
 * the reported status, and the charging and discharging actions set it directly. Low-battery
 * broadcasts change nothing.
 */
package com.zalrara.batterymodule.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.zalrara.batterymodule.LockScreenManager;
import com.zalrara.batterymodule.charging.ChargingState;

public class BatteryStatusReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // A null intent is ignored and leaves the flag unchanged.
        if (intent == null) {
            return;
        }

        if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) { // 充电状态发生变化时更新
            // A missing status extra defaults to 0, which matches no case below, so the flag keeps
            // its previous value.
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
            // Any status outside these five cases falls through and leaves the flag unchanged.
            switch (status) {
                case BatteryManager.BATTERY_STATUS_UNKNOWN:
                    ChargingState.charging = false;
                    break;
                case BatteryManager.BATTERY_STATUS_CHARGING:
                    ChargingState.charging = true;
                    break;
                case BatteryManager.BATTERY_STATUS_DISCHARGING:
                    ChargingState.charging = false;
                    break;
                case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                    ChargingState.charging = false;
                    break;
                // Full is treated like charging; only charging and full set the flag true.
                case BatteryManager.BATTERY_STATUS_FULL:
                    ChargingState.charging = true;
                    break;
            }
        } else if (BatteryManager.ACTION_CHARGING.equals(intent.getAction())) { // 处于充电状态
            ChargingState.charging = true;
        } else if (BatteryManager.ACTION_DISCHARGING.equals(intent.getAction())) { // 处于未充电状态
            ChargingState.charging = false;
        } else if (Intent.ACTION_BATTERY_LOW.equals(intent.getAction())) {
            if (LockScreenManager.getInstance().isLockScreenActive()) {
                // no action on low battery
            }
        }
    }
}
