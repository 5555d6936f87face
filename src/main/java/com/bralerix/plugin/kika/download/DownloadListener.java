/*
 * Callbacks a DownloadItem raises over its lifecycle. Finish, error, cancel and success also pass
 * the item itself, so the receiver can find and remove it.
 */
package com.bralerix.plugin.kika.download;

public interface DownloadListener {

  void onDownloadStart(DownloadInfo info);

  void onDownloadFinish(DownloadItem downloader, DownloadInfo info);

  void onDownloadError(DownloadItem downloader, DownloadInfo info, int errorCode);

  void onDownloadPause(DownloadInfo info);

  void onDownloadCancel(DownloadItem downloader, DownloadInfo info);

  void onDownloadResume(DownloadInfo info);

  void onDownloadSuccess(DownloadItem downloader, DownloadInfo info);

}
