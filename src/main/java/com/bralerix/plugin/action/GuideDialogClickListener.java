/*
 * Click handler shared by both buttons of the install-guide dialog: it tells the buttons apart by
 * view id, logs a plugin_apk event for each, and dismisses the dialog after any click.
 */
package com.bralerix.plugin.action;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.emoji.ikeyboard.theme.palm.R;
import com.bralerix.plugin.ads.AppUtils;
import com.smartcross.app.Analytics;

class GuideDialogClickListener implements View.OnClickListener {

    final Context context;
    final Dialog dialog;
    /**
     * Kept so the target package is read from the owning action at click time.
     */
    final InstallGuideAction owner;

    GuideDialogClickListener(InstallGuideAction owner, Context context, Dialog dialog) {
        this.owner = owner;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_later:
                Analytics.logEvent(context, "plugin_apk", "no_click");
                break;
            case R.id.btn_get:
                AppUtils.openMarketPage(context, owner.targetPackage);
                Analytics.logEvent(context, "plugin_apk", "yes_click");
                break;
            default:
                break;
        }
        // Runs for every id, including unknown ones, so any click closes the dialog.
        dialog.dismiss();
    }
}
