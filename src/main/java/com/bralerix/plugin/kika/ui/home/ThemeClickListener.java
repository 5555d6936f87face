/*
 * Receives theme card clicks and action-button clicks, each with the clicked view and its Theme.
 */
package com.bralerix.plugin.kika.ui.home;

import android.view.View;

import com.bralerix.plugin.kika.model.app.Theme;

public interface ThemeClickListener {
    void onThemeClick(View view, Theme theme);
    void onThemeAction(View view, Theme theme);
}
