/*
 * Process-wide holder of message handlers. The constructor starts three named HandlerThreads,
 * keeps a Handler on each one's looper, and adds one handler on the constructing thread. These
 * threads are never quit here.
 */
package com.bralerix.plugin.kika.core.thread;

import android.os.Handler;
import android.os.HandlerThread;

public class BackgroundHandlers {

  private static BackgroundHandlers instance = new BackgroundHandlers();

  private BackgroundHandlers() {
    HandlerThread httpThread = new HandlerThread("httpThread");
    httpThread.start();
    httpHandler = new Handler(httpThread.getLooper());

    HandlerThread jsonParseThread = new HandlerThread("jsonParseThread");
    jsonParseThread.start();
    jsonParseHandler = new Handler(jsonParseThread.getLooper());

    HandlerThread pollingThread = new HandlerThread("suimulationPollingThread");
    pollingThread.start();
    pollingHandler = new Handler(pollingThread.getLooper());

    // new Handler() binds to the looper of the thread that first loads this class and throws if
    // that thread has none. getInstance must therefore first be reached from a looper thread such
    // as the main thread.
    mainHandler = new Handler();
  }

  public static BackgroundHandlers getInstance() {
    return instance;
  }

  Handler mainHandler;
  Handler httpHandler;
  Handler jsonParseHandler;
  Handler pollingHandler;

  public Handler getMainHandler() {
    return mainHandler;
  }
}
