/*
 * Shows the home screen: a two-column grid whose entries LayoutBuilder builds from layout items
 * fetched from the API. reload enqueues the layout request with LayoutLoadCallback, which stores
 * layoutItems and calls updateLayouts to fill the adapter or show the empty text. The first load
 * starts in onActivityCreated, after onCreateView has built recyclerView and the adapter, and the
 * refresh menu item loads again. Adapter sliders run only between onResume and onPause.
 */
package com.bralerix.plugin.kika.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.emoji.ikeyboard.theme.palm.R;
import com.bralerix.plugin.kika.model.LayoutItemEntry;
import com.bralerix.plugin.kika.model.app.LayoutItem;
import com.bralerix.plugin.kika.model.app.LayoutList;
import com.bralerix.plugin.kika.model.app.ResultData;
import com.bralerix.plugin.kika.api.ApiClient;
import retrofit2.Call;
import com.bralerix.plugin.kika.util.LayoutBuilder;
import com.bralerix.plugin.kika.widget.UltimateRecyclerView;
import com.bralerix.plugin.kika.ui.home.HomeItemAdapter;

import java.util.List;

public class HomeFragment extends BaseFragment {
    /**
     * Package-private so HomeSpanSizeLookup can ask it for item types.
     */
    HomeItemAdapter adapter;

    /**
     * Written by LayoutLoadCallback just before updateLayouts reads it; null until the first
     * successful load.
     */
    List<LayoutItem> layoutItems;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    /**
     * A null or empty build result shows the empty text and leaves the adapter's earlier items in
     * place; otherwise the adapter, when one exists, receives the built entries.
     */
    final synchronized void updateLayouts() {
        List<LayoutItemEntry> data = LayoutBuilder.build(layoutItems);
        if (data == null || data.size() == 0) {
            if (getContext() != null) {
                showEmptyView(getString(R.string.empty_data));
            }
        } else if (adapter != null) {
            adapter.setItems(data);
        }
    }

    @Override
    protected void reload() {
        // Progress is shown here, so the refresh menu item shows it too; a retry tap calls
        // showProgress before this as well.
        recyclerView.showProgress();
        final Call<ResultData<LayoutList>> call = ApiClient.getInstance().getApiService().getLayouts();
        call.enqueue(new LayoutLoadCallback(this));
        addRequest(call);
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading here still runs after onCreateView has built recyclerView, which reload needs.
        reload();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag onCreateOptionsMenu is not called and the refresh item never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_main_fragment, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        final View view = inflater.inflate(R.layout.category_fragment_home, container, false);
        recyclerView = (UltimateRecyclerView) view.findViewById(R.id.home_list);
        // Two spans per row; HomeSpanSizeLookup gives slider entries one span and every other
        // entry both.
        final GridLayoutManager glm = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(glm);
        adapter = new HomeItemAdapter();
        // The lookup reads adapter through this fragment, so adapter is assigned just before the
        // lookup is set.
        glm.setSpanSizeLookup(new HomeSpanSizeLookup(this, glm));
        recyclerView.setAdapter(adapter);
        recyclerView.showProgress();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Ad controllers are released before super clears recyclerView.
        adapter.releaseAdControllers();
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_refresh) {
            reload();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        // Sliders stop before super.onPause and restart after super.onResume, so they run only
        // while the fragment is resumed.
        adapter.stopSliders();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        adapter.startSliders();
    }

}
