/*
 * Opens the settings dialog when the settings view on the charging screen is tapped.
 */
package com.zalrara.batterymodule.activity;

import android.view.View;

class SettingClickListener implements View.OnClickListener {
    final BatteryActivity activity;

    SettingClickListener(BatteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showSettingDialog();
    }
}
