/*
 * Notified by DownloadManager when a task is registered, succeeds or fails.
 */
package com.bralerix.plugin.kika.download;

public interface TaskListener {

  void onTaskAdded(DownloadItem task);

  void onTaskFinished(DownloadItem task);

  void onTaskFailed(DownloadItem task);

}
