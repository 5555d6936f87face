/*
 * Dismisses the settings dialog and leaves the charging screen open; settingDialog is already set,
 * because this listener is attached only when the dialog is built.
 */
package com.zalrara.batterymodule.activity;

import android.view.View;

class LaterClickListener implements View.OnClickListener {
    final BatteryActivity activity;

    LaterClickListener(BatteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.settingDialog.dismiss();
    }
}
