/*
 * Draws the source clipped to a 24dp-high rounded pill that spans the full target width and is
 * centred vertically, then darkens it and adds an outline. A white pill is painted as a mask, and
 * the source goes into a SRC_IN layer so it stays only inside the pill. A second layer, holding a
 * gray fill and a white stroke, is combined by MULTIPLY. The paints and rectangle are fields
 * reused by every call.
 */
package com.fenbelio.mobile.common.ui.imageloader;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.util.UnitUtils;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Draws the source image inside a darkened, outlined tag pill.
 */
public class TagPillBackgroundTransformation extends BitmapTransformation {

    private static final int DARKENING_COLOR_INT = Color.rgb(179, 179, 179);

    Paint transferBackgroundPaint;
    Paint pillRectPaint, pillStrokePaint;
    RectF tagPillRect;
    float cornerRadius;
    int pillHeight;

    Paint transferOutlinePaint;

    public TagPillBackgroundTransformation() {
        init();
    }

    /**
     * Reuses a pooled ARGB_8888 bitmap of the target size when the pool gives one, and allocates
     * one otherwise.
     */
    private Bitmap getOrCreateBitmap(BitmapPool pool, int width, int height) {
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        return bitmap;
    }

    private void init() {
        tagPillRect = new RectF();

        pillHeight = (int) UnitUtils.dpToPx(24); // 24dp
        cornerRadius = ImgurApplication.component().resources().getDimension(R.dimen.tag_pill_corner_radius);

        pillStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pillStrokePaint.setColor(Color.WHITE);
        pillStrokePaint.setStyle(Paint.Style.STROKE);
        pillStrokePaint.setStrokeWidth(UnitUtils.dpToPx(1));

        pillRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pillRectPaint.setColor(Color.WHITE);

        transferBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        transferBackgroundPaint.setColor(Color.WHITE);
        transferBackgroundPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        transferOutlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        transferOutlinePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap source, int toWidth, int toHeight) {
        Bitmap bitmap = getOrCreateBitmap(pool, toWidth, toHeight);
        // Example: a 100px target with a 72px pill leaves 14px above and below.
        int margins = (toHeight - pillHeight) / 2;

        Canvas canvas = new Canvas(bitmap);

        // Draw the pill shape that masks the source image
        tagPillRect.set(0, margins, toWidth, margins + pillHeight);

        canvas.drawRoundRect(tagPillRect, cornerRadius, cornerRadius, pillRectPaint);

        // Draw our source bitmap on top of the background
        canvas.saveLayer(0, 0, toWidth, toHeight, transferBackgroundPaint);

        float widthScale = tagPillRect.width() / source.getWidth();
        float heightScale = tagPillRect.height() / source.getHeight();
        // The larger scale is applied only when it is above 1, around the pill's top-left corner.
        // A small source is therefore enlarged to cover the pill, while a larger one is drawn
        // unscaled from its top-left and cropped. Example: a 300x72 pill and a 150x50 source give
        // scales 2 and 1.44, so the source becomes 300x100.
        float scale = widthScale > heightScale ? widthScale : heightScale;
        if (scale > 1) {
            canvas.scale(scale, scale, 0, margins);
        }
        canvas.drawBitmap(source, 0, margins, null); // Only draw the source image within the pill dimensions

        canvas.restore();

        // Set overall saved layer to multiply so that the following drawn 'shadow' colors the combined previous layer and this overlay
        canvas.saveLayer(0, 0, toWidth, toHeight, transferOutlinePaint);

        // Under MULTIPLY this gray scales each colour channel of the pill by 179/255, about 0.7.
        // Where the white stroke sits, the image keeps its colours. Areas with no pill pixels stay
        // clear, since alpha is multiplied too.
        pillRectPaint.setColor(DARKENING_COLOR_INT);
        canvas.drawRoundRect(tagPillRect, cornerRadius, cornerRadius, pillRectPaint);

        // Resets the shared paint to white so the next call's mask starts as init left it.
        pillRectPaint.setColor(Color.WHITE);
        canvas.drawRoundRect(tagPillRect, cornerRadius, cornerRadius, pillStrokePaint);

        canvas.restore();

        return bitmap;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        String path = getClass().getSimpleName();
        messageDigest.update(path.getBytes());
    }
}
