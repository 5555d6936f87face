/*
 * Base for list screens: it holds the UltimateRecyclerView, shows empty text with a retry, and
 * offers a reload hook that subclasses fill in and the retry runs.
 */
package com.bralerix.plugin.kika.ui.fragment;

import com.bralerix.plugin.kika.widget.UltimateRecyclerView;

public abstract class RecyclerFragment extends ContentPaddingFragment {
    protected UltimateRecyclerView recyclerView;

    /**
     * Does nothing once the view is gone, so results arriving after onDestroyView are ignored.
     */
    protected void showEmptyView(String content) {
        if (recyclerView != null) {
            recyclerView.showEmptyText(content, new RetryClickListener(this));
        }
    }

    protected void reload() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (recyclerView != null) {
            // With the adapter detached and the field cleared, later showEmptyView calls become
            // no-ops.
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
    }
}
