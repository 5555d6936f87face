package com.bralerix.plugin.kika.ui;

import android.view.View;

class DesignersRefreshListener implements View.OnClickListener {

    final DesignerThemesCallback owner;

    DesignersRefreshListener(DesignerThemesCallback callback) {
        this.owner = callback;
    }

    @Override
    public void onClick(View v) {
        // Starts a new designer load for the owner's key, then shows the progress view while it
        // runs.
        owner.activity.loadThemes(owner.designerKey);
        owner.activity.recyclerView.showProgress();
    }
}
