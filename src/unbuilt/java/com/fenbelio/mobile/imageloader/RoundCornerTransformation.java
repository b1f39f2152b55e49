/*
 * Draws a bitmap into a pooled bitmap of the output size, clipped to a rectangle whose four
 * corners can each have their own radius. When the border option is on, it also draws a 1dp stroke
 * in a highlight color along the same outline. The disk cache key is built from the radii and the
 * border flag.
 */
package com.fenbelio.mobile.imageloader;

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

import com.bumptech.glide.load.d.a.e_2;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.util.GlideUtils;
import com.fenbelio.mobile.util.UnitUtils;

import java.security.MessageDigest;
import java.util.Arrays;

/**
 * Rounded Corner Bitmap Transformation
 */

public class RoundCornerTransformation extends e_2 {
    // Order is topLeft, topRight, bottomLeft, bottomRight
    private float[] cornerRadiuses = new float[4];
    PorterDuffXfermode roundCornerMode;
    boolean shouldHighlightBorder;
    int highlightColor;
    PorterDuffXfermode highlightBorderMode;
    float borderStrokeWidth;

    /**
     * Radii are given in the order top-left, top-right, bottom-left, bottom-right. highlightColor,
     * borderStrokeWidth and highlightBorderMode are set only when the border is on, and transform
     * reads them only in that case.
     */
    public RoundCornerTransformation(boolean shouldHighlightBorder, float r_topLeft, float r_topRight, float r_bottomLeft, float r_bottomRight) {
        cornerRadiuses[0] = r_topLeft;
        cornerRadiuses[1] = r_topRight;
        cornerRadiuses[2] = r_bottomLeft;
        cornerRadiuses[3] = r_bottomRight;
        roundCornerMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

        this.shouldHighlightBorder = shouldHighlightBorder;
        if (shouldHighlightBorder) {
            highlightColor = ImgurApplication
                    .component()
                    .resources()
                    .getColor(R.color.rounded_corner_transform_border_highlight);
            borderStrokeWidth = UnitUtils.dpToPx(1.0f);
            highlightBorderMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * RoundRectShape takes eight values: x and y pairs that go clockwise from the top-left. The
     * stored bottom-left and bottom-right therefore swap places. Example: stored (4, 4, 0, 8)
     * becomes [4,4,4,4,8,8,0,0].
     */
    private float[] getRoundRectCornerRadiuses() {
        float[] ret = new float[8];
        ret[0] = cornerRadiuses[0];
        ret[1] = cornerRadiuses[0];
        ret[2] = cornerRadiuses[1];
        ret[3] = cornerRadiuses[1];
        ret[4] = cornerRadiuses[3];
        ret[5] = cornerRadiuses[3];
        ret[6] = cornerRadiuses[2];
        ret[7] = cornerRadiuses[2];
        return ret;
    }

    @Override
    protected Bitmap transform(com.bumptech.glide.load.b.a.e_2 pool, Bitmap toTransform, int outWidth, int outHeight) {
        RectF bounds = new RectF(0, 0, outWidth, outHeight);
        Bitmap roundedImage = GlideUtils.getOrCreateBitmap(pool, outWidth, outHeight);
        // Setting the bounds to the output size scales the source bitmap to fill outWidth by
        // outHeight.
        BitmapDrawable bitmapDrawable = new BitmapDrawable(ImgurApplication.getAppContext().getResources(), toTransform);
        bitmapDrawable.setBounds(0, 0, outWidth, outHeight);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(roundCornerMode);
        // Only the alpha of this layer paint takes part under SRC_IN; the red fill of the shape
        // supplies the opaque mask.
        paint.setColor(Color.RED);

        ShapeDrawable shapeDrawable =
                new ShapeDrawable(new RoundRectShape(getRoundRectCornerRadiuses(), null, null));
        shapeDrawable.setBounds(0, 0, outWidth, outHeight); //outline area
        shapeDrawable.getPaint().setColor(Color.RED);

        Canvas canvas = new Canvas(roundedImage);
        // Paints the opaque rounded mask first, so the layer composited next has a destination to
        // be clipped against.
        shapeDrawable.draw(canvas);
        // The image is drawn into a separate layer. On restore, SRC_IN keeps it only where the
        // mask is opaque, which replaces the red and leaves the corners transparent.
        canvas.saveLayer(bounds, paint, Canvas.ALL_SAVE_FLAG);
        bitmapDrawable.draw(canvas);
        canvas.restore();

        if (shouldHighlightBorder) {
            // Reuses the same shape as an outline, so the border follows the exact rounded
            // corners.
            shapeDrawable.getPaint().setStyle(Paint.Style.STROKE);
            shapeDrawable.getPaint().setStrokeWidth(borderStrokeWidth);
            shapeDrawable.getPaint().setColor(highlightColor);
            // SRC_ATOP keeps the stroke only where the clipped image already has alpha, so the
            // part of the stroke outside the rounded shape is dropped.
            paint.setXfermode(highlightBorderMode);
            canvas.saveLayer(bounds, paint, Canvas.ALL_SAVE_FLAG);
            shapeDrawable.draw(canvas);
            canvas.restore();
        }

        return roundedImage;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The key bytes come from the class's simple name, the radii and the border setting.
        byte[] id = (RoundCornerTransformation.class.getSimpleName()
                + Arrays.toString(cornerRadiuses) + shouldHighlightBorder).getBytes();
        // Example: radii (4, 4, 0, 0) with the border on give "RoundCornerTransformation[4.0, 4.0,
        // 0.0, 0.0]true". The getBytes call encodes that text with the platform default charset.
        messageDigest.update(id);
    }
}
