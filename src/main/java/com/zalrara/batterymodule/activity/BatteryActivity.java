/*
 * Shows a full-screen charging screen over the keyguard with a wave gauge of battery percent, a
 * bubble animation, clocks, a slide-to-unlock bar, a settings dialog and a native ad slot.
 * onCreate wires the views and the helper classes (BatteryReceiver, WaveRefreshTask and the click
 * listeners), which reach back into this activity's package-private fields. It then registers with
 * NativeAdManager and either shows an ad that is already loaded or asks the manager to load one.
 * Battery updates arrive only between onResume and onPause, and finish detaches from
 * NativeAdManager and clears isVisible.
 */
package com.zalrara.batterymodule.activity;

import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.bralerix.plugin.kika.ui.BaseActivity;
import com.zalrara.batterymodule.LockScreenManager;
import com.zalrara.batterymodule.R;
import com.zalrara.batterymodule.ads.NativeAdManager;
import com.zalrara.batterymodule.service.ScreenStatusService;
import com.zalrara.batterymodule.view.BezierLayout;
import com.zalrara.batterymodule.view.CircleProgressBar;
import com.zalrara.batterymodule.view.DigitalClock;
import com.zalrara.batterymodule.view.SlideUnlockListener;
import com.zalrara.batterymodule.view.UnlockSlideView;
import com.zalrara.batterymodule.view.WaveLoadingView;
import com.zalrara.batterymodule.view.WaveShape;
import com.smartcross.app.Analytics;

public class BatteryActivity extends BaseActivity implements AdListener,SlideUnlockListener
{
    /**
     * Static flag, set true in onCreate and false in finish.
     */
    public static boolean isVisible = false;
    /**
     * Package-private because BatteryReceiver writes the percent and titles into it directly.
     */
    WaveLoadingView waveView;
    private BatteryReceiver batteryReceiver;
    private CircleProgressBar progressBar;
    private IntentFilter batteryFilter;
    /**
     * Read by WaveRefreshTask, which adds one bubble to it on every tick.
     */
    BezierLayout bezierLayout;
    private ViewStub adViewStub;
    /**
     * Guards the ViewStub, which can be inflated only once; later ads reuse the cached child
     * views.
     */
    private boolean adInflated;
    Handler handler;
    private NativeAd nativeAd;
    private View adView;
    private ImageView adIcon;
    private TextView adTitle;
    private TextView adBody;
    private MediaView adMedia;
    private TextView adCallToAction;
    private View settingView;
    /**
     * Created lazily by showSettingDialog; LaterClickListener dismisses it through this field.
     */
    Dialog settingDialog;
    /**
     * Set when the settings dialog opens so the focus change on its dismissal is not logged as a
     * page view.
     */
    private boolean dialogShown;
    Runnable waveRunnable;
    private AdChoicesView adChoicesView;
    /**
     * Set only when an ad is clicked under the keyguard, so finish leaves the ad view registered
     * after handing it to LockScreenManager.
     */
    private boolean unlockedByAd;
    /**
     * Last created screen. The static finishCurrent uses it to close that screen from outside.
     */
    private static BatteryActivity current;

    /**
     * Finishes the current screen if one exists.
     */
    public static void finishCurrent() {
        if (current != null) {
            current.finish();
        }
    }

    /**
     * Resolves "app_name" and "ic_icon" by name at runtime. When the string is missing,
     * getIdentifier returns 0 and getString(0) throws, so the catch leaves the header at its
     * layout defaults.
     */
    private void showAppNameAndIcon()
    {
        TextView appName;
        ImageView iconBtn;
        int name;
        int icon;
        appName = findViewById(R.id.app_name_ic);
        iconBtn = findViewById(R.id.app_icon);
        try {
            name = getResources().getIdentifier("app_name", "string", getPackageName());
            icon = getResources().getIdentifier("ic_icon", "drawable", getPackageName());
            appName.setText(getString(name)+" Fast Charge");
            iconBtn.setBackgroundResource(icon);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupClock()
    {
        DigitalClock timeClock = findViewById(R.id.text_clock);
        DigitalClock dateClock = findViewById(R.id.text_clock2);
        // Both the 12-hour and the 24-hour format use "h", an hour of 1 to 12, so the time reads
        // the same whichever system setting is active.
        timeClock.setFormat12Hour("h:mm");
        timeClock.setFormat24Hour("h:mm");
        dateClock.setFormat24Hour("MM/dd E");
    }

    /**
     * Builds the dialog once and reuses it. The isShowing check keeps a second tap from logging or
     * showing it again. Setting dialogShown before show means that when the dialog is dismissed
     * and this window regains focus, onWindowFocusChanged skips the page-view event once.
     */
    final void showSettingDialog()
    {
        if(settingDialog == null)
        {
            settingDialog = new Dialog(this, R.style.Dialog);
            View view = View.inflate(this, R.layout.setting_dialog, null);
            settingDialog.setContentView(view);
            view.findViewById(R.id.close_lock_screen).setOnClickListener(new CloseClickListener(this));
            view.findViewById(R.id.later).setOnClickListener(new LaterClickListener(this));
        }
        if(settingDialog != null && !settingDialog.isShowing())
        {
            Analytics.logEvent(this, "lock_screen_layout", "setting_dialog_show");
            dialogShown = true;
            settingDialog.show();
        }
    }

    @Override
    public void onTrigger(int i)
    {
        // 291 does not count as an unlock
        if (i != 291)
        {
            Analytics.logEvent(this, "lock_screen_layout", "slide_unlock");
            finish();
        }
    }

    /**
     * On the first call it inflates the stub and caches the child views; later calls only refill
     * them. The AdChoicesView is added once, at index 1 of native_ad_media_bg.
     * registerViewForInteraction makes the whole ad view clickable, and clicks come back through
     * NativeAdListener to onAdClicked here.
     */
    public void showNativeAd(NativeAd nativeAd) {
        if (!this.adInflated) {
            this.adView = this.adViewStub.inflate();
            this.adInflated = true;

            this.adIcon = adView.findViewById(R.id.native_ad_icon);
            this.adTitle = adView.findViewById(R.id.native_ad_title);
            this.adBody = adView.findViewById(R.id.native_ad_title_des);
            this.adMedia = adView.findViewById(R.id.native_ad_media);
            this.adCallToAction = adView.findViewById(R.id.nativeAdCallToAction);
        }
        this.adCallToAction.setText(nativeAd.getAdCallToAction());
        this.adTitle.setText(nativeAd.getAdTitle());
        this.adBody.setText(nativeAd.getAdBody());
        NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), adIcon);
        nativeAd.getAdCoverImage();
        this.adMedia.setNativeAd(nativeAd);
        if (this.adChoicesView == null) {
            this.adChoicesView = new AdChoicesView(this, nativeAd, true);
            FrameLayout frameLayout = adView.findViewById(R.id.native_ad_media_bg);
            frameLayout.addView(adChoicesView, 1);
        }
        nativeAd.registerViewForInteraction(this.adView);

        Analytics.logEvent(this, "lock_screen_layout", "lock_ad_show");

    }

    /**
     * Every exit route, including slide, power loss, ad click, the close button and finishCurrent,
     * ends here. Removing this listener while NativeAdManager is dispatching is deferred until
     * flushPending. Resetting the retry count gives the next screen one fresh retry.
     */
    public void finish() {
        super.finish();
        NativeAdManager.getInstance().resetRetryAndRemove(this);
        isVisible = false;
        if (!this.unlockedByAd && nativeAd != null) {
            nativeAd.unregisterView();
        }
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }


    /**
     * Reached through NativeAdListener's dispatch. When the keyguard is locked, the ad view is
     * handed to LockScreenManager, and unlockedByAd is set before finish so finish does not
     * unregister it. The screen closes in both branches.
     */
    public void onAdClicked(Ad ad) {
        Analytics.logEvent(this, "lock_screen_layout", "lock_ad_click");
        KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        if (keyguardManager.inKeyguardRestrictedInputMode()) {
            LockScreenManager.getInstance().setView(this.adView);
            LockScreenManager.getInstance().setVisible(true);
            this.unlockedByAd = true;
            finish();
        } else {
            finish();
        }
    }

    /**
     * Reads the ad from the static loadedAds map, not from the argument; NativeAdListener fills
     * that map before it notifies listeners.
     */
    public void onAdLoaded(Ad ad) {
        this.nativeAd = NativeAdManager.loadedAds.get(getString(R.string.facebook_ad_unit_id));
        if (this.nativeAd != null && nativeAd.isAdLoaded()) {
            showNativeAd(this.nativeAd);
        }

    }

    /**
     * Empty on purpose, so back does nothing. Leaving takes the slide bar, the close button, a
     * power disconnect or an ad click.
     */
    public void onBackPressed() {
    }


    /**
     * Nothing to do here, because NativeAdListener already handles the single retry.
     */
    @Override
    public void onError(Ad ad, AdError adError) {

    }

    /**
     * Registering as an ad listener before reading loadedAds means a load that completes later
     * still reaches this screen. The stub's layout must be set before showNativeAd inflates it.
     * The battery receiver is registered in onResume, not here.
     */
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        isVisible = true;
        current = this;
        setContentView(R.layout.battery__activity_main);
        waveView = findViewById(R.id.wl);
        waveView.setShapeType(WaveShape.CIRCLE);
        bezierLayout = findViewById(R.id.bezier_layout);
        progressBar = findViewById(R.id.circle_progress_bar);
        adViewStub = findViewById(R.id.ad_view_stubCompat);
        settingView = findViewById(R.id.battery_setting);
        adViewStub.setLayoutResource(R.layout.ad_unit_facebook_);
        batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        batteryFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        batteryReceiver = new BatteryReceiver(this);
        UnlockSlideView unlockSlideView = findViewById(R.id.slide_bar);
        unlockSlideView.setOnTriggerListener(this);
        unlockSlideView.setChildView(findViewById(R.id.gradientView));
        setupClock();
        showAppNameAndIcon();
        startService(new Intent(this, ScreenStatusService.class));
        waveRunnable = new WaveRefreshTask(this);
        handler = new Handler();
        // Starts the bubble loop after 500 ms on the main-thread handler; WaveRefreshTask then
        // reschedules itself.
        handler.postDelayed(waveRunnable, 500L);
        NativeAdManager.getInstance().addListener(this);
        nativeAd = NativeAdManager.loadedAds.get(getString(R.string.facebook_ad_unit_id));
        if (nativeAd != null && nativeAd.isAdLoaded()) {
            this.showNativeAd(this.nativeAd);
        } else {
            // loadAd returns at once if a request is already in flight.
            NativeAdManager.getInstance().loadAd(this, getString(R.string.facebook_ad_unit_id));
        }
        settingView.setOnClickListener(new SettingClickListener(this));
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Swallows the home key.
        if(keyCode == KeyEvent.KEYCODE_HOME)
            return true;
        return super.onKeyDown(keyCode, event);
    }

    protected void onPause()
    {
        super.onPause();
        // Pairs with the registerReceiver in onResume, so the receiver is registered only while
        // the screen is resumed.
        unregisterReceiver(batteryReceiver);
        if(progressBar != null)
            progressBar.stop();
    }

    protected void onResume()
    {
        super.onResume();
        Window window = getWindow();
        // show when locked, fullscreen, keep screen on
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // ACTION_BATTERY_CHANGED is sticky, so registering delivers the last battery state at once
        // and refreshes the percent on every resume.
        registerReceiver(batteryReceiver, batteryFilter);
        if(progressBar != null)
            progressBar.start();
    }

    public void onWindowFocusChanged(boolean hasFocus)
    {
        // Logs a page view on every focus gain except the one right after the settings dialog
        // showed. The flag is cleared on the next focus gain.
        if(hasFocus && !dialogShown)
            Analytics.logEvent(this, "lock_screen_layout", "lc_page_show");
        if(hasFocus)
            dialogShown = false;
        super.onWindowFocusChanged(hasFocus);
    }
}
