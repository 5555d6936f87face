/*
 * Glide request listener for the sticker detail image that hides the activity's progress bar once
 * loading ends, whether it succeeds or fails. The untyped Glide callbacks cast the model to String
 * and the resource to Bitmap, then hand off to typed handlers that run the base listener's logic
 * before hiding the bar.
 */
package com.bralerix.plugin.kika.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.request.target.Target;
import com.bralerix.plugin.kika.image.GlideRequestListener;

class StickerGlideListener extends GlideRequestListener {

    final StickerOnlineDetailActivity activity;

    StickerGlideListener(StickerOnlineDetailActivity activity) {
        this.activity = activity;
    }

    public boolean handleResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
        super.onResourceReady(resource, model, target, isFromMemoryCache, isFirstResource);
        activity.progressBar.setVisibility(View.GONE);
        // Returning false lets Glide continue with its normal handling, so the target still
        // receives the image or the error placeholder.
        return false;
    }

    public boolean handleException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
        super.onException(e, model, target, isFirstResource);
        activity.progressBar.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
        // A request made with a model that is not a String makes this cast throw
        // ClassCastException.
        return handleException(e, (String) model, target, isFirstResource);
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
        return handleResourceReady((Bitmap) resource, (String) model, target, isFromMemoryCache, isFirstResource);
    }
}
