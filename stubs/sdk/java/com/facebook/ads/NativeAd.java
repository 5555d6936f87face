// Stand-in for the Facebook Audience Network SDK (not served by any registry): a native ad.
// A request is filled with placeholder texts; it fails with code 1000 (network error) when the
// device has no active network, and with 1001 (no fill) while a test has turned filling off.
// Callbacks are posted to the main looper.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class NativeAd implements Ad {
    private static boolean filling = true;

    private final Context context;
    private final List<View> registered = new ArrayList<>();
    private AdListener listener;
    private boolean loaded;

    /**
     * This stub ignores the placement id, which in the Audience Network SDK selects the placement
     * that a request fills.
     */
    public NativeAd(Context context, String placementId) {
        this.context = context;
    }

    /** For tests only: with false, every request gets no fill until it is set back. */
    public static void setFilling(boolean fill) {
        filling = fill;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // In this stub the outcome depends only on the active network and the static
                // filling flag, read when the posted task runs. The real SDK fetches an ad over
                // the network.
                NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                        .getActiveNetworkInfo();
                int error = 0;
                if (network == null || !network.isConnected()) {
                    error = 1000;
                } else if (!filling) {
                    error = 1001;
                }
                loaded = error == 0;
                if (listener == null) {
                    return;
                }
                if (loaded) {
                    listener.onAdLoaded(NativeAd.this);
                } else {
                    listener.onError(NativeAd.this, new AdError(error));
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * These getters return fixed texts, images and a rating whatever was loaded, where the real ad
     * returns the content that was served.
     */
    public String getAdTitle() {
        return "Sample ad";
    }

    public String getAdBody() {
        return "Placeholder ad text";
    }

    public String getAdCallToAction() {
        return "Install";
    }

    public String getAdSocialContext() {
        return "Sponsored";
    }

    public Image getAdIcon() {
        return new Image(96, 96);
    }

    public Image getAdCoverImage() {
        return new Image(1200, 628);
    }

    public Rating getAdStarRating() {
        return new Rating(4.5, 5);
    }

    public void registerViewForInteraction(View view) {
        registerViewForInteraction(view, new ArrayList<View>());
    }

    public void registerViewForInteraction(View view, List<View> clickableViews) {
        registered.add(view);
        registered.addAll(clickableViews);
        for (View clickable : registered) {
            clickable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAdClicked(NativeAd.this);
                    }
                }
            });
        }
    }

    public void unregisterView() {
        for (View view : registered) {
            view.setOnClickListener(null);
        }
        registered.clear();
    }

    /** Shows a solid placeholder in place of the image. */
    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
        if (image != null && imageView != null) {
            imageView.setImageDrawable(new ColorDrawable(Color.rgb(66, 103, 178)));
        }
    }

    public static class Image {
        private final int width;
        private final int height;

        public Image(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    public static class Rating {
        private final double value;
        private final double scale;

        public Rating(double value, double scale) {
            this.value = value;
            this.scale = scale;
        }

        public double getValue() {
            return value;
        }

        public double getScale() {
            return scale;
        }
    }
}
