/*
 * Shows a sticker row and keeps its action button in step with that sticker's download. bind fills
 * the title and icon and looks up a running task in DownloadManager. If a task exists, it hides
 * the button, shows the progress text and subscribes this holder to the task; otherwise the button
 * gets a finished or store icon according to hasDownload. The DownloadListener callbacks then
 * switch between the progress text and the button as the task starts, reports progress, fails or
 * succeeds. downloader remembers the subscribed task so the next bind can unsubscribe from it
 * first.
 */
package com.bralerix.plugin.kika.ui.holder;

import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.emoji.ikeyboard.theme.palm.R;
import com.bralerix.plugin.kika.download.DownloadInfo;
import com.bralerix.plugin.kika.download.DownloadItem;
import com.bralerix.plugin.kika.download.DownloadListener;
import com.bralerix.plugin.kika.download.DownloadManager;
import com.bralerix.plugin.kika.model.app.Sticker;

public class StickerHolder extends RecyclerView.ViewHolder implements DownloadListener {
    public CardView card;
    public AppCompatImageView icon;
    public AppCompatImageButton actionButton;
    public AppCompatTextView title;
    public AppCompatTextView progressText;
    public AppCompatImageView gpImage;

    /**
     * The task this holder last subscribed to.
     */
    public DownloadItem downloader;

    public StickerHolder(View itemView) {

        super(itemView);

        card = (CardView) itemView.findViewById(R.id.card_view);
        icon = (AppCompatImageView) itemView.findViewById(R.id.image_icon);
        actionButton = (AppCompatImageButton) itemView.findViewById(R.id.item_action);
        title = (AppCompatTextView) itemView.findViewById(R.id.text_title);
        progressText = (AppCompatTextView) itemView.findViewById(R.id.text_progress);
        gpImage = (AppCompatImageView) itemView.findViewById(R.id.image_gp);

        // Visible by default, so a row shows its button before the first bind.
        actionButton.setVisibility(View.VISIBLE);
    }

    public void bind(Sticker sticker, int position) {

        // A recycled holder has to stop listening to the previous sticker's task, or that task's
        // events would change this row's views.
        if (downloader != null) {
            downloader.removeListener(this);
        }

        title.setText(sticker.name);

        // DiskCacheStrategy.ALL keeps both the source and the transformed image in Glide's disk
        // cache.
        Glide.with(icon.getContext())
                .load(sticker.icon)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(icon);

        // channelType 5 shows gpImage and any other value hides it, so a recycled row does not
        // keep it from an earlier sticker.
        if (sticker.channelType == 5) {
            gpImage.setVisibility(View.VISIBLE);
        } else {
            gpImage.setVisibility(View.GONE);
        }

        DownloadItem downloadItem;
        // A sticker with channelType 1 is looked up by zipPackage; any other is looked up by
        // stickerKey.
        if (sticker.channelType == 1) {
            downloadItem = DownloadManager.getInstance().findTask(sticker.zipPackage);
        } else {
            downloadItem = DownloadManager.getInstance().findTask(sticker.stickerKey);
        }
        if (downloadItem != null) {
            // INVISIBLE keeps the button's space in the layout while the progress text is shown in
            // its place.
            actionButton.setVisibility(View.INVISIBLE);
            progressText.setVisibility(View.VISIBLE);
            downloadItem.addListener(this);
            downloader = downloadItem;
        } else {
            // With no running task, the icon shows whether the sticker is already downloaded.
            if (sticker.hasDownload) {
                actionButton.setImageResource(R.drawable.sticker_downloadfinish);
            } else {
                actionButton.setImageResource(R.drawable.ic_generic_store);
            }
            actionButton.setVisibility(View.VISIBLE);
            progressText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDownloadStart(DownloadInfo info) {
        if (actionButton != null && progressText != null) {
            // Same state that bind sets for a running task.
            actionButton.setVisibility(View.INVISIBLE);
            progressText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDownloadFinish(DownloadItem task, DownloadInfo info) {

    }

    @Override
    public void onDownloadError(DownloadItem task, DownloadInfo info, int errorCode) {
        if (actionButton != null && progressText != null) {
            // On error the row goes back to the store icon and the progress text is hidden.
            actionButton.setImageResource(R.drawable.ic_generic_store);
            actionButton.setVisibility(View.VISIBLE);
            progressText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDownloadPause(DownloadInfo info) {

    }

    @Override
    public void onDownloadCancel(DownloadItem task, DownloadInfo info) {

    }

    @Override
    public void onDownloadResume(DownloadInfo info) {
        if (progressText != null) {
            // Shows progress as a whole percentage; for example, a progress of 42 reads "42%".
            progressText.setText(info.getProgress() + "%");
        }
    }

    @Override
    public void onDownloadSuccess(DownloadItem task, DownloadInfo info) {
        if (actionButton != null && progressText != null) {
            // The sticker comes from the tag on the download info. If the tag is null or its
            // hasDownload flag is still false, the row falls back to the store icon.
            Sticker sticker = (Sticker) info.getTag();
            if (sticker != null && sticker.hasDownload) {
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setImageResource(R.drawable.sticker_downloadfinish);
                progressText.setVisibility(View.GONE);
            } else {
                actionButton.setImageResource(R.drawable.ic_generic_store);
                actionButton.setVisibility(View.VISIBLE);
                progressText.setVisibility(View.GONE);
            }
        }
    }
}
