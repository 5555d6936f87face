/*
 * Hosts one content fragment per category tab: a subclass supplies it through
 * createContentFragment, and once the view exists it is placed into fragment_container of the
 * inflated category layout by the child fragment manager. Creation is reported to StatReporter
 * with the full class name. onCreateView reads primaryColor from resources for subclasses to use.
 * Child content fragments read getTopOffset to shift their top padding.
 */
package com.bralerix.plugin.kika.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.emoji.ikeyboard.theme.palm.R;
import com.bralerix.plugin.stats.StatReporter;

public abstract class AbstractCategoryFragment extends BaseFragment {

    private static final String TAG = AbstractCategoryFragment.class.getSimpleName();
    private int currentlyShowingFragment = 0;
    protected int primaryColor;

    /**
     * Called on every onViewCreated, so each new view gets a fresh content fragment; the result
     * goes straight into a transaction and its getTag call, so it must not be null.
     */
    protected abstract RequestFragment createContentFragment();

    /**
     * Extra top padding in pixels that ContentPaddingFragment adds to its list; zero here, so
     * children keep their own padding unless a subclass overrides this.
     */
    public int getTopOffset() {
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatReporter.reportWithExtra(getContext(), "Fragment", "create", "item", "n", getClass().getName());
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        final View rootView = inflater.inflate(R.layout.category_fragment, container, false);
        // The color is read through container's context, so container must be non-null here.
        primaryColor = ContextCompat.getColor(container.getContext(), R.color.primary_color_home);
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("currently_showing_fragment", currentlyShowingFragment);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        RequestFragment fragment = createContentFragment();
        // replace removes any child already in the container, so a recreated view does not stack
        // content fragments; commitAllowingStateLoss lets the commit go through even after state
        // has been saved.
        ft.replace(R.id.fragment_container, fragment, fragment.getTag()).commitAllowingStateLoss();
    }

}
