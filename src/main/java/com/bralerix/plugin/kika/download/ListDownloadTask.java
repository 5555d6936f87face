/*
 * DownloadItem whose download fetches each listed URL in turn into the save folder, reusing the
 * parent's fetch, thread and event delivery.
 */
package com.bralerix.plugin.kika.download;

import android.net.Uri;

import java.io.File;
import java.util.List;

/**
 * Downloads every URL of a list into one folder. The task's URL is the key it was created with.
 */
class ListDownloadTask extends DownloadItem {

  ListDownloadTask(String key, String saveFolder, List<String> urls) {
    super(key, saveFolder);
    getInfo().setMirrorUrls(urls);
  }

  /**
   * Files are named by index and last path segment; progress counts files.
   */
  @Override
  void download() throws java.io.IOException {
    DownloadInfo info = getInfo();
    List<String> urls = info.getMirrorUrls();
    File folder = new File(info.getSavePath());
    folder.mkdirs();
    info.setFileSize(urls.size());
    for (int i = 0; i < urls.size(); i++) {
      String url = urls.get(i);
      // For example, a URL ending in /a/b.png at index 2 is saved as 2_b.png; bytes are not
      // tracked, fileSize counts files, and one failed file stops the rest.
      fetch(url, new File(folder, i + "_" + Uri.parse(url).getLastPathSegment()), false);
      info.setComplete(i + 1);
      postProgress();
    }
  }
}
