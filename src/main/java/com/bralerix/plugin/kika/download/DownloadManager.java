/*
 * Process-wide coordinator for downloads. createTask and createTaskWithUrls register one task per
 * url in allTasks. submit puts the task into pendingQueue by priority, and startNext moves tasks
 * into activeTasks, at most three at a time. Each task's DownloadEventHandler reports back when it
 * ends, freeing the slot and starting the next. Single-url tasks are written to DownloadTable when
 * started and deleted when removed, so restore can resume them. DownloadService receives
 * start_flag 1 on each start and 2 whenever removal leaves no task.
 */
package com.bralerix.plugin.kika.download;

import android.content.Context;
import android.content.Intent;

import com.bralerix.plugin.kika.log.DebugLog;
import com.bralerix.plugin.managers.App;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class DownloadManager {

  private static volatile DownloadManager instance;

  /**
   * The limit startNext checks against activeTasks; tasks started by restore do not pass through
   * it.
   */
  private int maxConcurrent = 3;
  private List<DownloadItem> allTasks = new ArrayList<>();
  private LinkedList<DownloadItem> pendingQueue = new LinkedList<>();
  List<DownloadItem> activeTasks = new ArrayList<DownloadItem>();
  private Context context;
  List<TaskListener> listeners = new ArrayList<>();

  public static DownloadManager getInstance() {
    // Double-checked locking: the volatile field makes other threads see a fully built instance,
    // and once it exists no lock is taken.
    if (instance == null) {
      synchronized (DownloadManager.class) {
        if (instance == null) {
          instance = new DownloadManager();
        }
      }
    }
    return instance;
  }

  /**
   * Both tables are initialised here, before any task can be saved, deleted or loaded.
   */
  private DownloadManager() {
    context = App.getContext();
    DownloadTable.getInstance().init(context);
    ConfigTable.getInstance().init(context);
  }

  // Keeps the pending queue ordered from highest to lowest priority.
  private synchronized void insertByPriority(DownloadItem task) {
    // A null task is skipped silently, and an unregistered one throws. The loop stops at the first
    // element whose priority is not above the new one, so a tie goes in front of older equals:
    // queue [5, 3, 3] plus a new 3 inserts at index 1.
    if (checkRegistered(task)) {
      int index = 0;
      for (DownloadItem elem : pendingQueue) {
        if (task.getPriority() < elem.getPriority()) {
          index++;
        } else {
          break;
        }
      }
      pendingQueue.add(index, task);
    }
  }

  final synchronized void startNext() {
    // Starts at most one task per call, so each freed slot needs its own call. start_flag 1 is
    // sent each time a task starts. A single-url task is stored as it starts, so that restore
    // can recreate it after the process ends; list tasks are not.
    if (pendingQueue.size() > 0 && activeTasks.size() < maxConcurrent) {
      DownloadItem item = pendingQueue.removeFirst();
      activeTasks.add(item);
      if (!(item instanceof ListDownloadTask)) {
        DownloadTable.getInstance().save(item.getInfo());
      }
      item.start();
      Intent intent = new Intent(context, DownloadService.class);
      intent.putExtra("start_flag", 1);
      context.startService(intent);
    }
  }

  /**
   * Returns false only for null. A task dropped by removeTask is no longer in allTasks, so
   * submitting it again throws; create a fresh one with createTask instead.
   */
  private boolean checkRegistered(DownloadItem item) {
    if (item == null) {
      return false;
    }
    if (!allTasks.contains(item)) {
      throw new RuntimeException(
          "This downloader was deprecated, you cannot do anything for it!!!!");
    }
    return true;
  }

  /**
   * Accepts null: nothing is removed or deleted, but the empty check still runs, which restore
   * uses to send start_flag 2 when nothing was recreated.
   */
  final void removeTask(DownloadItem task) {
    if (activeTasks.contains(task)) {
      activeTasks.remove(task);
    }
    if (allTasks.contains(task)) {
      allTasks.remove(task);
    }
    if (pendingQueue.contains(task)) {
      pendingQueue.remove(task);
    }
    // A task that succeeded, failed or was cancelled is not restored.
    if (task != null) {
      DownloadTable.getInstance().delete(task.getInfo().getUrl());
    }
    // This sends start_flag 2 on every call that finds allTasks empty, including repeated calls.
    if (allTasks.size() < 1) {
      Intent intent = new Intent(context, DownloadService.class);
      intent.putExtra("start_flag", 2);
      context.startService(intent);
    }
  }

  /**
   * Linear scan comparing urls with equals; a null url or no match returns null.
   */
  public DownloadItem findTask(String url) {

    if (url != null) {
      for (int i = 0; i < allTasks.size(); i++) {
        if (url.equals(allTasks.get(i).getInfo().getUrl())) {
          return allTasks.get(i);
        }
      }
    }
    return null;
  }

  public DownloadItem createTask(String url, String savePath) {

    // An existing task with this url is returned unchanged, even if savePath differs, and
    // listeners hear onTaskAdded only for a new task. The task does not run until it is submitted.
    DownloadItem downloader = findTask(url);
    if (downloader == null) {
      downloader = new DownloadItem(url, savePath);
      downloader.setListener(new DownloadEventHandler(this));
      allTasks.add(downloader);

      for (int i = 0; i < listeners.size(); i++) {
        listeners.get(i).onTaskAdded(downloader);
      }
    }
    return downloader;
  }

  public DownloadItem createTaskWithUrls(String url, String savePath, List<String> urls) {
    DownloadItem downloader = findTask(url);
    if (downloader == null) {
      // Same as createTask but builds a ListDownloadTask, which startNext does not write to
      // DownloadTable, so it is never restored.
      downloader = new ListDownloadTask(url, savePath, urls);
      downloader.setListener(new DownloadEventHandler(this));
      allTasks.add(downloader);

      for (int i = 0; i < listeners.size(); i++) {
        listeners.get(i).onTaskAdded(downloader);
      }
    }
    return downloader;
  }

  public final void submit(DownloadItem downloader) {
    // Insert, then start: one submit starts at most one task, and that may be a different task of
    // higher priority.
    insertByPriority(downloader);
    startNext();
  }

  // Recreates tasks for the downloads stored in the database.
  public void restore() {
    // Each stored download is re-registered through createTask, given state 1 and started
    // directly. This bypasses pendingQueue and activeTasks, so restored tasks do not count against
    // maxConcurrent.
    List<DownloadInfo> infos = DownloadTable.getInstance().loadAll();
    DebugLog.logError("infos  : " + infos.size());
    if (infos != null) {
      for (DownloadInfo info : infos) {
        DownloadItem downloader =
            getInstance().createTask(info.getUrl(), info.getSavePath());
        downloader.getInfo().setTag(info.getTag());
        downloader.setState(1);
        downloader.start();
      }
    }
    // With null, nothing is removed, but start_flag 2 is sent when allTasks is empty, for example
    // when no rows were stored.
    getInstance().removeTask(null);
  }


}
