package com.zalrara.batterymodule;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.view.View;

import com.zalrara.batterymodule.ads.NativeAdManager;
import com.zalrara.batterymodule.service.ScreenStatusService;

public class LockScreenManager {
    private View view;
    private boolean visible;
    boolean lockScreenOpen;
    private boolean screenOn;
    private static LockScreenManager instance;

    private LockScreenTask lockTask;
    private AsyncTask checkTask;
    Context context;
    SharedPreferences prefs;

    /**
     * Single shared instance. context and prefs are set only by init, so init must run before any
     * method that uses them.
     */
    private LockScreenManager() {

    }

    public static LockScreenManager getInstance() {
        if(instance == null) {
            instance = new LockScreenManager();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        // 获取app是否开启了锁屏
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if(prefs != null) {
            // A missing preference counts as enabled.
            lockScreenOpen = prefs.getBoolean("isOpenLockScreen",true);
        } else {
            lockScreenOpen = true;
        }
        // 检查是否有其他应用占用锁屏
        // An AsyncTask runs once, so a task that has already started is replaced.
        if(checkTask == null || checkTask.getStatus() != AsyncTask.Status.PENDING) {
            checkTask = new CheckAppTask(this);
        }
        // The check runs in the background. Its result reaches setScreenOn through
        // CheckAppTask.onPostExecute.
        checkTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    public void setView(View view) {
        // A null argument is ignored, so a stored view cannot be cleared this way.
        if(view != null) {
            this.view = view;
        }
    }

    public void setLockScreenOpen(boolean isOpen) {
        if(prefs != null) {
            prefs.edit().putBoolean("isOpenLockScreen",isOpen).apply();
        }
        lockScreenOpen = isOpen;
        // Disabling records state 1, clears screenOn and sends the monitor service an intent with
        // this action.
        if(!isOpen) {
            // 保存设置信息
            LockScreenTask task = new LockScreenTask(this,1);
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            screenOn = false;
            Intent stopMonitor = new Intent(context,ScreenStatusService.class);
            stopMonitor.setAction("com.zalrara.batterymodule");
            context.startService(stopMonitor);
        }
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isLockScreenActive() {
        return lockScreenOpen && screenOn;
    }

    public View getView() {
        return view;
    }

    /**
     * Records state 0 while the lock screen is active and state 1 when it is disabled. A task that
     * has already started is replaced, since an AsyncTask runs once; the mode is set again because
     * a kept task may have been built with the other mode.
     */
    public void setScreenOn(boolean on) {
        this.screenOn = on;
        // start monitor
        if(screenOn && lockScreenOpen) {
            ScreenStatusService.startMonitor(context);
            NativeAdManager.getInstance().loadAd(context,context.getString(R.string.facebook_ad_unit_id));
            // 保存设置信息
            if(lockTask == null || lockTask.getStatus() != AsyncTask.Status.PENDING) {
                lockTask = new LockScreenTask(this,0);
            }
            lockTask.setMode(0);
            lockTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else if(!lockScreenOpen && screenOn) {
            // 保存设置信息
            if(lockTask == null || lockTask.getStatus() != AsyncTask.Status.PENDING) {
                lockTask = new LockScreenTask(this,1);
            }
            lockTask.setMode(1);
            lockTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * The check task may be interrupted. A lock-state write that is already running is left to
     * finish.
     */
    public void stop() {
        if(screenOn) {
            LockScreenTask task = new LockScreenTask(this,1);
            task.setMode(1);
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        if(checkTask != null) {
            checkTask.cancel(true);
        }
        if(lockTask != null) {
            lockTask.cancel(false);
        }
    }
}
