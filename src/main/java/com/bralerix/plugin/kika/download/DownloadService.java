/*
 * Started service with no binding; a start_flag of 2 stops it, and any other value or a null
 * intent leaves it running.
 */
package com.bralerix.plugin.kika.download;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Keeps the process in the started state while downloads run. start_flag 1: a task started;
 * 2: no task is left, so the service stops.
 */
public class DownloadService extends Service {

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    if (intent != null && intent.getIntExtra("start_flag", 0) == 2) {
      stopSelf();
    }
    // START_NOT_STICKY: if the process is killed, the system does not restart the service on its
    // own.
    return START_NOT_STICKY;
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }
}
