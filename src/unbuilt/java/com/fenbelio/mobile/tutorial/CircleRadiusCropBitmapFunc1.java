package com.fenbelio.mobile.tutorial;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.Pair;

import m.c.o_2;

/**
 * Takes a {@link Pair} with a {@link Point} as the center point and a {@link Bitmap} as the source target bitmap
 * and returns a {@link Bitmap} that is a clipped circle from the center point of the bitmap.
 */
public class CircleRadiusCropBitmapFunc1 implements o_2<Pair<Point, Bitmap>, Bitmap> {
    int radius;
    Paint circlePaint;
    Paint transferPaint;

    CircleRadiusCropBitmapFunc1(int radius) {
        this.radius = radius;

        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(Color.BLACK);

        // paint used to set the target bitmap on the canvas
        transferPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        transferPaint.setColor(Color.RED);
        // SRC_IN keeps bitmap pixels only where the circle was already drawn.
        transferPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }

    @Override
    public Bitmap call(Pair<Point, Bitmap> pair) {
        Point centerPoint = pair.first;
        Bitmap targetBitmap = pair.second;

        // ARGB_8888 keeps an alpha channel, so everything outside the circle stays transparent.
        Bitmap output = Bitmap.createBitmap(targetBitmap.getWidth(), targetBitmap.getHeight(),
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(output);

        // The circle must be drawn before the bitmap, or SRC_IN has no destination to keep.
        canvas.drawCircle(centerPoint.x, centerPoint.y, radius, circlePaint);
        canvas.drawBitmap(targetBitmap, 0, 0, transferPaint);
        // The input bitmap is recycled here, so callers must not use it after this returns.
        targetBitmap.recycle();

        return output;
    }
}
