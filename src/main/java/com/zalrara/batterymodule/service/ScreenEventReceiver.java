/*
 * Handles screen broadcasts for the monitor service. On screen-off while charging, it opens the
 * battery screen. On unlock, it clicks and drops the visible lock view, replaces its loaded native
 * ad and finishes the battery activity. Screen-on is received but ignored.
 */
package com.zalrara.batterymodule.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.facebook.ads.NativeAd;
import com.zalrara.batterymodule.LockScreenManager;
import com.zalrara.batterymodule.R;
import com.zalrara.batterymodule.activity.BatteryActivity;
import com.zalrara.batterymodule.ads.NativeAdManager;
import com.zalrara.batterymodule.charging.ChargingState;

class ScreenEventReceiver extends BroadcastReceiver {

  ScreenEventReceiver(ScreenStatusService service) {
    this.service = service;
  }

  /**
   * Its context starts the activity and resolves the ad unit string.
   */
  final ScreenStatusService service;

  @Override public void onReceive(Context context, Intent intent) {
    if (intent == null) {
      return;
    }
    if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
      if (ChargingState.charging) {
        if (LockScreenManager.getInstance().isLockScreenActive()) {
          ScreenStatusService.launchBatteryActivity(service);
        }
      }
    } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {

    } else if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
      if (LockScreenManager.getInstance().isVisible()) {
        View view = LockScreenManager.getInstance().getView();
        if (view != null) {
          // Runs the lock view's click handler before the view is dropped.
          view.performClick();
          NativeAd ad = NativeAdManager.loadedAds.get(service.getString(R.string.facebook_ad_unit_id));
          if (ad != null && ad.isAdLoaded()) {
            // Detaches the loaded ad from the dropped view and starts a new load for the same unit
            // id.
            ad.unregisterView();
            NativeAdManager.getInstance().loadAd(context,service.getString(R.string.facebook_ad_unit_id));
          }
          BatteryActivity.finishCurrent();
        }
        // Reset even when the view was null, so later unlocks skip this branch.
        LockScreenManager.getInstance().setVisible(false);
        LockScreenManager.getInstance().setView(null);
      }
    }
  }
}
