/*
 * Forwards a theme view's action click to the adapter's theme listener with the theme captured at
 * bind.
 */
package com.bralerix.plugin.kika.ui.home;

import android.view.View;

import com.bralerix.plugin.kika.model.app.Theme;
import com.bralerix.plugin.kika.widget.SingleThemeView;

class ThemeActionClickListener implements SingleThemeView.OnActionClickListener {
    final ThemeAdapter owner;
    final Theme theme;

    ThemeActionClickListener(ThemeAdapter ref, Theme theme) {
        owner = ref;
        this.theme = theme;
    }

    @Override
    public void onClick(View v) {
        // Read at click time, so a listener set after binding still applies.
        if (owner.themeListener != null) {
            owner.themeListener.onThemeAction(v, theme);
        }
    }
}
