/*
 * One download job: start posts a start event and spawns a named thread that runs download, which
 * streams the URL through fetch into a file. The outcome is posted as an error, or as finish
 * followed by success. Every event passes through post onto the main looper. Subclasses override
 * download and reuse fetch and postProgress.
 */
package com.bralerix.plugin.kika.download;

import android.os.Handler;
import android.os.Looper;

import com.bralerix.plugin.kika.ui.holder.StickerHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One HTTP download into the temp path, renamed to the save path when complete. Events go on the
 * main thread to the listeners in the order they were added, then to the manager's handler.
 */
public class DownloadItem {

  private final DownloadInfo info;
  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  /**
   * Copy-on-write, so a listener removed during delivery does not break the loop, which iterates
   * over the list as it was when the loop began.
   */
  private final List<DownloadListener> listeners = new CopyOnWriteArrayList<>();
  private DownloadListener listener;
  private int priority;
  private int mode;

  public DownloadItem(String url, String savePath) {
    info = new DownloadInfo(0, 0, url, savePath, 0);
  }

  public DownloadInfo getInfo() {
    return info;
  }

  public int getPriority() {
    return priority;
  }

  public void setPriority(int priority) {
    this.priority = priority;
  }

  public void setState(int state) {
    info.setStatus(state);
  }

  public void setMode(int mode) {
    this.mode = mode;
  }

  /**
   * The manager's handler; screen listeners are kept apart through addListener.
   */
  public void setListener(DownloadListener listener) {
    this.listener = listener;
  }

  public void addListener(DownloadListener listener) {
    listeners.add(listener);
  }

  public void removeListener(DownloadListener listener) {
    listeners.remove(listener);
  }

  /**
   * Also sets the holder's downloader back-reference; unbind removes the listener but leaves that
   * field set.
   */
  public void setHolder(StickerHolder holder) {
    holder.downloader = this;
    addListener(holder);
  }

  public void unbind(StickerHolder holder) {
    removeListener(holder);
  }

  /**
   * Returns at once; the transfer runs on its own thread.
   */
  public void start() {
    // Queued before the thread starts, so the start event reaches listeners ahead of any progress
    // event.
    post(new Event() {
      @Override
      void send(DownloadListener l) {
        l.onDownloadStart(info);
      }
    });
    new Thread(new Runnable() {
      @Override
      public void run() {
        try {
          download();
        } catch (Exception e) {
          // A non-2xx status reports that code; any other exception, IO or runtime, reports -1.
          final int code = e instanceof HttpStatusException ? ((HttpStatusException) e).status : -1;
          post(new Event() {
            @Override
            void send(DownloadListener l) {
              l.onDownloadError(DownloadItem.this, info, code);
            }
          });
          // Returning here skips finish and success, so a failed job delivers start, any progress,
          // then error.
          return;
        }
        post(new Event() {
          @Override
          void send(DownloadListener l) {
            l.onDownloadFinish(DownloadItem.this, info);
          }
        });
        post(new Event() {
          @Override
          void send(DownloadListener l) {
            l.onDownloadSuccess(DownloadItem.this, info);
          }
        });
      }
    }, "download").start();
  }

  /**
   * Runs on the download thread; the save path holds the whole file when it returns.
   */
  void download() throws IOException {
    File temp = new File(info.getTempPath());
    fetch(info.getUrl(), temp, true);
    File target = new File(info.getSavePath());
    // If the rename fails, the temp file is removed and start reports error code -1.
    if (!temp.renameTo(target)) {
      temp.delete();
      throw new IOException("cannot rename " + temp + " to " + target);
    }
  }

  /**
   * GETs url into dest, creating its folder; a failed transfer deletes dest. With trackBytes,
   * fileSize and complete count bytes and each block read is reported as progress.
   */
  final void fetch(String url, File dest, boolean trackBytes) throws IOException {
    File parent = dest.getParentFile();
    if (parent != null) {
      parent.mkdirs();
    }
    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
    try {
      int status = connection.getResponseCode();
      // Any status outside 200 to 299, such as 404 or 304, throws HttpStatusException carrying
      // that code.
      if (status < 200 || status > 299) {
        throw new HttpStatusException(status);
      }
      if (trackBytes) {
        // getContentLength returns -1 when the server sends no length, so fileSize can be -1 while
        // complete still counts up.
        info.setFileSize(connection.getContentLength());
      }
      InputStream in = connection.getInputStream();
      OutputStream out = new FileOutputStream(dest);
      try {
        byte[] buffer = new byte[8192];
        int read;
        int done = 0;
        // One progress event per block of up to 8192 bytes, so a 1 MB file posts at least 128
        // events.
        while ((read = in.read(buffer)) != -1) {
          out.write(buffer, 0, read);
          if (trackBytes) {
            done += read;
            info.setComplete(done);
            postProgress();
          }
        }
      } finally {
        out.close();
        in.close();
      }
    } catch (IOException e) {
      // Removes partial data; after an HttpStatusException, dest was never opened, so there is
      // nothing to delete.
      dest.delete();
      throw e;
    } finally {
      connection.disconnect();
    }
  }

  final void postProgress() {
    post(new Event() {
      @Override
      void send(DownloadListener l) {
        l.onDownloadResume(info);
      }
    });
  }

  private void post(final Event event) {
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        // Screen listeners get each event in the order they were added, and the manager's listener
        // always comes last.
        for (DownloadListener l : listeners) {
          event.send(l);
        }
        if (listener != null) {
          event.send(listener);
        }
      }
    });
  }

  private abstract static class Event {
    abstract void send(DownloadListener l);
  }

  /**
   * Keeps the HTTP status so start can report it instead of -1.
   */
  static class HttpStatusException extends IOException {
    final int status;

    HttpStatusException(int status) {
      super("HTTP " + status);
      this.status = status;
    }
  }
}
