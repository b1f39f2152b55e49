/*
 * Glide helpers that take over how a finished image is shown, plus a bitmap factory that reuses
 * pooled memory. The drawable listener cross-fades from whatever the target already shows to the
 * new image. The bitmap listener fades a freshly loaded bitmap in from transparent. Both leave
 * failed loads to Glide's default handling by returning false.
 */
package com.fenbelio.mobile.util;

import com.bumptech.glide.load.DataSource;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.fenbelio.mobile.ResourceConstants;

import com.bumptech.glide.request.RequestListener;

public class GlideUtils {

    private GlideUtils() {}

    public static class CrossFadeRequestListener implements RequestListener<Drawable> {

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                                    boolean isFirstResource) {
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                       DataSource dataSource, boolean isFirstResource) {
            // Assumes the request was started into a DrawableImageViewTarget; any other target
            // type fails here with a ClassCastException.
            DrawableImageViewTarget drawableImageViewTarget = ((DrawableImageViewTarget) target);

            Drawable currentDrawable = drawableImageViewTarget.getCurrentDrawable();
            // A cross-fade needs an old drawable. With none, returning false lets Glide set the
            // resource itself, without animation.
            if (currentDrawable != null) {
                TransitionDrawable transition = new TransitionDrawable(new Drawable[]{currentDrawable, resource});
                // Cross-fade mode makes the old image fade out while the new one fades in, rather
                // than leaving the old one drawn beneath it.
                transition.setCrossFadeEnabled(true);
                transition.startTransition(ResourceConstants.getAnimDurationMedium());
                drawableImageViewTarget.setDrawable(transition);
                // True tells Glide the target is already updated, so it does not overwrite the
                // transition with the plain resource.
                return true;
            } else {
                return false;
            }

        }
    }

    public static class CrossFadeStringToBitmapRequestListener implements RequestListener<Bitmap> {

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target,
                                    boolean isFirstResource) {
            return false;
        }

        @Override
        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target,
                                       DataSource dataSource, boolean isFirstResource) {
            BitmapImageViewTarget imageViewTarget = (BitmapImageViewTarget) target;
            // A memory-cache hit is shown at once, with no fade.
            if (dataSource == DataSource.MEMORY_CACHE) {
                imageViewTarget.getView().setImageBitmap(resource);
            } else {
                imageViewTarget.getView().setImageBitmap(resource);
                // Starting from alpha 0 makes the view fade from transparent to opaque over the
                // short animation duration.
                imageViewTarget.getView().setAlpha(0f);

                imageViewTarget.getView().animate().alpha(1).setDuration(
                        ResourceConstants.getAnimDurationShort());
            }

            // Always true, since both branches have already put the bitmap on the view themselves.
            return true;
        }
    }

    /**
     * Returns an ARGB_8888 bitmap of the given size, taken from the pool when it yields one and
     * newly allocated otherwise. createBitmap requires width and height to be positive.
     */
    public static Bitmap getOrCreateBitmap(BitmapPool pool, int width, int height) {
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = pool.get(width, height, config);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, config);
        }
        return bitmap;
    }
}
