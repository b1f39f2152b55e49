package com.fenbelio.mobile.util;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * Helpers for Glide image loading.
 */
public final class GlideUtils {

    private GlideUtils() {
    }

    /**
     * A bitmap of this size for a transformation to draw into: one from the pool when it holds
     * one, else a new ARGB_8888 bitmap.
     */
    public static Bitmap getOrCreateBitmap(BitmapPool pool, int width, int height) {
        return pool.get(width, height, Bitmap.Config.ARGB_8888);
    }
}
