/*
 * Masks a bitmap to a circle. The pair's point and the stored radius define the circle, and only
 * the bitmap's pixels inside it are kept in a new bitmap of the same size.
 */
package com.fenbelio.mobile.loginreg.tutorial;

import io.reactivex.rxjava3.functions.Function;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.Pair;

public class CircleRadiusCropBitmapFunction implements Function<Pair<Point, Bitmap>, Bitmap> {

    int radius;
    Paint circlePaint;
    Paint transferPaint;

    CircleRadiusCropBitmapFunction(int radiusPx) {
        radius = radiusPx;
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(Color.BLACK);

        transferPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        transferPaint.setColor(Color.RED);
        // SRC_IN keeps source pixels only where the destination already has alpha, which here is
        // the black circle drawn first.
        transferPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }

    @Override
    public Bitmap apply(Pair<Point, Bitmap> pointBitmapPair) {
        Point clippingCenter = pointBitmapPair.first;
        Bitmap targetBitmap = pointBitmapPair.second;

        Bitmap maskBitmap = Bitmap.createBitmap(targetBitmap.getWidth(), targetBitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(maskBitmap);
        // The centre may lie outside the bitmap, so only the overlap survives. For example, a
        // 100-pixel radius centred at y = -50 keeps at most the top 50 rows.
        canvas.drawCircle(clippingCenter.x, clippingCenter.y, radius, circlePaint);
        canvas.drawBitmap(targetBitmap, 0, 0, transferPaint);

        // The input is recycled, so the caller must not use it after this returns; the returned
        // mask bitmap replaces it.
        targetBitmap.recycle();

        return maskBitmap;
    }
}
