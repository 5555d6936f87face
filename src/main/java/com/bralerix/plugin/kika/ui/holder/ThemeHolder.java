/*
 * Holds one SingleThemeView row. create inflates item_theme_single for the parent without
 * attaching it, and bind passes the Theme to that view to draw.
 */
package com.bralerix.plugin.kika.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.emoji.ikeyboard.theme.palm.R;
import com.bralerix.plugin.kika.model.app.Theme;
import com.bralerix.plugin.kika.widget.SingleThemeView;

public class ThemeHolder extends RecyclerView.ViewHolder {

    public SingleThemeView themeView;

    public ThemeHolder(View itemView) {
        super(itemView);

        themeView = (SingleThemeView) itemView.findViewById(R.id.item);
    }

    public static ThemeHolder create(final LayoutInflater inflater, final ViewGroup parent, final int viewType) {

        return new ThemeHolder(inflater.inflate(R.layout.item_theme_single, parent, false));
    }

    public void bind(Theme theme) {
        themeView.setTheme(theme);
    }
}
