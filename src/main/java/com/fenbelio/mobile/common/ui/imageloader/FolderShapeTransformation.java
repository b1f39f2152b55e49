/*
 * A Glide transformation that takes a target-sized bitmap from the pool, or a new one, and has a
 * FolderShapeHelper mask the source into the folder shape.
 */
package com.fenbelio.mobile.common.ui.imageloader;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.fenbelio.mobile.util.GlideUtils;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class FolderShapeTransformation extends BitmapTransformation {

    /**
     * One helper per transformation; its cached path and paints are reused by every transform call
     * on this instance.
     */
    private FolderShapeHelper shapeHelper;

    public FolderShapeTransformation() {
        shapeHelper = new FolderShapeHelper();
    }

    /**
     * Draws the source into a folder-shaped bitmap of the given width and height.
     */
    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap source, int toWidth, int toHeight) {
        Bitmap bitmap = GlideUtils.getOrCreateBitmap(pool, toWidth, toHeight);
        return shapeHelper.createBitmap(bitmap, source, toWidth, toHeight);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // All instances share one key, the class's simple name, since they carry no settings.
        String path = getClass().getSimpleName();
        messageDigest.update(path.getBytes());
    }
}
