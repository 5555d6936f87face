/*
 * Fills an inflated native-ad layout from a loaded NativeAd. It looks up each child view by id,
 * shows the main ad views and picks which badge icons appear from type. It then copies the ad
 * texts, downloads the icon and sizes the media view to the cover image's aspect ratio under a
 * height cap. Finally it shows or hides the star rating and registers the whole layout for ad
 * clicks. The layout must contain the nine views that are dereferenced without a null check.
 * ad_info_view is touched only for type 2, and text_ad_icon may be absent, since the toggle
 * listener ignores null.
 */
package com.bralerix.plugin.kika.ads;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.emoji.ikeyboard.theme.palm.R;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

public class NativeAdBinder {

  public static void bindNativeAd(final NativeAd nativeAd, View adView, Context context, int maxHeight,int type) {
    // Create native UI using the ad metadata.
    final ImageView nativeAdIcon = (ImageView) adView.findViewById(R.id.nativeAdIcon);
    final TextView nativeAdTitle = (TextView) adView.findViewById(R.id.nativeAdTitle);
    final TextView nativeAdBody = (TextView) adView.findViewById(R.id.nativeAdBody);
    MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.nativeAdMedia);
    TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.nativeAdSocialContext);
    Button nativeAdCallToAction = (Button) adView.findViewById(R.id.nativeAdCallToAction);
    RatingBar nativeAdStarRating = (RatingBar) adView.findViewById(R.id.nativeAdStarRating);
    ImageView choiceIconAds = (ImageView) adView.findViewById(R.id.choice_icon_ads);
    ImageView topIconAds = (ImageView) adView.findViewById(R.id.top_icon_ads);
    View adInfoView = adView.findViewById(R.id.ad_info_view);
    TextView nativeAdTextIcon = (TextView) adView.findViewById(R.id.text_ad_icon);

    // Make the ad views visible
    nativeAdSocialContext.setVisibility(View.VISIBLE);
    nativeAdCallToAction.setVisibility(View.VISIBLE);
    nativeAdTitle.setVisibility(View.VISIBLE);
    nativeAdIcon.setVisibility(View.VISIBLE);
    nativeAdBody.setVisibility(View.VISIBLE);
    nativeAdMedia.setVisibility(View.VISIBLE);
    // Type 0 shows the choice badge and hides the top one, and 1 does the reverse. Type 2 also
    // hides ad_info_view. Any other value leaves all three as the layout set them.
    if (type==0){
      topIconAds.setVisibility(View.GONE);
      choiceIconAds.setVisibility(View.VISIBLE);
    }else if (type==1){
      topIconAds.setVisibility(View.VISIBLE);
      choiceIconAds.setVisibility(View.GONE);
    }else if (type==2){
      adInfoView.setVisibility(View.GONE);
      topIconAds.setVisibility(View.VISIBLE);
      choiceIconAds.setVisibility(View.GONE);
    }
    // Tapping the choice badge shows or hides text_ad_icon through ClickToggleListener, whatever
    // the type.
    choiceIconAds.setOnClickListener(new ClickToggleListener(nativeAdTextIcon));

    // Set the Text
    nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
    nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
    nativeAdCallToAction.setVisibility(android.view.View.VISIBLE);
    nativeAdTitle.setText(nativeAd.getAdTitle());
    nativeAdBody.setText(nativeAd.getAdBody());

    // Download and display the ad icon.
    NativeAd.Image adIcon = nativeAd.getAdIcon();
    NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

    // Get the cover image size and the display metrics to set the mediaView's height.
    NativeAd.Image coverImage = nativeAd.getAdCoverImage();

    int coverWidth = coverImage.getWidth(); // Width of the returned image
    int coverHeight =
        coverImage.getHeight(); // Height of the returned image

    WindowManager wManager =
        (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    Display display = wManager.getDefaultDisplay();
    DisplayMetrics outMetrics = new DisplayMetrics();
    display.getMetrics(outMetrics);
    int displayWidth = outMetrics.widthPixels;
    int displayHeight = outMetrics.heightPixels;

    // Scales the cover to the full display width while keeping its aspect ratio. For example, a
    // 1200x628 cover on a 1080-pixel-wide screen gives 1080 / 1200 * 628 = 565.2, truncated to
    // 565. A coverWidth of 0 gives infinity in double arithmetic, which the cast turns into
    // Integer.MAX_VALUE, so the cap then decides the height.
    int height = (int) ((double) displayWidth / coverWidth * coverHeight);
    // A maxHeight of zero or less falls back to a third of the display height, e.g. 1920 / 3 =
    // 640. With the example above, min(565, 640) keeps 565.
    int heightCap = maxHeight <= 0 ? displayHeight / 3 : maxHeight;
    // Size the mediaView to the cover image's aspect ratio, capped in height.
    RelativeLayout.LayoutParams mediaViewParams =
        new RelativeLayout.LayoutParams(displayWidth, Math.min(height, heightCap));
    // These params assume the media view's parent is a RelativeLayout, and the width is the full
    // display width rather than the parent's width.
    nativeAdMedia.setLayoutParams(mediaViewParams);

    // Set the native ad
    nativeAdMedia.setNativeAd(nativeAd);

    // Graph the rating
    NativeAd.Rating adRating = nativeAd.getAdStarRating();
    if (adRating != null) {
      nativeAdStarRating.setVisibility(View.VISIBLE);
      // The scale is truncated to a whole number of stars, so 5.0 gives 5, while the value keeps
      // its fraction as a float.
      nativeAdStarRating.setNumStars((int) adRating.getScale());
      nativeAdStarRating.setRating((float) adRating.getValue());
    } else {
      nativeAdStarRating.setVisibility(View.GONE);
    }

    // Register the whole ad view for clicks.
    nativeAd.registerViewForInteraction(adView);

  }
}
