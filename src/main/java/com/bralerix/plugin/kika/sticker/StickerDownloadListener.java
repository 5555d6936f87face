/*
 * Reacts to sticker download events. It records when a download starts. On success it moves the
 * downloaded file or directory to the sticker's local path, marks the sticker downloaded and adds
 * it to StickerCache. Both success and error send a stat event with elapsed time, sticker name and
 * progress. Elapsed time is measured from the most recent onDownloadStart seen by this instance,
 * since one field holds it.
 */
package com.bralerix.plugin.kika.sticker;

import com.bralerix.plugin.kika.download.DownloadInfo;
import com.bralerix.plugin.kika.download.DownloadItem;
import com.bralerix.plugin.kika.download.DownloadListener;
import com.bralerix.plugin.kika.model.app.Sticker;
import com.bralerix.plugin.kika.util.FileMover;
import com.bralerix.plugin.kika.util.FileUtils;
import com.bralerix.plugin.managers.App;
import com.bralerix.plugin.stats.StatReporter;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class StickerDownloadListener implements DownloadListener {
    private long startTime = 0;

    @Override
    public void onDownloadStart(DownloadInfo downloadInfo) {
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onDownloadPause(DownloadInfo downloadInfo) { }

    @Override
    public void onDownloadCancel(DownloadItem downloadItem, DownloadInfo downloadInfo) { }

    @Override
    public void onDownloadResume(DownloadInfo downloadInfo) { }

    @Override
    public void onDownloadError(DownloadItem downloadItem, DownloadInfo downloadInfo, int errorCode) {
        // The download's tag must be the Sticker that was queued; a tag of any other type makes
        // this cast throw.
        Sticker sticker = (Sticker) downloadInfo.getTag();
        long now = System.currentTimeMillis();
        Map<String, String> param = new HashMap<>();
        // Milliseconds since the last onDownloadStart on this listener; for example, a start at
        // 1000 and an error at 4500 report "3500".
        param.put("time", String.valueOf(now - startTime));
        param.put("name", sticker.name);
        param.put("Progress", "" + downloadInfo.getProgress());
        if (App.getContext() != null) {
            // The stat is sent only when an application context is available.
            StatReporter.reportWithParams(App.getContext(), "keyboard_sticker", "downloadfailed", "item", param);
        }
    }

    @Override
    public void onDownloadFinish(DownloadItem downloadItem, DownloadInfo downloadInfo) { }

    @Override
    public void onDownloadSuccess(DownloadItem downloadItem, DownloadInfo downloadInfo) {

        Sticker sticker = (Sticker) downloadInfo.getTag();
        try {
            // Type 1 is a single file moved to localPath. Types 2 to 4 are directories renamed
            // into place only when not empty; a failed rename throws, so the sticker is not marked
            // downloaded. Any other type moves nothing but is still marked downloaded.
            switch (sticker.channelType) {
                case 1:
                    // FileMover places the saved file at the sticker's local path; the temporary
                    // download path is then deleted, and the delete result is not checked.
                    FileMover.move(downloadInfo.getSavePath(), sticker.localPath);
                    (new File(downloadInfo.getSavePath())).delete();
                    break;
                case 2:
                case 3:
                case 4:
                    File file = new File(downloadInfo.getSavePath());
                    // Short-circuit order matters here. renameTo runs only for an existing,
                    // non-empty directory, so an empty or missing download skips the rename and is
                    // still counted as downloaded.
                    if (file.exists() && file.isDirectory() && file.list() != null && file.list().length > 0
                            && !file.renameTo(new File(sticker.localPath))) {
                        throw new IOException("cannot move " + file + " to " + sticker.localPath);
                    }
                    // The temp path is removed unless the rename failed; after a successful rename
                    // it no longer exists.
                    FileUtils.delete(file);
                    break;
            }

            // Reached only when nothing above threw, so a failed move leaves hasDownload false and
            // the cache unchanged.
            sticker.hasDownload = true;
            StickerCache.getInstance().addSticker(sticker);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long now = System.currentTimeMillis();
        Map<String, String> param = new HashMap<>();
        param.put("time", String.valueOf(now - startTime));
        param.put("name", sticker.name);
        param.put("Progress", "" + downloadInfo.getProgress());
        if (App.getContext() != null) {
            // Same parameters as the error report, but sent under the action "download".
            StatReporter.reportWithParams(App.getContext(), "keyboard_sticker", "download", "item", param);
        }

    }
}
