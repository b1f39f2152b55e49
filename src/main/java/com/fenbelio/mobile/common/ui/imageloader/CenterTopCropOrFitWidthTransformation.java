package com.fenbelio.mobile.common.ui.imageloader;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.fenbelio.mobile.util.GlideUtils;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * If the image is relatively taller than the target, its width is scaled to the target width and it is anchored to the top.
 * Otherwise, we treat this as a centerCrop
 */
public class CenterTopCropOrFitWidthTransformation extends BitmapTransformation {

    /**
     * Sources taller than the target fill the width and keep their top rows. Others fill the
     * height and are centered horizontally, which crops the sides.
     */
    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap source, int toWidth, int toHeight) {
        Bitmap bitmap = GlideUtils.getOrCreateBitmap(pool, toWidth, toHeight);

        int inWidth = source.getWidth();
        int inHeight = source.getHeight();
        Matrix m = new Matrix();

        // Example: 100x300 into 200x200 gives 3 >= 1, so scale 2 draws it at 200x600, and only the
        // top 200 rows land in the bitmap.
        if (inHeight / (float) inWidth >= toHeight / (float) toWidth) {
            // The image is thin but tall, scale the view from source's width so we fill width side of view
            float scale = (float) toWidth / (float) inWidth;
            m.postScale(scale, scale, 0, 0);
        } else {
            // The image is short but wide, scale the view from source's height so we fill the height side of view, translate in x position to center
            float scale = (float) toHeight / (float) inHeight;
            m.postScale(scale, scale, 0, 0);
            // Example: 400x100 into 200x200 gives scale 2 and a drawn width of 800, so the shift
            // is 100 - 400 = -300, which centers it.
            m.postTranslate(((float) toWidth) / 2 - ((scale * ((float) inWidth)) / 2), 0);
        }

        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(source, m, null);

        return bitmap;
    }

    /**
     * The key is the class name alone, which fits while this transform takes no parameters.
     */
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        String path = getClass().getSimpleName();
        messageDigest.update(path.getBytes());
    }
}
