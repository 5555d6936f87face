/*
 * Handles the settings dialog's close button: it calls setLockScreenOpen(false) on
 * LockScreenManager, logs the event, and closes the charging screen.
 */
package com.zalrara.batterymodule.activity;

import android.view.View;

import com.zalrara.batterymodule.LockScreenManager;
import com.smartcross.app.Analytics;

class CloseClickListener implements View.OnClickListener {
    final BatteryActivity activity;

    CloseClickListener(BatteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LockScreenManager.getInstance().setLockScreenOpen(false);
        Analytics.logEvent(this.activity ,"lock_screen_layout", "setting_dialog_close");
        activity.finish();
    }
}
