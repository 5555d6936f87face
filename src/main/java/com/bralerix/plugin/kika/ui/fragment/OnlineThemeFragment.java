/*
 * Shows online themes in a two-column grid. onCreateView builds the recycler view and
 * HomeItemAdapter, and onActivityCreated starts the layouts request. LayoutCallback then either
 * stores the received items in layoutItems and calls applyLocalData, or shows an empty view. The
 * adapter's sliders follow pause and resume, and its ad controllers are released with the view.
 */
package com.bralerix.plugin.kika.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import retrofit2.Call;

import com.emoji.ikeyboard.theme.palm.R;
import com.bralerix.plugin.kika.api.ApiClient;
import com.bralerix.plugin.kika.model.LayoutItemEntry;
import com.bralerix.plugin.kika.model.app.LayoutItem;
import com.bralerix.plugin.kika.model.app.LayoutList;
import com.bralerix.plugin.kika.model.app.ResultData;
import com.bralerix.plugin.kika.ui.home.HomeItemAdapter;
import com.bralerix.plugin.kika.util.LayoutBuilder;
import com.bralerix.plugin.kika.widget.UltimateRecyclerView;

import java.util.List;

public class OnlineThemeFragment extends RecyclerFragment {

    HomeItemAdapter adapter;
    List<LayoutItem> layoutItems;

    @Override
    protected void reload() {
        // The call is enqueued with a LayoutCallback bound to this fragment, then handed to
        // addRequest in RecyclerFragment.
        Call<ResultData<LayoutList>> call = ApiClient.getInstance().getApiService().getLayouts();
        call.enqueue(new LayoutCallback(this));
        addRequest(call);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has created the adapter that the callback later fills.
        reload();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.fragment_theme_online, container, false);

        recyclerView = (UltimateRecyclerView) root.findViewById(R.id.recycler_view);
        int spanCount = 2;
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), spanCount);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new HomeItemAdapter();
        // With 2 spans, slider cells take half a row and every other item takes a full row.
        layoutManager.setSpanSizeLookup(new GridSpanSizeLookup(this, layoutManager));
        applyTopPadding(recyclerView.getRecyclerView());
        recyclerView.setAdapter(adapter);
        // The progress indicator is shown while the layouts request is outstanding.
        recyclerView.showProgress();

        return root;
    }

    @Override
    public void onDestroyView() {
        // Ad controllers are released before the base class tears the view down.
        adapter.releaseAdControllers();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        adapter.stopSliders();
    }

    @Override
    public void onResume() {
        super.onResume();

        adapter.startSliders();
    }

    /**
     * Turns the fetched layoutItems into adapter entries with LayoutBuilder. A null or empty
     * result shows the empty-data message instead. setItems is skipped when no adapter exists, and
     * the getContext check keeps getString off a detached fragment. The method is synchronized on
     * the fragment instance.
     */
    final synchronized void applyLocalData() {
        List<LayoutItemEntry> items = LayoutBuilder.build(layoutItems);
        if (items != null && items.size() != 0) {
            if (adapter != null) {
                adapter.setItems(items);
            }
        } else {
            if (getContext() != null) {
                showEmptyView(getString(R.string.empty_data));
            }
        }
    }
}
