/*
 * Shows one designer's profile above a grid of that designer's themes, inside a collapsing app
 * bar. onCreate only finds the views and wires up the grid and the offset listener. onPostCreate
 * runs after it: it reads the designer from the intent and binds it at once if a full Designer
 * parcel was passed. It then requests fresh designer info and the theme list by key, through
 * callbacks that hold this activity. onOffsetChanged fades the header and toolbar content as the
 * bar collapses, and show and back events are sent to StatReporter.
 */
package com.bralerix.plugin.kika.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.MenuItem;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.emoji.ikeyboard.theme.palm.R;
import com.bralerix.plugin.kika.api.ApiClient;
import com.bralerix.plugin.kika.model.app.Designer;
import com.bralerix.plugin.kika.model.app.ResultData;
import com.bralerix.plugin.kika.model.app.ThemeList;
import com.bralerix.plugin.kika.ui.home.ThemeAdapter;
import com.bralerix.plugin.kika.util.FloatUtils;
import com.bralerix.plugin.kika.widget.UltimateRecyclerView;
import com.bralerix.plugin.kika.widget.transformations.CropCircleTransformation;
import com.bralerix.plugin.stats.StatReporter;

import retrofit2.Call;

public class DesignerActivity extends ToolbarActivity implements AppBarLayout.OnOffsetChangedListener {

    @SuppressWarnings("unused")
    private static final String TAG = Designer.class.getSimpleName();

    AppCompatImageView avatarImage;
    private CoordinatorLayout coordinatorLayout;
    private CollapsingToolbarLayout collapsingLayout;
    private AppBarLayout appBar;
    AppCompatImageView toolbarAvatar;
    private AppCompatImageView topImage;
    private AppCompatTextView titleText;
    private AppCompatTextView descriptionText;
    private AppCompatTextView linkText;
    private AppCompatTextView toolbarTitle;
    UltimateRecyclerView recyclerView;

    /**
     * Glide loads the circle-cropped avatar into this target rather than straight into a view;
     * DesignerImageTarget decides what to do with the bitmap.
     */
    private SimpleTarget<Bitmap> avatarTarget = new DesignerImageTarget(this);
    /**
     * Tracks whether the toolbar title has been faded in. The fade then starts once per crossing
     * of the 0.9 threshold instead of on every offset callback.
     */
    private boolean titleVisible = false;


    /**
     * Animates only alpha: to 1 for VISIBLE and to 0 for any other value. The view's visibility
     * flag itself is left unchanged.
     */
    public static void fadeView(View view, long duration, int visibility) {
        view.animate().alpha(visibility == View.VISIBLE ? 1f : 0f)
                .setDuration(duration)
                .start();
    }

    public static Intent createIntent(Context context, Designer designer) {
        Intent intent = new Intent(context, DesignerActivity.class);
        // Passed as a Parcelable; onPostCreate reads it back with getParcelableExtra.
        intent.putExtra("key_designer", designer);
        return intent;
    }

    /**
     * Needs the views found in onCreate. setTitle here also updates the toolbar title through the
     * override below.
     */
    void bindDesigner(Designer designer) {
        setTitle(designer.name);
        titleText.setText(designer.name);
        descriptionText.setText(designer.description);
        // A non-empty link is shown underlined over its full length; otherwise a fixed fallback
        // text is shown.
        if (!TextUtils.isEmpty(designer.link)) {
            SpannableStringBuilder link = new SpannableStringBuilder(designer.link);
            link.setSpan(new UnderlineSpan(), 0, designer.link.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            linkText.setText(link);
        } else {
            linkText.setText("https://social.example/designer-page");
        }
        // The avatar is fetched as a bitmap, cropped to a circle and cached as source on disk. On
        // error, default_gray is shown instead.
        Glide.with(this).load(designer.icon).asBitmap()
                .error(R.color.default_gray)
                .transform(new CropCircleTransformation(this))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(avatarTarget);

        // With no cover, topImage keeps whatever the layout gives it.
        if (!TextUtils.isEmpty(designer.cover)) {
            Glide.with(this).load(designer.cover).asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(topImage);
        }

        linkText.setOnClickListener(new DesignerLinkClickListener(this, designer));
    }

    private void loadDesigner(final String designerKey) {
        Call<ResultData<Designer>> call = ApiClient.getInstance().getApiService().getDesigner(designerKey);
        call.enqueue(new DesignerInfoCallback(this));
        addTask(call);
    }

    final void loadThemes(final String designerKey) {
        Call<ResultData<ThemeList>> call = ApiClient.getInstance().getApiService().getDesignerThemes(designerKey);
        call.enqueue(new DesignerThemesCallback(this, designerKey));
        addTask(call);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_designer;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.root_layout);
        collapsingLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_layout);
        appBar = (AppBarLayout) findViewById(R.id.app_bar);
        topImage = (AppCompatImageView) findViewById(R.id.top_image);
        avatarImage = (AppCompatImageView) findViewById(R.id.image_avatar);
        titleText = (AppCompatTextView) findViewById(R.id.text_title);
        descriptionText = (AppCompatTextView) findViewById(R.id.text_description);
        linkText = (AppCompatTextView) findViewById(R.id.text_link);
        toolbarAvatar = (AppCompatImageView) findViewById(R.id.image_toolbar_avatar);
        toolbarTitle = (AppCompatTextView) findViewById(R.id.text_toolbar_title);
        recyclerView = (UltimateRecyclerView) findViewById(R.id.recycler_view);

        // The avatar gets the shared-element transition name, so an entering transition can
        // animate it from the previous screen.
        ViewCompat.setTransitionName(avatarImage, getString(R.string.share_element_image_avatar));
        appBar.addOnOffsetChangedListener(this);

        final GridLayoutManager layoutManager = new GridLayoutManager(this,
                getResources().getInteger(R.integer.recycler_view_grid_layout_manager_span_count));
        recyclerView.setLayoutManager(layoutManager);

        final ThemeAdapter adapter = new ThemeAdapter();
        adapter.setThemeListener(new DesignerThemeListener(this));

        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        final int totalScrollRange = appBarLayout.getTotalScrollRange();
        // alpha is the collapsed fraction: 0 when fully expanded, 1 when fully collapsed. With a
        // scroll range of 400 and an offset of -200 it is 0.5, so layout_main is drawn at half
        // opacity and the toolbar avatar stays invisible.
        float alpha = ((float) Math.abs(verticalOffset) / totalScrollRange);
        findViewById(R.id.layout_main).setAlpha(1 - alpha);
        // The toolbar avatar appears only when alpha compares equal to 1 by FloatUtils.isEqual,
        // that is, when the bar is fully collapsed.
        if (FloatUtils.isEqual(alpha, 1.0f)) {
            toolbarAvatar.setVisibility(View.VISIBLE);
        } else {
            toolbarAvatar.setVisibility(View.INVISIBLE);
        }

        // From 90% collapsed, the title fades in and the grid drops to zero translationZ. Below
        // that, the grid is raised by card_view_elevation.
        if (alpha >= 0.9f) {
            if (!titleVisible) {
                fadeView(toolbarTitle, 200, View.VISIBLE);
                titleVisible = true;
            }
            ViewCompat.setTranslationZ(recyclerView, 0);
        } else {
            if (titleVisible) {
                fadeView(toolbarTitle, 200, View.INVISIBLE);
                titleVisible = false;
            }
            ViewCompat.setTranslationZ(recyclerView,
                    getResources().getDimensionPixelSize(R.dimen.card_view_elevation));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                supportFinishAfterTransition();
                // The back event is reported after the finish has started.
                StatReporter.report(this, "designer_page",
                        "back", "item");
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        Intent intent = getIntent();
        // A full Designer parcel is bound immediately; otherwise only key_designer_key is
        // available. Either way, both requests run only if the key is non-empty, so with no key
        // nothing is loaded.
        Designer designer = intent.getParcelableExtra("key_designer");
        String key;
        if (designer == null) {
            key = intent.getStringExtra("key_designer_key");
        } else {
            key = designer.key;
            bindDesigner(designer);
        }

        if (!TextUtils.isEmpty(key)) {
            loadDesigner(key);
            loadThemes(key);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reported on each start, so returning to the screen counts again.
        StatReporter.report(this, "designer_page",
                "show", "item");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // Copies every title into the custom toolbar title view, because onCreate turns off the
        // action bar's own title display.
        toolbarTitle.setText(title);
    }

}
