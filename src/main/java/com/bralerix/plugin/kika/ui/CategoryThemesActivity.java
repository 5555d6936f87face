/*
 * Shows a grid of themes for one category, fetched from the API service by category key. onCreate
 * resolves the key from the launching intent and sets up the adapter with a ThemeClickHandler. It
 * then shows a progress state and starts the request, and CategoryThemesCallback receives the
 * result for that key.
 */
package com.bralerix.plugin.kika.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.MenuItem;

import com.emoji.ikeyboard.theme.palm.R;
import com.bralerix.plugin.kika.api.ApiClient;
import com.bralerix.plugin.kika.model.app.Category;
import com.bralerix.plugin.kika.model.app.ResultData;
import com.bralerix.plugin.kika.model.app.ThemeList;
import com.bralerix.plugin.kika.ui.home.ThemeAdapter;
import com.bralerix.plugin.kika.ui.home.ThemeClickHandler;
import com.bralerix.plugin.kika.widget.UltimateRecyclerView;

import retrofit2.Call;

public class CategoryThemesActivity extends ToolbarActivity {

    UltimateRecyclerView recyclerView;

    private Category category;
    private String categoryKey;
    ThemeAdapter adapter;

    /**
     * Create an intent to provide {@link CategoryThemesActivity} initialization parameters.
     * @param categoryKey The category key.
     * @param title The name of the category.
     */
    public static Intent createIntent(Context context, String categoryKey, String title) {
        Intent intent = new Intent(context, CategoryThemesActivity.class);
        // Only the key string and title go in here, so onCreate finds no Category parcel and falls
        // back to this key.
        intent.putExtra("key_category_key", categoryKey);
        intent.putExtra("title", title);
        return intent;
    }

    /**
     * Runs asynchronously: enqueue returns at once, and the callback gets both the activity and
     * the key it asked for. addTask registers the call with the base activity.
     */
    final void loadThemes(final String categoryKey) {
        Call<ResultData<ThemeList>> call = ApiClient.getInstance().getApiService().getCategoryThemes(categoryKey);
        call.enqueue(new CategoryThemesCallback(this, categoryKey));
        addTask(call);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_category_themes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A Category parcel under key_category takes priority. The plain key_category_key string
        // is used only when no Category was passed or its key is empty.
        category = getIntent().getParcelableExtra("key_category");
        if (category != null) {
            categoryKey = category.key;
        }

        if (TextUtils.isEmpty(categoryKey)) {
            categoryKey = getIntent().getStringExtra("key_category_key");
        }

        // Without a title extra, the activity keeps whatever title it already had.
        if (getIntent().hasExtra("title")) {
            setTitle(getIntent().getStringExtra("title"));
        }

        recyclerView = (UltimateRecyclerView) findViewById(R.id.recycler_view);

        adapter = new ThemeAdapter();
        adapter.setThemeListener(new ThemeClickHandler(this));

        final GridLayoutManager layoutManager = new GridLayoutManager(
                this,
                getResources().getInteger(R.integer.recycler_view_grid_layout_manager_span_count));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Progress is shown before the request starts, so the grid is not blank while the request
        // runs.
        recyclerView.showProgress();

        loadThemes(categoryKey);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching the adapter drops the recycler's reference to it once the activity is gone.
        recyclerView.setAdapter(null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // Up finishes with any shared-element return transition. The result of super is
                // still returned.
                supportFinishAfterTransition();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onPostCreate(savedInstanceState, persistentState);
    }
}
