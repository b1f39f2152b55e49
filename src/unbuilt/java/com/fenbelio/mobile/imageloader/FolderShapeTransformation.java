/*
 * Renders each image into a folder-shaped bitmap of the requested output size. The target comes
 * from GlideUtils.getOrCreateBitmap and FolderShapeHelper fills it. The cache key is the class
 * simple name, so every instance shares one key.
 */
package com.fenbelio.mobile.imageloader;

import android.graphics.Bitmap;

import com.bumptech.glide.load.d.a.e_2;
import com.fenbelio.mobile.util.GlideUtils;

import java.security.MessageDigest;

/**
 * Transforms an image into a folder shape.
 */
public class FolderShapeTransformation extends e_2 {

    private FolderShapeHelper shapeHelper;

    public FolderShapeTransformation() {
        shapeHelper = new FolderShapeHelper();
    }

    @Override
    protected Bitmap transform(com.bumptech.glide.load.b.a.e_2 pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap bitmap = GlideUtils.getOrCreateBitmap(pool, outWidth, outHeight);

        // The helper recomputes its folder path for this size before drawing.
        return shapeHelper.createBitmap(bitmap, toTransform, outWidth, outHeight);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(FolderShapeTransformation.class.getSimpleName().getBytes());
    }
}
