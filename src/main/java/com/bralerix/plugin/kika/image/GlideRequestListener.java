/*
 * No-op Glide listener that a subclass extends to override only the callback it needs.
 */
package com.bralerix.plugin.kika.image;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Base request listener: both callbacks return false, so Glide goes on with its own handling.
 */
public class GlideRequestListener<T, R> implements RequestListener<T, R> {

    @Override
    public boolean onException(Exception e, T model, Target<R> target, boolean isFirstResource) {
        // An override can log here and still return false, so Glide shows its error placeholder as
        // usual.
        return false;
    }

    @Override
    public boolean onResourceReady(R resource, T model, Target<R> target, boolean isFromMemoryCache,
                                   boolean isFirstResource) {
        return false;
    }
}
