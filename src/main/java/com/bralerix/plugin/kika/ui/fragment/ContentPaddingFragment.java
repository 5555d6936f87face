/*
 * Content fragment that adds its parent tab's top offset to a view's padding and reports its own
 * creation with the simple class name.
 */
package com.bralerix.plugin.kika.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.bralerix.plugin.stats.StatReporter;

public class ContentPaddingFragment extends RequestFragment {

    public void applyTopPadding(View view) {
        // With any other parent the padding is untouched; the offset adds to existing padding, so
        // two calls on one view add it twice.
        if (getParentFragment() instanceof AbstractCategoryFragment) {
            int offset = ((AbstractCategoryFragment)getParentFragment()).getTopOffset();
            view.setPadding(view.getPaddingLeft(), offset + view.getPaddingTop(),
                    view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatReporter.reportWithExtra(getContext(), "Fragment", "create", "item", "n", getClass().getSimpleName());

    }
}
