/*
 * Glide bitmap transformation that draws an image with a circular notch cut out near its top-right
 * corner. It paints an opaque circle, then draws the image in a layer composited with SRC_OUT. As
 * a result the image survives only outside the circle, and the circle itself is erased, leaving
 * transparency there.
 */
package com.fenbelio.mobile.feed.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.util.GlideUtils;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class TopRightHolePunchTransformation extends BitmapTransformation {

    float radius;
    float offset;

    PorterDuffXfermode roundCornerMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT);

    public TopRightHolePunchTransformation(float radius) {
        super();
        // The constructor's argument is halved for the stored radius, while offset uses the full
        // argument: for 20, radius is 10 and offset is 6.
        this.radius = radius / 2;
        offset = radius * 0.3f;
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

        BitmapDrawable bitmapDrawable = new BitmapDrawable(ImgurApplication.getAppContext().getResources(), toTransform);
        bitmapDrawable.setBounds(0, 0, outWidth, outHeight);

        Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setXfermode(roundCornerMode);
        // The colour's full alpha keeps the layer from being faded when it is composited back.
        maskPaint.setColor(0xFFFF0000);

        // Draw the circle that is cut out of the top right corner
        Canvas canvas = new Canvas(transformed);
        Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(0xFFFF0000);
        // For radius 10 and offset 6 on a 200-wide output, the circle is centred at (190, 4) with
        // radius 14, so it overlaps both the top and right edges.
        canvas.drawCircle((float) outWidth - radius, radius - offset, radius * 1.4f, fillPaint);

        // Save a layer composited with SRC_OUT so the circle is removed from the image
        canvas.saveLayer(dstRect, maskPaint, Canvas.ALL_SAVE_FLAG);

        // Draw the image
        bitmapDrawable.draw(canvas);

        // Restore the bitmap canvas
        canvas.restore();

        return transformed;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(getClass().getSimpleName().getBytes());
    }
}
