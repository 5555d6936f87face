package com.zalrara.batterymodule;

import android.os.AsyncTask;

import com.zalrara.batterymodule.util.FileUtils;

/**
 * Writes the current mode as the saved lock state on a worker thread.
 */
public class LockScreenTask extends AsyncTask {
    final LockScreenManager manager;
    private int mode = -1;

    public LockScreenTask(LockScreenManager manager,int mode) {
        this.manager = manager;
        this.mode = mode;
    }

    public void setMode(int mode) {
        // Only 0 and 1 are accepted here. The constructor stores any value.
        if(mode == 1 || mode == 0) {
            this.mode = mode;
        }
    }

    @Override
    protected synchronized Object doInBackground(Object[] params) {
        FileUtils.saveLockState(manager.context,mode);
        return null;
    }
}
