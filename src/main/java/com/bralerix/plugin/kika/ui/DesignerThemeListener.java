/*
 * Handles taps on theme cards in a designer's theme list. A card tap opens the theme detail screen
 * with the theme's author attached. The action button tries the theme's download URL first and
 * falls back to the detail screen. Both report a stat event that carries the theme name.
 */
package com.bralerix.plugin.kika.ui;

import android.text.TextUtils;
import android.view.View;

import com.bralerix.plugin.kika.model.app.Theme;
import com.bralerix.plugin.kika.ui.home.ThemeClickListener;
import com.bralerix.plugin.kika.util.UrlUtils;
import com.bralerix.plugin.stats.StatReporter;

class DesignerThemeListener implements ThemeClickListener {

    final DesignerActivity activity;

    DesignerThemeListener(DesignerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThemeClick(View v, Theme theme) {
        // Passing theme.author as the designer lets the detail screen see that it was opened from
        // this designer's page.
        activity.startActivity(ThemeDetailActivity.createDesignerIntent(v.getContext().getApplicationContext(),
                theme, theme.author));
        StatReporter.reportWithExtra(activity, "category", "card", "item", "n", theme.name);
    }

    @Override
    public void onThemeAction(View v, Theme theme) {
        String downloadUrl = theme.downloadUrl;
        // Falls back to the detail screen when the URL is empty or when UrlUtils reports that it
        // could not open it.
        if (TextUtils.isEmpty(downloadUrl) || !UrlUtils.openUrl(activity, downloadUrl)) {
            activity.startActivity(ThemeDetailActivity.createThemeIntent(activity, theme));
        }
        StatReporter.reportWithExtra(activity, "category", "download", "item", "n", theme.name);
    }
}
