/*
 * Loads one native ad into an inflated layout. getView tears down any earlier ad, inflates a view
 * holding a loading animation and an ad container, and starts a NativeAd request with this object
 * as its listener. A timeout task runs three seconds after the request. onAdLoaded binds the ad,
 * stops the animation and swaps the loading view for the ad layout. onError, whether from the ad
 * network or from the timeout, dispatches event 20001 on the EventBus. State is shared with other
 * classes: nativeAd and adLoaded are read by AdTimeoutTask, and visible is read by AdController.
 */
package com.bralerix.plugin.kika.ui.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.emoji.ikeyboard.theme.palm.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.bralerix.plugin.kika.ads.NativeAdBinder;
import com.bralerix.plugin.kika.core.event.EventBus;
import com.bralerix.plugin.kika.core.thread.BackgroundHandlers;
import com.bralerix.plugin.kika.core.stats.EventInfo;
import com.bralerix.plugin.kika.widget.EmojiArtFaceBookAdLoadingView;
import com.bralerix.plugin.managers.App;
import com.bralerix.plugin.stats.StatReporter;

public class FacebookAdLoader implements AdListener {

    /**
     * Package-visible so AdTimeoutTask can detach its listener; null when no request is active.
     */
    NativeAd nativeAd;

    private View adView;
    private View adLayout;
    private EventInfo listener;
    private EmojiArtFaceBookAdLoadingView loadingView;

    /**
     * Set to true once the ad loads or fails, so a timeout that fires after either does nothing.
     */
    boolean adLoaded = false;
    /**
     * Read by AdController; in this class it is only assigned false, in onError.
     */
    public boolean visible = false;

    /**
     * Passed to NativeAdBinder when the ad is bound; it has to be set before getView so the new
     * request uses it.
     */
    private int adPosition = 0;

    public FacebookAdLoader() {
    }

    /**
     * Detaches and drops the native ad, stops the loading animation and clears the views.
     * Callbacks that arrive afterwards then see a null adView and return early.
     */
    private void hideAd(boolean isRelease) {
        releaseAd(isRelease);
        if (loadingView != null) {
            loadingView.cancel();
        }
        loadingView = null;
        adView = null;
        adLayout = null;
    }

    private View createView(Context context) {
        // Inflated with no parent, so the caller decides where the view is attached.
        adView = LayoutInflater.from(context).inflate(R.layout.recommend_view_layout, null);
        loadingView = (EmojiArtFaceBookAdLoadingView) adView.findViewById(R.id.load_container);
        adLayout = adView.findViewById(R.id.includeLayoutFbLayout);

        // The animation runs until onAdLoaded cancels it or hideAd tears the view down.
        loadingView.start();

        StatReporter.report(context, "home", "ad_show", "item");

        return loadAd(context);
    }

    private void showAdView(boolean showAd) {

        // Does nothing once hideAd has cleared the views.
        if (adLayout == null || loadingView == null) return;

        if (!showAd) {
            adLayout.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
        } else {
            adLayout.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
        }
    }

    private View loadAd(Context context) {
        try {

            // Returns null when no view has been inflated.
            if (adView == null) {
                return null;
            }

            final String adId = context.getString(R.string.facebook_ad_unit_id_home_recommend);
            nativeAd = new NativeAd(App.getInstance(), adId);
            // The listener is attached before loadAd so the load result reaches onAdLoaded or
            // onError on this object.
            nativeAd.setAdListener(this);
            nativeAd.loadAd();

            // Reset for each request so the timeout task checks this load rather than an earlier
            // one.
            adLoaded = false;

            // Treat the ad as failed if it has not loaded within three seconds
            BackgroundHandlers.getInstance().getMainHandler().postDelayed(new AdTimeoutTask(this), 3000L);

            if (adLoaded) {
                NativeAdBinder.bindNativeAd(nativeAd, adView, context, adView.getHeight(), adPosition);
            }

        } catch (Exception e) {
            // An exception during the request is printed, and the inflated view is still returned
            // in its loading state.
            e.printStackTrace();
        }

        return adView;
    }

    private void releaseAd(boolean isRelease) {
        if (nativeAd != null) {
            nativeAd.setAdListener(null);
            nativeAd.unregisterView();
            nativeAd = null;
        }
    }

    public View getView(Context context) {
        // The previous ad and views are released first, so one loader never holds two requests.
        hideAd(true);
        return createView(context);
    }

    public void hide() {
        hideAd(false);
    }

    public void setAdPosition(int position) {
        this.adPosition = position;
    }

    public void setListener(EventInfo listener) {
        this.listener = listener;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Ignores a load that finishes after hideAd has cleared the view.
        if (adView == null || adView.getContext() == null) return;

        // Set before binding so the pending timeout does nothing even if binding throws.
        adLoaded = true;

        try {
            NativeAdBinder.bindNativeAd(nativeAd, adView, adView.getContext(), adView.getHeight(), adPosition);
            if (loadingView != null) {
                loadingView.cancel();
            }

            showAdView(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Same guard against late callbacks as in onAdLoaded.
        if (adView == null || adView.getContext() == null) return;

        visible = false;
        // adLoaded is set even on failure so the pending timeout does not report the error a
        // second time; AdTimeoutTask calls this method with null arguments.
        adLoaded = true;
        // AdController listens for event 20001 and resets its view when it arrives.
        EventBus.getInstance().dispatch(20001, 0L, 0L, null);
    }

    @Override
    public void onAdClicked(Ad ad) {
    }
}
