/*
 * Lists designers in a two-column grid from the designer layouts endpoint. onCreate sets up the
 * views and a DesignersAdapter. onPostCreate runs after it and starts the asynchronous request,
 * and DesignersLayoutCallback receives the result. addTask registers the call with the base
 * activity.
 */
package com.bralerix.plugin.kika.ui;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;

import com.emoji.ikeyboard.theme.palm.R;
import com.bralerix.plugin.kika.api.ApiClient;
import com.bralerix.plugin.kika.model.app.LayoutList;
import com.bralerix.plugin.kika.model.app.ResultData;
import com.bralerix.plugin.kika.widget.UltimateRecyclerView;

import retrofit2.Call;

public class DesignersActivity extends ToolbarActivity {

    private static final String TAG = DesignersActivity.class.getSimpleName();

    private UltimateRecyclerView recyclerView;
    DesignersAdapter adapter;

    private void loadDesigners() {
        Call<ResultData<LayoutList>> call = ApiClient.getInstance().getApiService().getDesignerLayouts();
        call.enqueue(new DesignersLayoutCallback(this));
        addTask(call);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_designers;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        recyclerView = (UltimateRecyclerView) findViewById(R.id.recycler_view);

        adapter = new DesignersAdapter(this);

        final int spanCount = 2;
        final GridLayoutManager layoutManager = new GridLayoutManager(this, spanCount);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        // Turns off change animations for item updates in this grid.
        recyclerView.setSupportsChangeAnimations(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter is detached after super.onDestroy, dropping the recycler's reference to it.
        recyclerView.setAdapter(null);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        loadDesigners();
    }
}
