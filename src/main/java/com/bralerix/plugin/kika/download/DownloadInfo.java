/*
 * State of one download: source url, save path and a derived temp path, file size and bytes
 * completed, status, retry count, thread count, mirror urls and a caller tag. The counters and
 * status are volatile, so a value written on one thread is seen by readers on other threads. Size,
 * completion and retries can be set only from within the download package.
 */
package com.bralerix.plugin.kika.download;

import java.util.ArrayList;
import java.util.List;

public class DownloadInfo {

  private volatile int fileSize;// 文件大小
  private volatile int complete;// 已完成多少
  private Object tag;
  private int threads;
  private List<String> mirrorUrls = new ArrayList<String>();


  private final String url;
  private final String savePath;// 保存地址

  private volatile int status;
  private volatile int retries;

  private final String tempPath;// 临时文件保存地址

  DownloadInfo(int fileSize, int complete, String urlstr, String savePath, int status) {
    this.fileSize = fileSize;
    this.complete = complete;
    this.url = urlstr;
    this.savePath = savePath;
    this.status = status;
    // The temp path is the save path with .tmp appended, so a.apk becomes a.apk.tmp.
    this.tempPath = this.savePath + ".tmp";
  }


  public int getFileSize() {
    return fileSize;
  }

  void setFileSize(int fileSize) {
    this.fileSize = fileSize;
  }

  public void setTag(Object tag) {
    this.tag = tag;
  }

  public void setMirrorUrls(List<String> mirrorUrls) {
    // Stores the given list reference itself; the list starts out empty until this is called.
    this.mirrorUrls = mirrorUrls;
  }

  public int getComplete() {
    return complete;
  }

  void setComplete(int complete) {
    this.complete = complete;
  }

  public String getUrl() {
    return url;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public int getProgress() {
    // Truncated percentage: 512 of 2048 gives 0.25 * 100 = 25. With fileSize 0, the float division
    // gives NaN when complete is 0, which casts to 0, and infinity otherwise, which casts to
    // Integer.MAX_VALUE.
    return (int) (((float) getComplete() / (float) getFileSize()) * 100);
  }

  public void setThreads(int threads) {
    this.threads = threads;
  }

  public String getSavePath() {
    return savePath;
  }

  void setRetries(int retries) {
    this.retries = retries;
  }

  public int getStatus() {
    return status;
  }

  String getTempPath() {
    return tempPath;
  }

  public Object getTag() {
    return tag;
  }

  int getRetries() {
    return retries;
  }

  public List<String> getMirrorUrls() {
    return mirrorUrls;
  }

  @Override
  public String toString() {
    return "LoadInfo [fileSize=" + fileSize + ", complete=" + complete + ", urlStr=" + url
        + ", savePath=" + savePath + ", status=" + status + ", tempPath=" + tempPath + "]";
  }


}
