/*
 * Receives a bitmap loaded by Glide and shows that same bitmap in both the designer page's avatar
 * view and its toolbar avatar.
 */
package com.bralerix.plugin.kika.ui;

import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

class DesignerImageTarget extends SimpleTarget<Bitmap> {
    final DesignerActivity activity;

    DesignerImageTarget(DesignerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
        // Only a ready resource is drawn here, so both views keep their current images until a
        // load succeeds.
        activity.avatarImage.setImageBitmap(bitmap);
        activity.toolbarAvatar.setImageBitmap(bitmap);
    }
}
