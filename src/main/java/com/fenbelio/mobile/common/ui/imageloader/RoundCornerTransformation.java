/*
 * Draws the source stretched to the target size and clipped to a rounded rectangle with a separate
 * radius per corner, optionally adding a 1dp border. A filled rounded shape is drawn first as a
 * mask. The image is then drawn into a layer composited with SRC_IN, so it survives only inside
 * the shape. The border is drawn in a SRC_ATOP layer, so it lands only on pixels already present.
 * The disk cache key carries the border flag and all four radii.
 */
package com.fenbelio.mobile.common.ui.imageloader;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.util.GlideUtils;
import com.fenbelio.mobile.util.UnitUtils;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class RoundCornerTransformation extends BitmapTransformation {
    /**
     * Stored in the order the constructor receives them: top-right, bottom-right, top-left,
     * bottom-left.
     */
    private float[] cornerRadiuses = new float[4];
    PorterDuffXfermode roundCornerMode;

    boolean shouldHighlightBorder; // Instances where the image needs a border drawn around it.
    PorterDuffXfermode highlightBorderMode;
    int highlightColor;
    float borderStrokeWidth;

    public RoundCornerTransformation(boolean shouldHighlightBorder, float topRightRadius, float bottomRightRadius, float topLeftRadius, float bottomLeftRadius) {
        cornerRadiuses[0] = topRightRadius;
        cornerRadiuses[1] = bottomRightRadius;
        cornerRadiuses[2] = topLeftRadius;
        cornerRadiuses[3] = bottomLeftRadius;

        roundCornerMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

        this.shouldHighlightBorder = shouldHighlightBorder;

        if (shouldHighlightBorder) {
            // The colour and stroke width are read only when a border is wanted; otherwise they
            // stay zero and are not used.
            this.highlightColor = ImgurApplication.component().resources().getColor(R.color.transparent_gray_light);
            this.borderStrokeWidth = UnitUtils.dpToPx(1);
            highlightBorderMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);

        }
    }

    /**
     * Expands the four radii into the eight x and y values RoundRectShape takes, using each radius
     * for both axes, in stored order 0, 1, 3, 2.
     */
    private float[] getRoundRectCornerRadiuses() {
        return new float[]{cornerRadiuses[0], cornerRadiuses[0],
                cornerRadiuses[1], cornerRadiuses[1],
                cornerRadiuses[3], cornerRadiuses[3],
                cornerRadiuses[2], cornerRadiuses[2]};
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap source, int toWidth, int toHeight) {
        RectF paintedRect = new RectF(0, 0, toWidth, toHeight);

        Bitmap bitmap = GlideUtils.getOrCreateBitmap(pool, toWidth, toHeight);

        BitmapDrawable resultDrawable = new BitmapDrawable(ImgurApplication.getAppContext().getResources(), source);
        // Setting the bounds to the whole target stretches the source to fill it without keeping
        // its aspect ratio.
        resultDrawable.setBounds(0, 0, toWidth, toHeight);

        Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint.setXfermode(roundCornerMode);
        bitmapPaint.setColor(Color.RED); // This should be anything, except TRANSPARENT or 0

        ShapeDrawable paintedShape = new ShapeDrawable(new RoundRectShape(getRoundRectCornerRadiuses(), null, null));

        paintedShape.setBounds(0, 0, toWidth, toHeight);
        paintedShape.getPaint().setColor(Color.RED); // This should be anything, except TRANSPARENT or 0

        // The first draw call for the shape allows for it to opaquely act as a background that will color the Porter-Duff
        Canvas entireCanvas = new Canvas(bitmap);

        paintedShape.draw(entireCanvas);

        // Restoring this layer composites it with SRC_IN, keeping image pixels only where the mask
        // shape drawn above has alpha.
        entireCanvas.saveLayer(paintedRect, bitmapPaint, Canvas.ALL_SAVE_FLAG);
        resultDrawable.draw(entireCanvas); // This draw call actually draws the image

        entireCanvas.restore(); // restore will automatically kick off the Porter-Duff calculation for the round corners

        if (shouldHighlightBorder) {
            paintedShape.getPaint().setStyle(Paint.Style.STROKE);
            paintedShape.getPaint().setStrokeWidth(borderStrokeWidth);
            paintedShape.getPaint().setColor(highlightColor);
            // SRC_ATOP keeps the destination's alpha, so the stroke shows only over image pixels
            // and not in the transparent cut corners.
            bitmapPaint.setXfermode(highlightBorderMode);

            entireCanvas.saveLayer(paintedRect, bitmapPaint, Canvas.ALL_SAVE_FLAG);
            paintedShape.draw(entireCanvas);
            entireCanvas.restore();
        }
        return bitmap;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key is the class's simple name together with the border setting and radii.
        String path = getClass().getSimpleName() + "(" + shouldHighlightBorder + ","
                + cornerRadiuses[0] + "," + cornerRadiuses[1] + ","
                + cornerRadiuses[2] + "," + cornerRadiuses[3] + ")";
        // Example key: RoundCornerTransformation(true,8.0,8.0,0.0,0.0). Differing settings get
        // separate cache entries.
        messageDigest.update(path.getBytes());
    }
}
