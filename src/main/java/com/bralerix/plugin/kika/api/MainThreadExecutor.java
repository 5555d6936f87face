/*
 * Executor that posts each command to a Handler on the main looper, so commands run later and in
 * posting order, even when execute is called on the main thread.
 */
package com.bralerix.plugin.kika.api;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Runs Retrofit callbacks on the main thread, where the callbacks touch views.
 */
class MainThreadExecutor implements Executor {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
