/*
 * Long-running service that keeps the screen receiver and the battery receiver registered while it
 * exists. They are registered in onCreate and unregistered in onDestroy. startMonitor starts the
 * service. onStartCommand keeps the last start intent, which onDestroy uses to start the service
 * again.
 */
package com.zalrara.batterymodule.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.IBinder;

import com.zalrara.batterymodule.activity.BatteryActivity;
import com.zalrara.batterymodule.receiver.BatteryStatusReceiver;

public class ScreenStatusService extends Service {

  /**
   * Both stay null until registered; the null checks limit registration to one per receiver per
   * instance.
   */
  BroadcastReceiver screenReceiver,batteryReceiver;
  private Intent restartIntent;

  @Override public IBinder onBind(Intent intent) {
    return null;
  }

  @Override public void onCreate() {
    // Registration happens in onCreate, which runs once per instance, not in onStartCommand, which
    // runs on every start request.
    registerScreenReceiver();
    registerBatteryReceiver();
    super.onCreate();
  }

  private void registerScreenReceiver() {
    if (screenReceiver == null) {
      IntentFilter screenFilter  = new IntentFilter();
      screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
      screenFilter.addAction(Intent.ACTION_SCREEN_ON);
      screenFilter.addAction(Intent.ACTION_USER_PRESENT);
      screenFilter.addAction(Intent.ACTION_BATTERY_LOW);
      screenReceiver = new ScreenEventReceiver(this);
      registerReceiver(screenReceiver, screenFilter);
    }
  }

  private void registerBatteryReceiver() {
    if (batteryReceiver == null) {
      // Battery-changed is sticky, so the current status is delivered right at registration and
      // sets the flag immediately.
      IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED); // 监听充电状态
      batteryFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
      batteryFilter.addAction(BatteryManager.ACTION_CHARGING);
      batteryFilter.addAction(BatteryManager.ACTION_DISCHARGING);
      batteryReceiver = new BatteryStatusReceiver();
      registerReceiver(batteryReceiver, batteryFilter);
    }
  }

  @Override public void onDestroy() {
    // Both receivers are non-null here because onCreate registered them.
    unregisterReceiver(screenReceiver);
    unregisterReceiver(batteryReceiver);
    // Restarts the service with the last start intent, unless a stop request came after it.
    if (restartIntent != null) {
      startService(restartIntent);
    }
    super.onDestroy();
  }

  /**
   * Unlike the receiver's version, this starts the activity without checking visibility. NEW_TASK
   * is required because a service context has no task.
   */
  public static void launchBatteryActivity(Context context) {
    Intent intent = new Intent(context, BatteryActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  public static void startMonitor(Context context) {
    context.startService(new Intent(context, ScreenStatusService.class));
  }

  /**
   * The action "com.zalrara.batterymodule" stops the service and drops the kept intent. Any other
   * intent is kept for the restart in onDestroy, and a null intent leaves the kept one unchanged.
   */
  @Override public int onStartCommand(Intent intent, int flags, int startId) {
    if (intent != null) {
      String action = intent.getAction();
      if (action != null && action.equals("com.zalrara.batterymodule")) {
        restartIntent = null;
        stopSelf();
      } else {
        restartIntent = intent;
      }
    }
    // The default result asks the system to recreate the service after its process is killed, with
    // a null intent that leaves restartIntent unchanged.
    return super.onStartCommand(intent, flags, startId);
  }
}
