/*
 * Adds a scroll hook and an adapter base. After each scroll, onScrolled checks whether the list
 * has reached its bottom while moving down. The nested Adapter routes RecyclerView's count, type,
 * create and bind calls to its normal-item methods, so subclasses implement only those.
 */
package com.bralerix.plugin.kika.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * RecyclerView that asks its listener for more items once it is scrolled to the end, and whose
 * adapters count their rows as "normal" items, which also decides when the list is empty.
 */
public class AutoMoreRecyclerView extends RecyclerView {

    private OnLoadMoreListener onLoadMoreListener;

    public AutoMoreRecyclerView(Context context) {
        super(context);
    }

    public AutoMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoMoreRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public Adapter getAdapter() {
        // Assumes the adapter that was set is this class's Adapter; any other adapter makes the
        // cast throw.
        return (Adapter) super.getAdapter();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // dy > 0 means the list moved down, and canScrollVertically(1) being false means the
        // bottom has been reached; upward scrolls never trigger a load. The check runs on every
        // scroll callback, so several calls can arrive near the end.
        if (onLoadMoreListener != null && dy > 0 && !canScrollVertically(1)) {
            onLoadMoreListener.onLoadMore();
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * Every adapter position is a normal item position.
     */
    public static abstract class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Size of the data, and also the adapter's whole item count.
         */
        public abstract int getNormalItemCount();

        public int getNormalItemViewType(int position) {
            // The default gives a single view type; override it to have more.
            return 0;
        }

        public abstract void onBindNormalViewHolder(RecyclerView.ViewHolder holder, int position);

        public abstract RecyclerView.ViewHolder onCreateNormalViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType);

        public boolean displayEmpty() {
            return getNormalItemCount() == 0;
        }

        @Override
        public int getItemCount() {
            return getNormalItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            return getNormalItemViewType(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Builds an inflater from the parent's context so subclasses need not.
            return onCreateNormalViewHolder(LayoutInflater.from(parent.getContext()), parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            onBindNormalViewHolder(holder, position);
        }
    }
}
