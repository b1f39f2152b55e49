/*
 * Crops a bitmap to a circle of fixed radius around a given point. A solid circle is drawn into a
 * new transparent bitmap of the same size, and the source is then drawn over it so that only the
 * pixels inside the circle remain. The source is recycled afterwards.
 */
package com.fenbelio.mobile.loginreg.tutorial;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.Pair;

import rx.functions.Func1;

public class CircleRadiusCropBitmapFunc1 implements Func1<Pair<Point, Bitmap>, Bitmap> {

    int radius;
    Paint circlePaint;
    Paint transferPaint;

    CircleRadiusCropBitmapFunc1(int radius) {
        this.radius = radius;
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(Color.BLACK);
        transferPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        transferPaint.setColor(Color.RED);
        // SRC_IN keeps source pixels only where the destination already has coverage, so the
        // circle drawn first acts as the mask and only the bitmap's own pixels show through it.
        transferPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }

    @Override
    public Bitmap call(Pair<Point, Bitmap> data) {
        Point centerPoint = data.first;
        Bitmap sourceBitmap = data.second;

        // A new ARGB_8888 bitmap starts fully transparent, so everything outside the circle stays
        // transparent.
        Bitmap circleBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(),
                sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas c = new Canvas(circleBitmap);
        c.drawCircle(centerPoint.x, centerPoint.y, radius, circlePaint);
        // This must come after the circle; drawn first, it would have no mask and the result would
        // stay empty.
        c.drawBitmap(sourceBitmap, 0, 0, transferPaint);

        // Release the source bitmap
        sourceBitmap.recycle();

        return circleBitmap;
    }
}
