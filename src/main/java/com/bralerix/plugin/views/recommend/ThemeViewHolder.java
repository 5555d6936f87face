/*
 * Grid cell for a single theme. It finds the SingleThemeView, copies its layout's left margin into
 * the adapter's shared margin, and attaches a ThemeClickListener. onBindViewHolder later sets the
 * image, title and margins.
 */
package com.bralerix.plugin.views.recommend;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.emoji.ikeyboard.theme.palm.R;
import com.bralerix.plugin.kika.widget.SingleThemeView;

public class ThemeViewHolder extends RecyclerView.ViewHolder {
    SingleThemeView themeView;
    final RecommendAdapter adapter;
    public ThemeViewHolder(final RecommendAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;
        themeView = (SingleThemeView) v.findViewById(R.id.iv_recommend);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) themeView.getLayoutParams();
        // Every new theme holder overwrites the shared margin with the left margin of its freshly
        // inflated layout.
        adapter.margin = lp.leftMargin;
        themeView.setOnClickListener(new ThemeClickListener(this, adapter));
    }


}
