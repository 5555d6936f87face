/*
 * Adapter behind the home feed: it holds the layout entries, maps each entry's type to a holder
 * kind, binds holders with click listeners, and opens items by URL. Slider views are tracked
 * through weak references so the host can start or stop all auto-cycling at once, and each is
 * dropped from tracking when its holder is recycled. Ad holders stay in a list until
 * releaseAdControllers frees their controllers. The card and slider listeners created during
 * binding both call openItem, so those taps follow the same URL rules.
 */
package com.bralerix.plugin.kika.ui.home;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.daimajia.slider.library.SliderLayout;
import com.bralerix.plugin.kika.model.LayoutItemEntry;
import com.bralerix.plugin.kika.model.app.Item;
import com.bralerix.plugin.kika.ui.CategoryThemesActivity;
import com.bralerix.plugin.kika.ui.StickerOnlineDetailActivity;
import com.bralerix.plugin.kika.ui.ThemeDetailActivity;
import com.bralerix.plugin.kika.ui.holder.AdController;
import com.bralerix.plugin.kika.ui.holder.BaseItemHolder;
import com.bralerix.plugin.kika.ui.holder.BannerHolder;
import com.bralerix.plugin.kika.ui.holder.ControllerHolder;
import com.bralerix.plugin.kika.ui.holder.DoubleItemHolder;
import com.bralerix.plugin.kika.ui.holder.LinearItemHolder;
import com.bralerix.plugin.kika.ui.holder.ListItemHolder;
import com.bralerix.plugin.kika.ui.holder.SingleItemHolder;
import com.bralerix.plugin.kika.ui.holder.SliderHolder;
import com.bralerix.plugin.kika.ui.holder.TitleHolder;
import com.bralerix.plugin.kika.utils.PackageUtils;
import com.bralerix.plugin.kika.widget.AutoMoreRecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class HomeItemAdapter extends AutoMoreRecyclerView.Adapter {
    private static final String TAG = HomeItemAdapter.class.getSimpleName();
    private final Object lock = new Object();
    /**
     * Ad holders built in onCreateNormalViewHolder; only releaseAdControllers empties this list.
     */
    private ArrayList<ControllerHolder> adHolders = new ArrayList<>();
    private List<LayoutItemEntry> items = new ArrayList<>();
    /**
     * Weak references let slider views be garbage collected while still listed; stopSliders and
     * onViewRecycled prune the cleared ones.
     */
    private List<WeakReference<SliderLayout>> sliderLayouts = new ArrayList<>();

    /**
     * Maps an item's URI to a screen and starts it from context, which must be an Activity because
     * of the cast at the end. For app URIs the first path segment decides: categories, themes, or
     * resource followed by sticker. http opens a viewer. https with a package name first tries
     * PackageUtils and falls back to a viewer when that returns false; https without a package
     * name opens the sticker detail screen. A missing URI, scheme or path, or any unmatched case,
     * starts nothing.
     */
    final void openItem(Context context, Item item) {
        Uri uri = item.uri();
        if (uri == null) return;
        String scheme = uri.getScheme();
        if (TextUtils.isEmpty(scheme)) {
            return;
        }
        Intent intent = null;
        if ("app".equals(scheme)) {
            List<String> path = uri.getPathSegments();
            if (path.size() == 0) {
                return;
            }
            if (path.get(0).equalsIgnoreCase("categories")) {
                intent = CategoryThemesActivity.createIntent(context, item.key, item.name);
            } else if (path.get(0).equalsIgnoreCase("themes")) {
                intent = ThemeDetailActivity.createIntent(context, item);
            } else if (path.get(0).equalsIgnoreCase("resource")
                    && path.size() > 1
                    && (path.get(1) != null)
                    && path.get(1).equalsIgnoreCase("sticker")) {
                intent = StickerOnlineDetailActivity.createIntent(context, item);
            }

        } else if ("http".equals(scheme)) {
            intent = new Intent(Intent.ACTION_VIEW, uri);
        } else if ("https".equals(scheme)) {
            if (!TextUtils.isEmpty(item.pkgName)) {
                // A true result means PackageUtils handled the link itself, so no activity is
                // started as well.
                boolean intercept = PackageUtils.openDownloadUrl(context, item.downloadUrl);
                if (intercept) {
                    return;
                }
                intent = new Intent(Intent.ACTION_VIEW, uri);
            } else {
                intent = StickerOnlineDetailActivity.createIntent(context, item);
            }
        }
        if (intent != null) {
            ActivityCompat.startActivity((Activity) context, intent, null);
        }
    }

    /**
     * Walks the list backwards so that removing a cleared reference at index i does not shift the
     * entries still to visit; null entries are skipped but kept.
     */
    public void stopSliders() {
        if (sliderLayouts != null) {
            WeakReference<SliderLayout> ref;
            for (int i = sliderLayouts.size() - 1; i >= 0; i--) {
                ref = sliderLayouts.get(i);
                if (ref == null) {
                    continue;
                }
                if (ref.get() == null) {
                    sliderLayouts.remove(i);
                    continue;
                }
                ref.get().stopAutoCycle();
            }
        }
    }

    /**
     * Copies the given entries into the adapter's own list and refreshes every row; a null list
     * throws from addAll after the old items have been cleared.
     */
    public void setItems(List<LayoutItemEntry> items) {
        synchronized (lock) {
            this.items.clear();
            this.items.addAll(items);
            this.notifyDataSetChanged();
        }
    }

    public boolean isSliderType(int position) {
        // True when the entry at position has type 3 or 9; a position outside items makes get
        // throw.
        return items.get(position).getType() == 3 || items.get(position).getType() == 9;
    }

    /**
     * Restarts auto-cycling on each slider still alive; cleared references are skipped here, not
     * removed.
     */
    public void startSliders() {
        if (sliderLayouts != null) {
            for (WeakReference<SliderLayout> ref : sliderLayouts) {
                if (ref != null && ref.get() != null) {
                    ref.get().startAutoCycle();
                }
            }
        }
    }

    /**
     * Releases each non-null controller and then empties the list, so a second call does nothing
     * until new ad holders are created.
     */
    public void releaseAdControllers() {
        if (adHolders != null && adHolders.size() > 0) {
            for (ControllerHolder holder : adHolders) {
                if (holder == null || holder.controller == null) {
                    continue;
                }
                holder.controller.release();
            }
            adHolders.clear();
        }
    }

    @Override
    protected void finalize() throws Throwable {
        // When the adapter is garbage collected, this runs the release step; if the list was
        // already emptied by an explicit call, it does nothing.
        releaseAdControllers();
        super.finalize();
    }

    @Override
    public int getNormalItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getNormalItemViewType(int position) {
        // The entry's type is the view type that onCreateNormalViewHolder switches on; for
        // example, type 6 builds a DoubleItemHolder.
        return items.get(position).getType();
    }

    @Override
    public void onBindNormalViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null || items.size() < position) {
            return;
        }
        // Ad holders get no entry and no listeners from binding.
        if (holder instanceof ControllerHolder) {
            return;
        }
        LayoutItemEntry entry = items.get(position);
        Context context = holder.itemView.getContext();
        // These checks do not exclude each other: a holder that matches more than one type below
        // gets every matching bind step and listener.
        if (holder instanceof BaseItemHolder) {
            ((BaseItemHolder)holder).bind(entry);
            ((BaseItemHolder)holder).setListener(new HomeItemActionListener(this, context));
        }
        if (holder instanceof SliderHolder) {
            // Each bind registers the slider so startSliders and stopSliders can reach it, and
            // auto-cycling starts right away; onViewRecycled removes it again.
            sliderLayouts.add(new WeakReference<>(((SliderHolder)holder).slider));
            ((SliderHolder)holder).startAutoCycle();
        }
        if (holder instanceof SliderHolder) {
            ((SliderHolder)holder).setSliderListener(new HomeSliderListener(this, context));
        }

        if (holder instanceof SingleItemHolder) {
            ((SingleItemHolder)holder).setListener(new HomeDownloadListener(this, context));
        }

        if (holder instanceof LinearItemHolder) {
            ((LinearItemHolder)holder).setListener(new ItemClickListener(this, context));
        }
        if (holder instanceof DoubleItemHolder) {
            ((DoubleItemHolder)holder).setListener(new ItemClickListener(this, context));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // A view type with no case here, such as 0 or 11, leaves holder null.
        switch (viewType) {
            case 1: {
                holder = SliderHolder.create(inflater, parent, viewType);
                break;
            }
            case 2: {
                holder = TitleHolder.create(inflater, parent, viewType);
                break;
            }
            case 3: {
                holder = SingleItemHolder.create(inflater, parent, viewType);
                break;
            }
            case 4: {
                holder = SingleItemHolder.create(inflater, parent, viewType);
                ((SingleItemHolder)holder).setRatio(2.048f);
                break;
            }
            case 5: {
                holder = LinearItemHolder.create(inflater, parent, viewType);
                break;
            }
            case 6: {
                holder = DoubleItemHolder.create(inflater, parent, viewType);
                break;
            }
            case 7: {
                holder = ListItemHolder.create(inflater, parent, viewType);
                break;
            }
            case 8: case 9:
                // Types 8 and 9 build ad holders, each kept in adHolders so releaseAdControllers
                // can free its controller.
                holder = new AdController().createHolder(inflater.getContext(), viewType);
                adHolders.add((ControllerHolder) holder);
                break;
            case 10: {
                holder = BannerHolder.create(inflater, parent, viewType);
                break;
            }
        }
        return holder;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Only slider holders need cleanup; other holder kinds skip this block.
        if (holder instanceof SliderHolder) {
            WeakReference<SliderLayout> ref;
            SliderLayout sliderLayout;
            for (int i = sliderLayouts.size() - 1; i >= 0; i--) {
                ref = sliderLayouts.get(i);
                if (ref == null) {
                    continue;
                }
                sliderLayout = ref.get();
                // The scan runs from the end and removes cleared references as it meets them. It
                // stops after removing the first live reference to this holder's slider, so each
                // recycle removes one registration for that slider.
                if (sliderLayout == null || sliderLayout.equals(((SliderHolder) holder).slider)) {
                    sliderLayouts.remove(i);
                    if (sliderLayout != null) {
                        break;
                    }
                }
            }
            ((SliderHolder)holder).clear();
        }
    }
}
