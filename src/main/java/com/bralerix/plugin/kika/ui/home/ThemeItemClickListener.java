/*
 * Forwards a click on a theme view to the adapter's theme listener as onThemeClick with the bound
 * theme.
 */
package com.bralerix.plugin.kika.ui.home;

import android.view.View;

import com.bralerix.plugin.kika.model.app.Theme;

class ThemeItemClickListener implements View.OnClickListener {
    final ThemeAdapter owner;
    final Theme theme;

    ThemeItemClickListener(ThemeAdapter ref, Theme theme) {
        owner = ref;
        this.theme = theme;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, the click is ignored.
        if (owner.themeListener != null) {
            owner.themeListener.onThemeClick(v, theme);
        }
    }
}
