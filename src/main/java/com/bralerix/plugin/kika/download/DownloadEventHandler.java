/*
 * Per-task listener that reports a download's lifecycle back to its DownloadManager. Finish,
 * error, cancel and success each free the task's slot and call startNext so a queued task can take
 * it. Error and success notify the manager's TaskListeners first. Error, cancel and success then
 * remove the task entirely, which also deletes its stored row. Start and pause only log, and
 * resume does nothing.
 */
package com.bralerix.plugin.kika.download;

import com.bralerix.plugin.kika.log.DebugLog;

class DownloadEventHandler implements DownloadListener {

  final DownloadManager manager;

  DownloadEventHandler(DownloadManager manager) {
    this.manager = manager;
  }

  @Override
  public void onDownloadStart(DownloadInfo info) {
    DebugLog.logError(info);
  }

  @Override
  public void onDownloadFinish(DownloadItem downloader, DownloadInfo info) {
    // Finish only removes the task from the active list; it stays registered in allTasks and in
    // the stored table.
    if (manager.activeTasks.contains(downloader)) {
      manager.activeTasks.remove(downloader);
    }
    manager.startNext();
    DebugLog.logError(info);
  }

  @Override
  public void onDownloadError(DownloadItem downloader, DownloadInfo info, int errorCode) {

    // Listeners run before removeTask, so during onTaskFailed the task can still be found through
    // findTask.
    for (int i = 0; i < manager.listeners.size(); i++) {
      manager.listeners.get(i).onTaskFailed(downloader);
    }
    manager.removeTask(downloader);
    manager.startNext();

  }

  @Override
  public void onDownloadPause(DownloadInfo info) {
    DebugLog.logError(info);
  }

  @Override
  public void onDownloadCancel(DownloadItem downloader, DownloadInfo info) {
    manager.removeTask(downloader);
    manager.startNext();
    DebugLog.logError(info);
  }

  @Override
  public void onDownloadResume(DownloadInfo info) {

  }

  @Override
  public void onDownloadSuccess(DownloadItem downloader, DownloadInfo info) {
    // The same order as for errors: listeners see the task while it is still registered, and only
    // then is it removed and its row deleted.
    for (int i = 0; i < manager.listeners.size(); i++) {
      manager.listeners.get(i).onTaskFinished(downloader);
    }
    manager.removeTask(downloader);
    manager.startNext();
    DebugLog.logError(info);
  }
}
