/*
 * Shows a cached Facebook native ad full-screen, as an interstitial. onCreate reads the ad key
 * from the "facebook" intent extra and takes the matching NativeAd from NativeAds.nativeAdCache.
 * If that ad is loaded, bindAdViews fills the views and adjustLayout rescales them. onResume
 * closes the screen when the key is empty or no loaded ad was found. finish always asks NativeAds
 * to load another ad for the same key. The back handler unregisters the ad's views before closing.
 */
package com.bralerix.plugin.activities;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.emoji.ikeyboard.theme.palm.R;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.bralerix.plugin.ads.AppUtils;
import com.bralerix.plugin.ads.NativeAds;

import java.util.LinkedList;

public class FacebookInterstitialActivity extends Activity {

    /**
     * Ad unit key from the intent; it is both the cache lookup key and the key reloaded in finish.
     */
    private String adKey;
    /**
     * Screen size, filled in onCreate only when the key is non-empty; scaleWidth and scaleHeight
     * read it.
     */
    private DisplayMetrics metrics;
    private NativeAd nativeAd;
    private ImageView cancelView;
    private MediaView mediaView;
    private ImageView iconView;
    private TextView titleView;
    private TextView socialContextView;
    private TextView bodyTextView;
    private TextView ctaButton;
    private LinearLayout bodyView;
    private AdChoicesView adChoicesView;
    /**
     * True between bindAdViews registering the ad views and onBackPressed unregistering them.
     */
    private boolean adShown;

    /**
     * Maps a width from a 1080-pixel reference layout to this screen, dropping the fraction. On a
     * 720-pixel-wide screen, 54 becomes 720 * 0.05 = 36 pixels.
     */
    public int scaleWidth(float width) {
        return (int)(((float)this.metrics.widthPixels)*(width/1080.f));
    }
    /**
     * Same for heights against a 1920-pixel reference: on a 1280-pixel-tall screen, 60 becomes 40.
     */
    public int scaleHeight(float height) {
        return (int)(((float)this.metrics.heightPixels)*(height/1920.f));
    }

    /**
     * Needs bindAdViews and the metrics first, because it reads the bound views and casts their
     * layout params to the parent layout types. The icon's maximum width uses scaleHeight, so the
     * icon's two caps are equal.
     */
    public void adjustLayout() {
        FrameLayout.LayoutParams bodyParam = (FrameLayout.LayoutParams) this.bodyView.getLayoutParams();
        bodyParam.setMargins(scaleWidth(54.f), scaleHeight(60.f), scaleWidth(54.f), scaleHeight(60.f));
        this.bodyView.setLayoutParams(bodyParam);
        this.iconView.setMaxHeight(scaleHeight(192.0f));
        this.iconView.setMaxWidth(scaleHeight(192.0f));
        LinearLayout.LayoutParams titleParam = (LinearLayout.LayoutParams) this.titleView.getLayoutParams();
        titleParam.bottomMargin = scaleHeight(78.f);
        titleParam.topMargin = scaleHeight(60.f);
        this.titleView.setLayoutParams(titleParam);
        this.socialContextView.setMaxHeight(scaleHeight(210.f));
        RelativeLayout.LayoutParams actionParam = (RelativeLayout.LayoutParams) this.ctaButton.getLayoutParams();
        actionParam.rightMargin = scaleWidth(45.f);
        actionParam.leftMargin = scaleWidth(45.f);
        this.ctaButton.setLayoutParams(actionParam);
        Log.e("Facebook", "reLayout");
    }

    /**
     * Needs a loaded nativeAd and the content view already set. The AdChoicesView is created only
     * while the field is null, so a second call adds no duplicate. The whole ad_unit view is
     * registered, and clicks on the media, body, call-to-action and social context go to the ad.
     */
    public void bindAdViews() {
        this.mediaView = (MediaView) findViewById(R.id.nativeAdMedia);
        this.iconView = (ImageView) findViewById(R.id.nativeAdIcon);
        this.titleView = (TextView) findViewById(R.id.nativeAdTitle);
        this.bodyTextView = (TextView) findViewById(R.id.nativeAdBody);
        this.socialContextView = (TextView) findViewById(R.id.nativeAdSocialContext);
        this.ctaButton = (Button) findViewById(R.id.nativeAdCallToAction);
        this.bodyView = (LinearLayout) findViewById(R.id.nativeAdBodyView);
        View adUnitView = findViewById(R.id.ad_unit);
        LinearLayout choiceView = (LinearLayout) findViewById(R.id.nativeAdChoiceView);
        NativeAd.downloadAndDisplayImage(this.nativeAd.getAdIcon(), this.iconView);

        this.nativeAd.getAdCoverImage();
        this.mediaView.setNativeAd(this.nativeAd);

        this.titleView.setText(this.nativeAd.getAdTitle());
        this.socialContextView.setText(this.nativeAd.getAdSocialContext());
        this.bodyTextView.setText(this.nativeAd.getAdBody());
        this.ctaButton.setText(this.nativeAd.getAdCallToAction());

        if (adChoicesView == null) {
            adChoicesView = new AdChoicesView(this, this.nativeAd, true);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.BOTTOM;
            choiceView.addView(adChoicesView, params);
        }

        LinkedList<View> clickableViews = new LinkedList<>();
        clickableViews.add(this.mediaView);
        clickableViews.add(this.bodyView);
        clickableViews.add(this.ctaButton);
        clickableViews.add(this.socialContextView);
        this.nativeAd.registerViewForInteraction(adUnitView, clickableViews);
        this.adShown = true;
        Log.e("Facebook", "inflate");
    }

    @Override
    public void finish() {
        NativeAds.loadNativeAd(this, adKey, false);
        // The first test compares two literals and is always true, so type settings open exactly
        // when adKey equals the interstitial unit id string.
        if (!"release".equals("theme") && getString(R.string.fb_banner_ad_unit_id_interstitial).equals(adKey)) {
            AppUtils.openTypeSettings(this);
        }
        super.finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Unregisters only views that are registered and whose ad is still loaded, then clears the
        // flag so a later call does not unregister again.
        if (this.adShown && this.nativeAd!=null && this.nativeAd.isAdLoaded()) {
            this.nativeAd.unregisterView();
            this.adShown = false;
        }
        // The base class has usually finished the screen already; finish runs once.
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView below, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_facebook_interstitial);
        if (getActionBar() != null) {
            getActionBar().hide();
        }
        this.adKey = getIntent().getStringExtra("facebook");
        // With an empty key or an ad that is not loaded, nothing is bound and onResume then
        // finishes the screen.
        if (!TextUtils.isEmpty(this.adKey)) {
            this.nativeAd = NativeAds.nativeAdCache.get(this.adKey);
            this.metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(this.metrics);
            if (this.nativeAd != null && this.nativeAd.isAdLoaded()) {
                bindAdViews();
                adjustLayout();
                Log.e("facebook", this.adKey +"*" + this.nativeAd.toString());
                this.nativeAd.setAdListener(new AdListenerAdapter(this));
            }
        }
        // The cancel handler is attached on every path, so even an unfilled screen can be closed.
        this.cancelView = (ImageView) findViewById(R.id.nativeAdCancel);
        this.cancelView.setOnClickListener(new CancelClickListener(this));
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();

        // Check the key first. If it is not available finish.
        if (TextUtils.isEmpty(this.adKey)) {
            finish();
        } else {
            if (this.nativeAd == null || (!this.nativeAd.isAdLoaded())) {
                finish();
            }
        }
    }

}
