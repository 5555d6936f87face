/*
 * Adapter for the home sticker list, where row 0 is a banner slider and each later row is a
 * sticker shifted by one index. Each bound slider is tracked by weak reference so the host can
 * stop and restart auto-cycling, and recycling drops its entry. Sticker rows get action and card
 * listeners that report to the shared sticker listener, and a recycled sticker row releases its
 * downloader.
 */
package com.bralerix.plugin.kika.ui.home;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daimajia.slider.library.SliderLayout;
import com.emoji.ikeyboard.theme.palm.R;
import com.bralerix.plugin.kika.model.app.Banner;
import com.bralerix.plugin.kika.model.app.Sticker;
import com.bralerix.plugin.kika.ui.holder.BannerSliderHolder;
import com.bralerix.plugin.kika.ui.holder.StickerHolder;
import com.bralerix.plugin.kika.util.DensityUtils;
import com.bralerix.plugin.kika.widget.AutoMoreRecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class StickerAdapter extends AutoMoreRecyclerView.Adapter {
    private final Object lock = new Object();
    private List<Sticker> stickers = new ArrayList<>();
    private List<Banner> banners = new ArrayList<>();
    /**
     * One entry is appended per bind of row 0; weak references keep this list from holding slider
     * views alive.
     */
    private List<WeakReference<SliderLayout>> sliders = new ArrayList<>();
    StickerClickListener stickerListener;

    public void stopBannerCycles() {
        if (sliders != null) {
            // Walks backwards so removing a cleared reference does not skip the next entry.
            for (int i = sliders.size() - 1; i >= 0; i--) {
                WeakReference<SliderLayout> reference = sliders.get(i);
                if (reference != null) {
                    if (reference.get() == null) {
                        sliders.remove(i);
                        continue;
                    }
                    reference.get().stopAutoCycle();
                }
            }
        }
    }

    public void setStickerListener(StickerClickListener l) {
        this.stickerListener = l;
    }

    public void setStickers(List<Sticker> stickers) {
        synchronized (lock) {
            this.stickers.clear();
            this.stickers.addAll(stickers);
            notifyDataSetChanged();
        }
    }

    /**
     * Unlike stopBannerCycles, this leaves cleared references in the list.
     */
    public void startBannerCycles() {
        if (sliders != null) {
            for (WeakReference<SliderLayout> reference : sliders) {
                if (reference != null) {
                    if (reference.get() != null) {
                        reference.get().startAutoCycle();
                    }
                }
            }
        }
    }

    /**
     * Stores the list without notifying, so new banners show only when row 0 is next bound.
     */
    public void setBanners(List<Banner> banners) {
        this.banners = banners;
    }

    @Override
    public int getNormalItemCount() {
        // One extra row for the banner, so 3 stickers give 4 rows and an empty list still gives 1.
        return stickers == null ? 1 : stickers.size() + 1;
    }

    @Override
    public int getNormalItemViewType(int position) {
        // Type 1 is the banner at row 0 and type 2 a sticker; onCreateNormalViewHolder switches on
        // these values.
        return position == 0 ? 1 : 2;
    }

    @Override
    public void onBindNormalViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Valid rows run 0 to stickers.size(); with 3 stickers, row 4 is ignored.
        if (holder == null
                || stickers == null
                || position > stickers.size()) {
            return;
        }
        if (position == 0) {
            ((BannerSliderHolder) holder).bind(banners);
            // Tracked so stopBannerCycles can halt it later; the entry is removed when this holder
            // is recycled.
            sliders.add(new WeakReference<>(((BannerSliderHolder) holder).slider));
            ((BannerSliderHolder) holder).slider.startAutoCycle();
        } else {
            // Row 1 is sticker 0, and the holder is given the same shifted index.
            Sticker sticker = stickers.get(position -1);
            StickerHolder stickerHolder = (StickerHolder) holder;
            stickerHolder.bind(sticker, position -1);
            // These listeners use the row's current layout position at click time rather than the
            // bound position.
            if (stickerListener != null) {
                stickerHolder.actionButton.setOnClickListener(new StickerActionClickListener(this, stickerHolder));
                stickerHolder.card.setOnClickListener(new StickerItemClickListener(this, stickerHolder));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        switch (viewType) {
            case 1:
                // The banner holder gets 4dp of bottom padding, converted to pixels for the screen
                // density.
                viewHolder = BannerSliderHolder.create(inflater, parent);
                ((BannerSliderHolder) viewHolder).setPadding(0, 0, 0, DensityUtils.dpToPx(inflater.getContext(), 4.0F));
                break;
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.app_sticker_list_item, parent, false);
                viewHolder = new StickerHolder(view);
                break;

        }
        return viewHolder;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof BannerSliderHolder) {
            ((BannerSliderHolder) holder).clear();
            // Removes the first entry that is either cleared or this holder's slider, then stops;
            // other cleared entries stay until stopBannerCycles prunes them.
            for (int i = sliders.size() - 1; i >= 0; i--) {
                WeakReference<SliderLayout> reference = sliders.get(i);
                if (reference != null) {
                    SliderLayout sliderLayout = reference.get();
                    if (sliderLayout == null || sliderLayout.equals(((BannerSliderHolder) holder).slider)) {
                        sliders.remove(i);
                        break;
                    }
                }
            }
            ((BannerSliderHolder) holder).clear();
        } else {
            // Any non-banner holder is treated as a sticker row; its downloader is unbound from it
            // and cleared before reuse.
            StickerHolder stickerHolder = (StickerHolder) holder;
            if (stickerHolder.downloader != null) {
                stickerHolder.downloader.unbind(stickerHolder);
                stickerHolder.downloader = null;
            }
        }
    }
}
