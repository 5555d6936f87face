/*
 * Turns theme clicks into navigation: a card click opens the theme detail screen, and an action
 * click tries the theme's download URL before falling back to that screen. Both log a stat event,
 * and the context is held weakly.
 */
package com.bralerix.plugin.kika.ui.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bralerix.plugin.kika.model.app.Theme;
import com.bralerix.plugin.kika.ui.ThemeDetailActivity;
import com.bralerix.plugin.kika.util.DownloadUtils;
import com.bralerix.plugin.stats.StatReporter;

import java.lang.ref.WeakReference;

public class ThemeClickHandler implements ThemeClickListener {
    /**
     * If the context has been collected, both clicks do nothing, neither navigating nor logging.
     */
    private WeakReference<Context> contextRef;

    public ThemeClickHandler(Context context) {
        contextRef = new WeakReference<>(context);
    }

    @Override
    public void onThemeClick(View view, Theme theme) {
        // goto detail activity
        if (contextRef.get() != null) {
            Context context = contextRef.get();
            context.startActivity(ThemeDetailActivity.createThemeIntent(context, theme));
            StatReporter.reportWithExtra(context, "category", "card", "item", "n", theme.name);
        }
    }

    @Override
    public void onThemeAction(View view, Theme theme) {
        if (contextRef.get() != null) {
            Context context = contextRef.get();
            // Falls back to the detail screen when the URL is empty or openDownloadUrl returns
            // false.
            if (TextUtils.isEmpty(theme.downloadUrl) || !DownloadUtils.openDownloadUrl(context, theme.downloadUrl)) {
                context.startActivity(ThemeDetailActivity.createThemeIntent(context, theme));
            }
            StatReporter.reportWithExtra(context, "category", "download", "item", "n", theme.name);
        }
    }
}
