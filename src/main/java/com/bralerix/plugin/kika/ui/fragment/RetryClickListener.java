/*
 * Retry action for the empty view: it shows progress on the fragment's list and runs its reload
 * again.
 */
package com.bralerix.plugin.kika.ui.fragment;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final RecyclerFragment fragment;

    RetryClickListener(RecyclerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.recyclerView.showProgress();
        fragment.reload();
    }
}
