/*
 * Detail screen for a theme, started with a parcelled Theme, a Theme plus its Designer, or an
 * Item. Whatever the intent carries is bound at once, and the full theme is then requested by key,
 * with a ThemeDetailCallback receiving the reply. The download button opens the theme's download
 * URL. The designer row opens the designer's page or, when the screen was started from that
 * designer, slides the content away. Back presses also slide the content container down instead of
 * finishing at once, and a banner ad loads meanwhile with a loading indicator shown.
 */
package com.bralerix.plugin.kika.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.emoji.ikeyboard.theme.palm.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.bralerix.plugin.kika.api.ApiClient;
import com.bralerix.plugin.kika.model.app.Designer;
import com.bralerix.plugin.kika.model.app.Item;
import com.bralerix.plugin.kika.model.app.ResultData;
import com.bralerix.plugin.kika.model.app.Theme;
import com.bralerix.plugin.kika.util.LayoutBuilder;
import com.bralerix.plugin.kika.widget.SwipeBackLayout;
import com.bralerix.plugin.kika.widget.transformations.CropCircleTransformation;
import com.bralerix.plugin.stats.StatReporter;
import com.bralerix.plugin.views.widgets.RatioImageView;

import retrofit2.Call;

public class ThemeDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Views are package-visible so that listeners in this package which receive the activity can
     * reach them.
     */
    View container;
    View infoLayout;
    CoordinatorLayout rootLayout;
    View backButton;
    SwipeBackLayout swipeBackLayout;

    View designerView;
    RatioImageView previewImage;
    AppCompatImageView avatarImage;
    AppCompatTextView authorText;
    AppCompatButton downloadButton;

    /**
     * Null when the screen is started from an Item.
     */
    Theme theme;
    /**
     * Written by both bind methods; the last call wins.
     */
    private String themeName;
    private String downloadUrl;
    /**
     * Set only from the intent, and used to tell whether the screen was opened from this
     * designer's page.
     */
    private Designer designer;

    /**
     * Puts the whole Item parcel under "key_item", which onCreate reads only when the intent holds
     * no theme.
     */
    public static Intent createIntent(Context context, Item item) {
        Intent intent = new Intent(context, ThemeDetailActivity.class);
        intent.putExtra("key_item", item);
        return intent;
    }

    public static Intent createThemeIntent(Context context, Theme theme) {
        Intent intent = new Intent(context, ThemeDetailActivity.class);
        intent.putExtra("key_theme", theme);
        return intent;
    }

    public static Intent createDesignerIntent(Context context, Theme theme, Designer designer) {
        Intent intent = new Intent(context, ThemeDetailActivity.class);
        intent.putExtra("key_theme", theme);
        intent.putExtra("key_designer", designer);
        return intent;
    }

    /**
     * Filtered items get a disabled button with the downloaded background; all other items get the
     * enabled primary style.
     */
    private synchronized void bindItem(Item item) {
        downloadUrl = item.downloadUrl;
        themeName = item.name;
        if (LayoutBuilder.isFiltered(item)) {
            downloadButton.setEnabled(false);
            downloadButton.setBackgroundResource(R.drawable.sticker_downloaded_button_bg);
        } else {
            downloadButton.setEnabled(true);
            downloadButton.setBackgroundResource(R.drawable.btn_primary_background);
        }
    }

    /**
     * Binds the preview, author name and avatar. The button is disabled when the theme's package
     * is already installed.
     */
    synchronized void bindTheme(Theme theme) {
        downloadUrl = theme.downloadUrl;
        themeName = theme.name;
        Glide.with(this)
                .load(theme.preview)
                .centerCrop()
                .placeholder(R.color.default_gray)
                .error(R.color.default_gray)
                .into(previewImage);
        // Without an author, the author text and avatar keep their layout defaults.
        if (theme.author != null) {
            authorText.setText(getString(R.string.theme_designer_name, theme.author.name));
            Glide.with(this)
                    .load(theme.author.icon)
                    .asBitmap()
                    .centerCrop()
                    .error(R.color.default_gray)
                    .transform(new CropCircleTransformation(this))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(avatarImage);
        }
        if (LayoutBuilder.isPackageInstalled(theme.pkgName)) {
            downloadButton.setEnabled(false);
            downloadButton.setBackgroundResource(R.drawable.sticker_downloaded_button_bg);
        } else {
            downloadButton.setEnabled(true);
            downloadButton.setBackgroundResource(R.drawable.btn_primary_background);
        }
    }

    /**
     * Slides the info panel in from the bottom using a fast-out, slow-in curve.
     */
    private synchronized void showInfoAnimation() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
        animation.setInterpolator(new FastOutSlowInInterpolator());
        infoLayout.setAnimation(animation);
        animation.start();
    }

    private void loadTheme(String key) {
        Call<ResultData<Theme>> call = ApiClient.getInstance().getApiService().getThemeDetail(key);
        call.enqueue(new ThemeDetailCallback(this));
        // Registered so that BaseActivity cancels it if the screen is destroyed before the reply
        // arrives.
        addTask(call);
    }

    /**
     * Snackbars anchor to the coordinator layout rather than to the decor view's first child.
     */
    @Override
    public View getContentView() {
        return rootLayout;
    }

    @Override
    public void finish() {
        // Replaces the closing transition with a fade.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        super.finish();
    }

    @Override
    public void supportFinishAfterTransition() {
        super.supportFinishAfterTransition();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_detail);
        rootLayout = (CoordinatorLayout) findViewById(R.id.root_layout);
        container = findViewById(R.id.container);
        infoLayout = findViewById(R.id.layout_info);
        backButton = findViewById(R.id.btn_back);
        swipeBackLayout = (SwipeBackLayout) findViewById(R.id.layout_main);
        designerView = findViewById(R.id.layout_designer);
        previewImage = (RatioImageView) findViewById(R.id.image_preview);
        avatarImage = (AppCompatImageView) findViewById(R.id.image_avatar);
        authorText = (AppCompatTextView) findViewById(R.id.text_author);
        downloadButton = (AppCompatButton) findViewById(R.id.button_download);
        swipeBackLayout.setDragEdge(SwipeBackLayout.DragEdge.TOP);
        downloadButton.setOnClickListener(this);
        designerView.setOnClickListener(this);
        backButton.setOnClickListener(new ThemeDetailBackListener(this));
        theme = getIntent().getParcelableExtra("key_theme");
        designer = getIntent().getParcelableExtra("key_designer");
        // Without a theme, the intent is expected to hold an Item under "key_item", because its
        // key is read next.
        if (theme == null) {
            Item item = getIntent().getParcelableExtra("key_item");
            bindItem(item);
            loadTheme(item.key);
        } else {
            // Both paths request the full theme by key after binding what the intent carried.
            bindTheme(theme);
            loadTheme(theme.key);
        }
        setupAd();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate has finished, so the info layout exists when the animation is
        // attached to it.
        showInfoAnimation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatReporter.report(this, "theme_detail", "show", "item");
    }

    @Override
    public void onBackPressed() {
        animateContainerOut();
    }

    @Override
    public void onClick(View view) {
        if (view.equals(downloadButton)) {
            // Needs a theme with a non-empty download URL; otherwise the tap does nothing. On
            // success the screen finishes, on failure a snackbar appears, and the stat is reported
            // either way.
            if (theme != null && !TextUtils.isEmpty(theme.downloadUrl)) {
                if (!openUrl(theme.downloadUrl)) {
                    showSnackbar(R.string.error_start_activity_url);
                } else {
                    supportFinishAfterTransition();
                }
                StatReporter.reportWithExtra(this, "theme_detail", "download", "item", "n", theme.name);
            }
        } else if (view.equals(designerView)) {
            // Matching keys mean the screen was started from this designer's own page, so it
            // slides away instead of opening that page again. Otherwise the designer page opens
            // with authorText as the shared element.
            if (designer != null && theme.author != null && TextUtils.equals(designer.key, theme.author.key)) {
                animateContainerOut();
            } else if (theme != null && theme.author != null) {
                StatReporter.reportWithExtra(this, "theme_detail", "designer", "item", "n", theme.author.name);
                ActivityCompat.startActivity(this, DesignerActivity.createIntent(this, theme.author),
                        ActivityOptionsCompat.makeSceneTransitionAnimation(this,
                                Pair.create((View) authorText, getString(R.string.share_element_text_author))).toBundle());
            }
        }
    }

    final synchronized void animateContainerOut() {
        // Moves the container down by the info panel's height. For a 400-pixel panel, the
        // container moves 400 pixels over the platform's medium animation time.
        int offset = infoLayout.getHeight();
        container.animate()
                .translationY(offset)
                .setListener(new ThemeDetailTransitionListener(this))
                .setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime))
                .setInterpolator(new FastOutSlowInInterpolator())
                .start();
    }

    /**
     * Keeps the ad invisible and shows the loading indicator, then gives ThemeAdListener the ad
     * view before the request is sent.
     */
    private void setupAd() {
        AdView adView = (AdView) findViewById(R.id.adView);
        adView.setVisibility(View.INVISIBLE);
        showLoading();
        adView.setAdListener(new ThemeAdListener(this, adView));
        adView.loadAd(new AdRequest.Builder().build());
    }

    private void showLoading() {
        findViewById(R.id.LoadingIndicatorView).setVisibility(View.VISIBLE);
    }

    /**
     * Package-visible counterpart to showLoading, for callers outside this class.
     */
    final void hideLoading() {
        findViewById(R.id.LoadingIndicatorView).setVisibility(View.GONE);
    }

}
