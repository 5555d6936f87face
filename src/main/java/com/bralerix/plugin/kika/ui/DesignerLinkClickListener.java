/*
 * Click handler for a designer's link. It opens the designer's own link in a browser, or a fixed
 * fallback page when the designer has no link. If no browser could be started it shows a snackbar,
 * and it reports the click in either case.
 */
package com.bralerix.plugin.kika.ui;

import android.text.TextUtils;
import android.view.View;

import com.emoji.ikeyboard.theme.palm.R;
import com.bralerix.plugin.kika.model.app.Designer;
import com.bralerix.plugin.stats.StatReporter;

class DesignerLinkClickListener implements View.OnClickListener {
    final DesignerActivity activity;

    final Designer designer;

    DesignerLinkClickListener(DesignerActivity activity, Designer designer) {
        this.activity = activity;
        this.designer = designer;
    }

    @Override
    public void onClick(View v) {
        // isEmpty treats both a null link and an empty link as missing.
        String link = TextUtils.isEmpty(designer.link) ? "https://www.facebook.com/SamplePage" : designer.link;
        if (!activity.openUrlInBrowser(link)) {
            activity.showSnackbar(R.string.error_start_activity_url);
        }
        // Reported whether or not the page opened.
        StatReporter.report(activity, "designer_page", "link", "item");
    }
}
