/*
 * Home screen of the plugin: a two-column recommendation grid, an ad on start and an exit ad on
 * the first back press. onCreate builds the grid and the exit dialog. It registers a local
 * broadcast receiver for the ad-loaded and recommendation-ready actions, then passes the launch
 * intent to onNewIntent, which logs analytics and handles SmartCross launches. onStart may show a
 * start ad and gives the adapter its action listener from RecommendManager. onDestroy unregisters
 * the receiver.
 */
package com.bralerix.plugin.activities;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.emoji.ikeyboard.theme.palm.R;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.gson.Gson;
import com.bralerix.plugin.action.NoOpAction;
import com.bralerix.plugin.action.PluginAction;
import com.bralerix.plugin.ads.InterstitialAds;
import com.bralerix.plugin.ads.NativeAds;
import com.bralerix.plugin.kika.ui.BaseActivity;
import com.bralerix.plugin.kika.util.AdConfig;
import com.bralerix.plugin.managers.PluginManager;
import com.bralerix.plugin.managers.RecommendManager;
import com.bralerix.plugin.model.RecommendData;
import com.bralerix.plugin.views.recommend.RecommendAdapter;
import com.smartcross.app.Ad;
import com.smartcross.app.AdPresenter;
import com.smartcross.app.Analytics;

import java.util.HashMap;

public class MainActivity extends BaseActivity {

    /**
     * Static, so it is shared across instances; onCreate and onDestroy reset it. In onStart a
     * start that showed an ad sets it true, and the next start only clears it, so at most every
     * other start shows an ad.
     */
    public static boolean adShownFlag;

    /**
     * Set for a SmartCross launch; it suppresses the start ad until onStop clears it, so only the
     * first start after such a launch skips the ad.
     */
    private boolean fromSmartCross = false;
    public static String ADLOAD_ACTION = "com.bralerix.plugin.ad_load_success";
    public static String RECOMMEND_ACTION = "RecommendDataReady";

    private BroadcastReceiver adReceiver;
    private LocalBroadcastManager broadcastManager;
    /**
     * Back presses since the last exit: 0 means the next press shows the exit ad, and 1 means it
     * closes the screen.
     */
    public int backPressCount;
    private com.afollestad.materialdialogs.MaterialDialog exitDialog;
    private View rootView;

    private AdChoicesView adChoicesView;
    /**
     * Placeholder until onStart fetches the real action, so the field is never null.
     */
    private PluginAction recommendHelper = new NoOpAction(null);
    RecommendAdapter recommendAdapter;

    /**
     * Creates recommendAdapter, which onStart later uses, so this must run in onCreate. The
     * recommend ad row is requested only if that ad is already cached and loaded at this moment,
     * and themes are set only when the list is non-empty.
     */
    private void setupRecommendList() {
        RecyclerView mRCRecommend = (RecyclerView) findViewById(R.id.rv_recommend);
        recommendAdapter = new RecommendAdapter(this);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        mRCRecommend.setLayoutManager(layoutManager);
        mRCRecommend.setHasFixedSize(true);
        mRCRecommend.setAdapter(recommendAdapter);

        RecommendData data = PluginManager.getInstance().getRecommendData();
        layoutManager.setSpanSizeLookup(new RecommendSpanSizeLookup(this));

        NativeAd nativeAd = NativeAds.nativeAdCache.get(getString(R.string.facebook_ad_unit_id_recommend));
        if (nativeAd != null && nativeAd.isAdLoaded()) {
            recommendAdapter.loadRecommendAd();
        }

        if (data != null && data.themes != null && data.themes.size() > 0) {
            recommendAdapter.setThemes(data.themes);
            recommendAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Logs the SmartCross homepage_show event with the given type as its "action" parameter.
     */
    public void reportHomepageShow(String type) {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("action", type);
        Analytics.logEventWithParams(MainActivity.this, "SmartCross", "homepage_show", maps);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent and kept, so onNewIntent can give AdPresenter.show a root
        // view.
        rootView = LayoutInflater.from(this).inflate(R.layout.activity_main, null);
        setContentView(rootView);

        setupRecommendList();

        // The custom view is the native ad layout that the first back press fills.
        exitDialog = new com.afollestad.materialdialogs.MaterialDialog.Builder(this)
                .customView(R.layout.facebook_native_ad, false)
                .build();

        adShownFlag = false;
        // Registers the receiver at most once per instance; onDestroy unregisters only when it was
        // created here.
        if (adReceiver == null) {
            adReceiver = new AdReceiver(this);
            broadcastManager = LocalBroadcastManager.getInstance(this);
            IntentFilter intentFilter = new IntentFilter(ADLOAD_ACTION);
            intentFilter.addAction(RECOMMEND_ACTION);
            broadcastManager.registerReceiver(adReceiver, intentFilter);
        }
        // Sends the launch intent through the same path as later intents, so every open logs
        // user_open_homepage and SmartCross launches show their ad.
        onNewIntent(getIntent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        adShownFlag = false;
        if (adReceiver != null) {
            broadcastManager.unregisterReceiver(adReceiver);
        }
    }

    private boolean exitAdShown = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here alone, so the base class does not also close the screen on its key
        // up; every other key goes to the base class.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // first back press shows the exit ad, the second one closes the activity
                if (backPressCount == 0) {
                    backPressCount++;
                    NativeAd nativeAd = NativeAds.nativeAdCache.get(getString(R.string.facebook_ad_unit_id_back));
                    // If the back ad is not cached or not loaded, the first press only counts and
                    // shows nothing, so the second press exits.
                    if (nativeAd != null && nativeAd.isAdLoaded()) {
                        // The ad views are filled only when the dialog has its custom view, but
                        // the dialog is shown either way.
                        if (exitDialog.getCustomView() != null) {
                            ImageView mIvAdIcon = (ImageView) exitDialog.getCustomView().findViewById(R.id.native_ad_icon);
                            TextView mTvAdTitle = (TextView) exitDialog.getCustomView().findViewById(R.id.native_ad_title);
                            TextView mTvAdBody = (TextView) exitDialog.getCustomView().findViewById(R.id.native_ad_body);
                            MediaView mediaView = (MediaView) exitDialog.getCustomView().findViewById(R.id.native_ad_media);
                            View adUnitView = exitDialog.getView().findViewById(R.id.ad_unit);

                            View exitAdTv = exitDialog.getCustomView().findViewById(R.id.exit);
                            mTvAdTitle.setText(nativeAd.getAdTitle());
                            mTvAdBody.setText(nativeAd.getAdBody());
                            NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), mIvAdIcon);

                            nativeAd.getAdCoverImage();
                            mediaView.setNativeAd(nativeAd);

                            // Created once and put at index 0 of ad_unit, which the cast requires
                            // to be a LinearLayout.
                            if (adChoicesView == null) {
                                adChoicesView = new AdChoicesView(this, nativeAd, true);
                                ((LinearLayout) adUnitView).addView(adChoicesView, 0);
                            }

                            exitAdTv.setOnClickListener(new ExitButtonClickListener(this));
                            exitDialog.setOnDismissListener(new ExitDismissListener(this));
                            nativeAd.registerViewForInteraction(adUnitView);
                            exitAdShown = true;
                        }
                        exitDialog.show();
                    }
                } else {
                    // Reset before finishing, so a reused instance starts again at the exit-ad
                    // step.
                    backPressCount = 0;
                    finish();
                }
        }
        // Consumes the back key on every path.
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        reportHomepageShow("user_open_homepage");
        if (intent != null) {
            String openType = intent.getStringExtra("openType");
            if (!TextUtils.isEmpty(openType) && "SmartCross".equals(openType)) {
                reportHomepageShow("smart_cross_open_homepage");
                fromSmartCross = true;
                String data = intent.getStringExtra("data");
                // The "data" extra is parsed by Gson as an Ad and shown over rootView.
                Ad ad = new Gson().fromJson(data, Ad.class);
                AdPresenter.show(this, ad, rootView);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the exit dialog when the screen leaves the foreground.
        if (exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.logEvent(this, "plugin_apk", "homepage_show");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A start ad is attempted only outside SmartCross launches. AdConfig.adEnabled picks the
        // Facebook native route, otherwise the interstitial route is used, and the returned
        // boolean records whether an ad showed.
        if (!fromSmartCross) {
            if (!adShownFlag) {
                if (AdConfig.adEnabled) {
                    adShownFlag = NativeAds.showNativeAdOrLoad(getString(R.string.fb_banner_ad_unit_id), this);
                } else {
                    adShownFlag = InterstitialAds.showIfReady(getString(R.string.banner_ad_unit_id));
                }
            } else {
                adShownFlag = false;
            }
        }

        // Fetched again on every start, replacing the placeholder in both the field and the
        // adapter.
        recommendHelper = RecommendManager.getInstance().getAction(this);
        recommendAdapter.setActionListener(recommendHelper);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (fromSmartCross) {
            fromSmartCross = false;
        }
    }
}
