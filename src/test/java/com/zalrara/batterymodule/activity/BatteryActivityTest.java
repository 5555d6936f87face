/*
 * Drives BatteryActivity under Robolectric with storage mounted and the choreographer paused.
 * setUp waits for the lock screen to start, clears the Analytics events, posts a sticky battery
 * state of 30 out of 100, then builds the activity and runs the main looper for 100 ms. sendLevel
 * and touch feed battery broadcasts and slide gestures. The tests check the views, the Analytics
 * events, the preference, the lock file and how the monitor service handles the stop request.
 */
package com.zalrara.batterymodule.activity;

import static com.bralerix.plugin.kika.StoreTestKit.waitFor;
import static com.zalrara.batterymodule.BatteryTestSupport.awaitLockScreenStarted;
import static com.zalrara.batterymodule.BatteryTestSupport.ownLockState;
import static com.zalrara.batterymodule.BatteryTestSupport.startedServices;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralerix.plugin.managers.MountedStorage;
import com.smartcross.app.Analytics;
import com.zalrara.batterymodule.LockScreenManager;
import com.zalrara.batterymodule.R;
import com.zalrara.batterymodule.service.ScreenStatusService;
import com.zalrara.batterymodule.view.WaveLoadingView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The charging screen, its settings dialog, and BatteryReceiver's level and colour. */
@RunWith(RobolectricTestRunner.class)
public class BatteryActivityTest extends MountedStorage {
    private Application app;
    private BatteryActivity activity;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        awaitLockScreenStarted();
        // Clearing lets the contains checks see only events from this test's activity.
        Analytics.events().clear();
        // Sticky, so the activity, which registers after this is sent, still receives it: 30 out
        // of 100 shows as 30%.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 30).putExtra("scale", 100));
        // The screen animates for ever (wave, ring, bubbles). A free-running choreographer would
        // advance the clock on every frame, so idle() would never return: frames run only as the
        // test advances the clock.
        ShadowChoreographer.setPaused(true);
        activity = Robolectric.buildActivity(BatteryActivity.class).setup().get();
        // Lets posted work and the first frames run, since the paused choreographer only moves
        // with the clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private void sendLevel(int level, int scale) {
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level).putExtra("scale", scale));
        // Gives the broadcast 20 ms of looper time to be delivered and redrawn before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    private static void touch(View view, int action, float x) {
        // Only x varies; y stays at 10, the down time at 0 and the event time at the current
        // uptime.
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, 10, 0));
    }

    @Test
    public void chargingScreenShowsLevelClockBubblesAdAndSlidesOpen() {
        WaveLoadingView wave = activity.findViewById(R.id.wl);
        // 30 out of 100 gives progress 30, the title "30%" and the wave colour used below 45.
        assertEquals(30, wave.getProgressValue());
        assertEquals("30%", wave.getCenterTitle());
        assertEquals(activity.getResources().getColor(R.color.battery__wave), wave.getCenterTitleColor());
        // The hour may have one or two digits, the minutes always two.
        assertTrue(((TextView) activity.findViewById(R.id.text_clock)).getText().toString().matches("\\d{1,2}:\\d\\d"));
        assertTrue(((TextView) activity.findViewById(R.id.text_clock2)).getText().toString().matches("\\d\\d/\\d\\d \\S+"));
        assertTrue(((TextView) activity.findViewById(R.id.app_name_ic)).getText().toString().endsWith(" Fast Charge"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.circle_progress_bar).getVisibility());
        assertTrue(((TextView) activity.findViewById(R.id.native_ad_title)).getText().length() > 0);
        assertTrue(Analytics.events().contains("lock_screen_layout/lock_ad_show"));

        // A further 600 ms lets bubbles be added to bezier_layout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(((ViewGroup) activity.findViewById(R.id.bezier_layout)).getChildCount() > 0);

        View slideBar = activity.findViewById(R.id.slide_bar);
        touch(slideBar, MotionEvent.ACTION_DOWN, 5);
        // A quarter of the bar's width does not finish the activity; only a slide that is released
        // near the far end does.
        touch(slideBar, MotionEvent.ACTION_MOVE, slideBar.getWidth() / 4f);
        assertFalse(activity.isFinishing());
        touch(slideBar, MotionEvent.ACTION_MOVE, slideBar.getWidth() - 5);
        touch(slideBar, MotionEvent.ACTION_UP, slideBar.getWidth() - 5);
        assertTrue(activity.isFinishing());
        // The static visibility flag is cleared once the slide finishes the activity.
        assertFalse(BatteryActivity.isVisible);
        assertTrue(Analytics.events().contains("lock_screen_layout/slide_unlock"));
    }

    @Test
    public void levelColourSwitchesAt45AndUnplugCloses() {
        WaveLoadingView wave = activity.findViewById(R.id.wl);
        // 44 keeps the wave colour and 45 switches to the full colour, so the switch happens at 45
        // and above.
        sendLevel(44, 100);
        assertEquals("44%", wave.getCenterTitle());
        assertEquals(activity.getResources().getColor(R.color.battery__wave), wave.getCenterTitleColor());
        sendLevel(45, 100);
        assertEquals("45%", wave.getCenterTitle());
        assertEquals(activity.getResources().getColor(R.color.battery__full_text), wave.getCenterTitleColor());
        // The level is scaled to percent: 37 of 50 gives 37 × 100 / 50 = 74.
        sendLevel(37, 50);
        assertEquals(74, wave.getProgressValue());

        // Unplugging alone finishes the screen, with no battery level change needed.
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingsLaterDismissesAndCloseTurnsLockScreenOff() throws Exception {
        activity.findViewById(R.id.battery_setting).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // "Later" dismisses the dialog but leaves the charging screen open.
        dialog.findViewById(R.id.later).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.battery_setting).performClick();
        // The old dialog reference shows again, so the settings button reuses the same dialog.
        assertTrue(dialog.isShowing());
        // Drains the queue so that the next call holds only the services started by the close.
        startedServices();
        dialog.findViewById(R.id.close_lock_screen).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("isOpenLockScreen", true));
        assertFalse(LockScreenManager.getInstance().isLockScreenActive());
        // The first service request after the close is the stop request, whose action is the
        // module's package name.
        Intent stop = startedServices().get(0);
        assertEquals("com.zalrara.batterymodule", stop.getAction());
        // The lock file is rewritten with isOpen 1 in the background, so the test waits for it.
        waitFor(() -> ownLockState() == 1);
        // The monitor that App start began takes the request, stops, and does not start again.
        ServiceController<ScreenStatusService> monitor = Robolectric.buildService(ScreenStatusService.class,
                new Intent(app, ScreenStatusService.class)).create().startCommand(0, 1);
        // The stop intent arrives as start id 2 after the original start, and the monitor must
        // stop itself.
        monitor.withIntent(stop).startCommand(0, 2);
        assertTrue(shadowOf(monitor.get()).isStoppedBySelf());
        monitor.destroy();
        // An empty queue shows that destroying the monitor does not start it again.
        assertTrue(startedServices().isEmpty());
        assertTrue(Analytics.events().contains("lock_screen_layout/setting_dialog_close"));
    }
}
