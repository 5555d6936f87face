/*
 * Click handler for the retry view of a designer's theme list; it reaches the activity and the
 * designer key through the callback that created it.
 */
package com.bralerix.plugin.kika.ui;

import android.view.View;

/**
 * Starts a new designer load for the owner's key, then shows the progress view while it runs.
 */
class DesignerThemesRetryListener implements View.OnClickListener {

    final DesignerThemesCallback owner;

    DesignerThemesRetryListener(DesignerThemesCallback callback) {
        this.owner = callback;
    }

    @Override
    public void onClick(View v) {
        owner.activity.loadThemes(owner.designerKey);
        owner.activity.recyclerView.showProgress();
    }
}
