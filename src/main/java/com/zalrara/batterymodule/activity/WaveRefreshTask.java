/*
 * Adds one bubble every 500 ms and reposts itself on the activity's handler. Removing pending
 * callbacks first keeps only one post queued.
 */
package com.zalrara.batterymodule.activity;

class WaveRefreshTask implements Runnable {
    final BatteryActivity activity;

    WaveRefreshTask(BatteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.removeCallbacks(activity.waveRunnable);
        activity.bezierLayout.addBubble();
        activity.handler.postDelayed(activity.waveRunnable, 500L);
    }
}
