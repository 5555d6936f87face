/*
 * Mirrors a sticker download's state on the detail screen by switching which download control is
 * visible and by updating the progress bar and percentage label. Only the error, resume and
 * success callbacks change the UI; start, finish, pause and cancel do nothing. Each callback that
 * changes the UI first returns if any view it needs on the activity is null, so events that arrive
 * before those views exist are ignored.
 */
package com.bralerix.plugin.kika.ui;

import android.annotation.SuppressLint;
import android.view.View;

import com.bralerix.plugin.kika.download.DownloadInfo;
import com.bralerix.plugin.kika.download.DownloadItem;
import com.bralerix.plugin.kika.download.DownloadListener;
import com.bralerix.plugin.kika.model.app.Sticker;

class StickerDownloadStateListener implements DownloadListener {
        final StickerOnlineDetailActivity activity;

    StickerDownloadStateListener(StickerOnlineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(DownloadInfo info) {

    }

    @Override
    public void onDownloadFinish(DownloadItem item, DownloadInfo info) {

    }

    @Override
    public void onDownloadError(DownloadItem item, DownloadInfo info, int errorCode) {
        // On error the screen returns to its starting state, with only the download button
        // visible.
        if (activity.downloadButton == null
                || activity.downloadedButton == null
                || activity.downloadLayout == null) {
            return;
        }
        activity.downloadButton.setVisibility(View.VISIBLE);
        activity.downloadLayout.setVisibility(View.GONE);
        activity.downloadedButton.setVisibility(View.GONE);
    }

    @Override
    public void onDownloadPause(DownloadInfo info) {

    }

    @Override
    public void onDownloadCancel(DownloadItem item, DownloadInfo info) {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onDownloadResume(DownloadInfo info) {
        if (activity.downloadProgress == null || activity.percentText == null) {
            return;
        }
        // One progress value drives both the bar and the label; for example, 42 sets the bar to 42
        // and shows the text 42%.
        activity.downloadProgress.setProgress(info.getProgress());
        activity.percentText.setText(info.getProgress() + "%");
    }

    @Override
    public void onDownloadSuccess(DownloadItem item, DownloadInfo info) {
        if (activity.downloadButton == null
                || activity.downloadedButton == null
                || activity.downloadLayout == null) {
            return;
        }
        // The tag is the Sticker attached to the download. The downloaded button shows only when
        // that sticker is non-null and flagged hasDownload; otherwise the screen shows the
        // download button again.
        Sticker sticker = (Sticker) info.getTag();
        if (sticker != null && sticker.hasDownload) {
            activity.downloadButton.setVisibility(View.GONE);
            activity.downloadedButton.setVisibility(View.VISIBLE);
            activity.downloadLayout.setVisibility(View.GONE);
        } else {
            activity.downloadButton.setVisibility(View.VISIBLE);
            activity.downloadedButton.setVisibility(View.GONE);
            activity.downloadLayout.setVisibility(View.GONE);
        }
    }
}
