/*
 * Updates the activity's wave gauge with the charge percent on each battery-change broadcast and
 * closes the activity when the charger is unplugged.
 */
package com.zalrara.batterymodule.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.zalrara.batterymodule.R;

class BatteryReceiver extends BroadcastReceiver {
    final BatteryActivity activity;

    BatteryReceiver(BatteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                int battery = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                // Converts level to a percent with integer division. For example, level 37 with
                // scale 50 gives 3700 / 50 = 74. A missing scale defaults to 100 and a missing
                // level to 0.
                battery = (battery * 100) / intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                activity.waveView.setProgressValue(battery);
                // Only the text color changes at 45 percent: 44 uses battery__wave and 45 uses
                // battery__full_text. Both branches clear the top and bottom titles.
                if (battery < 45) {
                    activity.waveView.setTopTitle("");
                    activity.waveView.setCenterTitle(battery + "%");
                    activity.waveView.setCenterTitleColor(activity.getResources().getColor(R.color.battery__wave));
                    activity.waveView.setBottomTitle("");
                } else if (battery >= 45) {
                    activity.waveView.setCenterTitle(battery + "%");
                    activity.waveView.setTopTitle("");
                    activity.waveView.setCenterTitleColor(activity.getResources().getColor(R.color.battery__full_text));
                    activity.waveView.setBottomTitle("");
                }
            } else if (Intent.ACTION_POWER_DISCONNECTED.equals(intent.getAction())) {
                activity.finish();
            }
        }
    }
}
