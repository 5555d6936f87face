/*
 * Adapter for the theme list. Themes accumulate through addThemes, and each row is bound to a
 * ThemeHolder whose view and action button get listeners holding that Theme object. Clicks reach
 * whatever theme listener is set at the time they happen.
 */
package com.bralerix.plugin.kika.ui.home;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bralerix.plugin.kika.model.app.Theme;
import com.bralerix.plugin.kika.ui.holder.ThemeHolder;
import com.bralerix.plugin.kika.widget.AutoMoreRecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ThemeAdapter extends AutoMoreRecyclerView.Adapter {
    private final Object lock = new Object();
    private List<Theme> themes = new ArrayList<>();
    ThemeClickListener themeListener;

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    public Theme getTheme(int position) {
        return themes.get(position);
    }

    public ThemeHolder createThemeViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return ThemeHolder.create(inflater, parent, viewType);
    }

    /**
     * Listeners hold the Theme itself rather than the position, so a click reports the theme shown
     * at bind.
     */
    public void bindThemeViewHolder(ThemeHolder holder, int position) {
        Theme theme = getTheme(position);
        holder.bind(theme);
        holder.themeView.setOnClickListener(new ThemeItemClickListener(this, theme));
        holder.themeView.setOnActionClickListener(new ThemeActionClickListener(this, theme));
    }

    public void setThemeListener(ThemeClickListener l) {
        this.themeListener = l;
    }

    /**
     * Appends rather than replaces, so calling it twice with the same themes lists them twice.
     */
    public void addThemes(Collection<Theme> themes) {
        // A null collection is ignored. An empty one still notifies.
        if (themes == null) {
            return;
        }
        synchronized (lock) {
            this.themes.addAll(themes);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getNormalItemCount() {
        return themes.size();
    }

    @Override
    public void onBindNormalViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every normal row is cast to ThemeHolder.
        bindThemeViewHolder((ThemeHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return createThemeViewHolder(inflater, parent, viewType);
    }
}
