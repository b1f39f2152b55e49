/*
 * Glide bitmap transformation that gives an image a faint shadow. It first turns the full-size
 * image into a silhouette of its own shape in 10%-alpha black. It then draws the original again,
 * scaled to 90% about the top centre, so the silhouette shows as a rim along the left, right and
 * bottom edges. The output bitmap comes from GlideUtils, given Glide's pool.
 */
package com.fenbelio.mobile.feed.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.fenbelio.mobile.util.GlideUtils;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class DropShadowTransformation extends BitmapTransformation {

    public DropShadowTransformation() {
        super();
    }

    @Override
    protected Bitmap transform(
            @NonNull BitmapPool pool,
            @NonNull Bitmap toTransform,
            int outWidth,
            int outHeight
    ) {
        RectF dstRect = new RectF(0, 0, outWidth, outHeight);
        Bitmap transformed = GlideUtils.getOrCreateBitmap(pool, outWidth, outHeight);

        Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Alpha is Math.round(255 * 0.1f), which is 26 of 255.
        int shadowColor = Color.argb(Math.round(255 * 0.1f), 0, 0, 0);
        shadowPaint.setColor(shadowColor);
        shadowPaint.setColorFilter(new PorterDuffColorFilter(shadowColor, PorterDuff.Mode.SRC_ATOP));

        Canvas canvas = new Canvas(transformed);
        Paint shadowColorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowColorPaint.setColor(shadowColor);

        Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // With SRC_IN, the layer's content is kept only where the image already has pixels, scaled
        // by their alpha, and it replaces them. On restore, the image becomes a tinted silhouette
        // rather than a filled rectangle.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        maskPaint.setColor(0xFFFF0000);

        // Draw the un-shadowed bitmap
        canvas.drawBitmap(toTransform, null, dstRect, null);


        // Save the bitmap canvas to use with the maskPaint
        canvas.saveLayer(dstRect, maskPaint, Canvas.ALL_SAVE_FLAG);

        // Draw the mask
        canvas.drawRect(dstRect, shadowColorPaint);

        // Restore the bitmap canvas
        canvas.restore();

        // The pivot is (outWidth / 2, 0), using integer division. For a 200x100 output the second
        // draw lands in x 10..190, y 0..90, leaving a 10-pixel shadow strip at each side and along
        // the bottom, with none along the top.
        canvas.scale(0.9f, 0.9f, outWidth / 2, 0);

        canvas.drawBitmap(toTransform, null, dstRect, null);

        return transformed;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(getClass().getSimpleName().getBytes());
    }
}
