/*
 * Detail screen for one online sticker pack. The sticker comes either as a parcel in the intent,
 * which is shown at once, or as an item key, which is fetched through the API with a
 * StickerListCallback given this activity. refreshUi fills in the name, description and images,
 * reading them from an installed package for channel type 5 or loading them with Glide from URLs.
 * It then looks up an existing download task and picks one of three states: downloaded, download
 * in progress, or a download button. startDownload either opens the sticker's jump target or
 * builds a download task, attaches listeners and submits the task to the DownloadManager
 * singleton.
 */
package com.bralerix.plugin.kika.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.emoji.ikeyboard.theme.palm.R;
import com.bralerix.plugin.kika.api.ApiClient;
import com.bralerix.plugin.kika.download.DownloadItem;
import com.bralerix.plugin.kika.download.DownloadManager;
import com.bralerix.plugin.kika.model.app.Item;
import com.bralerix.plugin.kika.model.app.ResultData;
import com.bralerix.plugin.kika.model.app.Sticker;
import com.bralerix.plugin.kika.model.app.StickerList;
import com.bralerix.plugin.kika.sticker.StickerDownloadListener;
import com.bralerix.plugin.kika.util.UrlUtils;
import com.bralerix.plugin.stats.StatReporter;

import retrofit2.Call;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class StickerOnlineDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Package-visible so that classes in this package which are given the activity can reach it.
     */
    ProgressBar progressBar = null;
    private ImageView previewImage = null;
    private ImageView iconImage = null;
    private TextView nameText = null;
    private TextView descriptionText = null;
    Button downloadButton = null;
    Button downloadedButton = null;
    ProgressBar downloadProgress = null;
    TextView percentText = null;
    RelativeLayout downloadLayout = null;

    Sticker sticker;
    /**
     * Either found in the DownloadManager by refreshUi or created in startDownload; it can stay
     * null.
     */
    private DownloadItem downloader;
    private String itemKey;
    /**
     * Created once and reused, so repeated refreshes or downloads attach the same listener
     * instance instead of new ones.
     */
    private StickerDownloadStateListener progressListener;
    /**
     * Position reported with the download click; 0 when the intent has no "sticker_index".
     */
    private int index = 0;

    /**
     * Carries only the item key, so the screen starts without a parcel and loads the sticker
     * through the API.
     */
    public static Intent createIntent(Context context, Item item) {
        Intent intent = new Intent(context, StickerOnlineDetailActivity.class);
        intent.putExtra("key_item", item.key);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_sticker_details);
        Intent intent = getIntent();
        if (intent != null) {
            // A parcelled sticker takes priority over the key in the decision below.
            sticker = intent.getParcelableExtra("sticker_data");
            itemKey = intent.getStringExtra("key_item");
            index = intent.getIntExtra("sticker_index", 0);
        }
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        previewImage = (ImageView) findViewById(R.id.image_preview);
        iconImage = (ImageView) findViewById(R.id.sticker_icon);
        nameText = (TextView) findViewById(R.id.sticker_name);
        descriptionText = (TextView) findViewById(R.id.description);
        downloadButton = (Button) findViewById(R.id.btn_download);
        downloadedButton = (Button) findViewById(R.id.btn_downloaded);
        downloadProgress = (ProgressBar) findViewById(R.id.download_progress);
        percentText = (TextView) findViewById(R.id.text_download_percent);
        downloadLayout = (RelativeLayout) findViewById(R.id.layout_download);

        // initViews must run after the findViewById calls, because it uses downloadButton and
        // progressBar.
        initViews();
        // With neither a sticker nor a key, nothing is loaded and the screen keeps its initial
        // layout.
        if (sticker != null) {
            refreshUi();
        } else if (!TextUtils.isEmpty(itemKey)) {
            loadStickerByKey(itemKey);
        }
    }

    private void startDownload(Sticker sticker) {
        // For channel type 5 nothing is downloaded; the jump target is opened through UrlUtils
        // instead.
        if (sticker.channelType == 5) {
            UrlUtils.openTarget(this, sticker.jumpTarget);
        } else {
            // Hides both buttons and shows the progress area before the task starts.
            downloadButton.setVisibility(View.GONE);
            downloadedButton.setVisibility(View.GONE);
            downloadLayout.setVisibility(View.VISIBLE);
            if (this.sticker.channelType != 5) {
                // Builds a new task from the sticker field, replacing any task that refreshUi
                // found earlier.
                downloader = Sticker.newDownloader(this.getApplicationContext(), this.sticker);
            }
            downloader.getInfo().setTag(sticker);
            downloader.setMode(1);
            downloader.addListener(new StickerDownloadListener());
            if (progressListener == null) {
                progressListener = new StickerDownloadStateListener(this);
            }
            downloader.addListener(progressListener);
            downloader.getInfo().setStatus(1);
            // Submitted only after its tag, mode, listeners and status have been set.
            DownloadManager.getInstance().submit(downloader);
        }
    }

    @Override
    protected void onDestroy() {
        // BaseActivity's onDestroy runs first and cancels pending API calls. After that, this
        // screen's progress listener is removed from the download task.
        super.onDestroy();
        if (downloader != null && progressListener != null) {
            downloader.removeListener(progressListener);
        }
    }

    private void initViews() {
        downloadButton.setOnClickListener(this);
        // Tints the loading spinner with the title color, except on Samsung devices below API 21.
        // mutate keeps the tint from changing other users of the same drawable.
        if (!Build.MANUFACTURER.equals("samsung") || Build.VERSION.SDK_INT >= 21) {
            progressBar.getIndeterminateDrawable().mutate().setColorFilter(getTitleColor(), PorterDuff.Mode.SRC_ATOP);
        }
        if (!Build.MANUFACTURER.equals("samsung") || Build.VERSION.SDK_INT >= 21) {
            progressBar.getIndeterminateDrawable().mutate().setColorFilter(getTitleColor(), PorterDuff.Mode.SRC_ATOP);
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The title is fixed text, not the sticker's name.
        this.setTitle(getString(R.string.title_sticker));
    }

    /**
     * The call is registered with addTask, so BaseActivity cancels it if the screen is destroyed
     * first.
     */
    private void loadStickerByKey(String key) {
        Call<ResultData<StickerList>> call = ApiClient.getInstance()
                .getApiService()
                .getStickerList(key);
        call.enqueue(new StickerListCallback(this));
        addTask(call);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes with the shared-element transition, and the event is still passed
        // to the superclass.
        if (item.getItemId() == android.R.id.home) {
            supportFinishAfterTransition();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    final void refreshUi() {
        // The spinner is hidden first; the Glide branch shows it again while the preview image
        // loads.
        progressBar.setVisibility(View.GONE);
        if (sticker != null) {
            // This branch runs only for channel type 5 stickers already marked as downloaded, and
            // it uses jumpTarget as a package name.
            if (sticker.channelType == 5 && sticker.hasDownload) {
                // read name, description and images from the installed sticker package
                Context context = null;
                try {
                    // If the package is not installed, the exception is printed and the texts and
                    // images stay unset.
                    context = createPackageContext(sticker.jumpTarget, Context.CONTEXT_IGNORE_SECURITY);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                if (context != null) {
                    Resources resources = context.getResources();
                    if (resources != null) {
                        // Resources are looked up by name inside the sticker package, so that
                        // package is expected to define app_name, sticker_desc, keyboard_show and
                        // ic_icon.
                        int resId = resources.getIdentifier("app_name", "string", sticker.jumpTarget);
                        nameText.setText(resources.getString(resId));
                        resId = resources.getIdentifier("sticker_desc", "string", sticker.jumpTarget);
                        descriptionText.setText(resources.getString(resId));
                        resId = resources.getIdentifier("keyboard_show", "drawable", sticker.jumpTarget);
                        Drawable drawable = ContextCompat.getDrawable(context, resId);
                        if (drawable != null) {
                            previewImage.setImageDrawable(drawable);
                            int intrinsicWidth = drawable.getIntrinsicWidth();
                            int intrinsicHeight = drawable.getIntrinsicHeight();
                            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) previewImage.getLayoutParams();
                            // Scales the preview to the screen width while keeping the drawable's
                            // aspect ratio. For a 1080-pixel screen and a 540 by 300 drawable, the
                            // height is 1080 / 540 * 300 = 600.
                            int screenWidth = getResources().getDisplayMetrics().widthPixels;
                            // The 1.0f factor forces float division, so a ratio below 1 is not
                            // truncated to 0.
                            lp.height = (int) ((1.0f * screenWidth / intrinsicWidth) * intrinsicHeight);
                            lp.width = screenWidth;
                            previewImage.setLayoutParams(lp);
                        }
                        previewImage.setVisibility(View.VISIBLE);
                        resId = resources.getIdentifier("ic_icon", "drawable", sticker.jumpTarget);
                        iconImage.setImageDrawable(ContextCompat.getDrawable(context, resId));
                        progressBar.setVisibility(View.GONE);
                    }
                }
            } else {
                // The icon is cached from its source, and gray fills the view while it loads and
                // on error.
                Glide.with(this)
                        .load(sticker.icon)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .error(R.color.default_gray)
                        .placeholder(R.color.default_gray)
                        .into(iconImage);
                progressBar.setVisibility(View.VISIBLE);
                // The preview bitmap is cached at every level, and StickerGlideListener receives
                // the load result.
                Glide.with(previewImage.getContext())
                        .load(sticker.hdImage)
                        .asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .listener(new StickerGlideListener(this))
                        .into(previewImage);
                nameText.setText(sticker.name);
                descriptionText.setText(sticker.description);
            }
            //获取DownloadItem
            if (sticker.channelType == 1) {
                // Type 1 looks up its task by zipPackage and every other type by stickerKey; the
                // result is null when no task is registered under that key.
                downloader = DownloadManager.getInstance().findTask(sticker.zipPackage);
            } else {
                downloader = DownloadManager.getInstance().findTask(sticker.stickerKey);
            }
            // The downloaded state needs hasDownload plus either an existing local file or channel
            // type 5, for which the file check is skipped.
            if (sticker.hasDownload &&
                    ((!TextUtils.isEmpty(sticker.localPath)
                            && new File(sticker.localPath).exists()) || sticker.channelType == 5)) {
                downloadButton.setVisibility(View.GONE);
                downloadLayout.setVisibility(View.GONE);
                downloadedButton.setVisibility(View.VISIBLE);
            } else if (downloader != null) {
                downloadButton.setVisibility(View.GONE);
                downloadLayout.setVisibility(View.VISIBLE);
                downloadProgress.setVisibility(View.VISIBLE);
                // As in startDownload, the sticker is marked downloaded before the screen reads it.
                downloader.addListener(new StickerDownloadListener());
                if (progressListener == null) {
                    progressListener = new StickerDownloadStateListener(this);
                }
                downloader.addListener(progressListener);
            } else {
                // With no task and no download, only the download button is shown.
                downloadButton.setVisibility(View.VISIBLE);
                downloadLayout.setVisibility(View.GONE);
                downloadProgress.setVisibility(View.GONE);
            }
            // A page view is logged every time refreshUi runs with a sticker.
            if (sticker != null) {
                StatReporter.reportWithExtra(this, "sticker_details", "show", "page", "n", sticker.name);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the download button is handled. The click is reported with the name and index
        // before the download starts.
        if (v == downloadButton) {
            if (sticker != null) {
                Map<String, String> map = new HashMap<>();
                map.put("name", sticker.name);
                map.put("index", String.valueOf(index));
                StatReporter.reportAndBind(this, "sticker_details", "download_click", "item", map);
                startDownload(sticker);
            }
        }
    }
}
