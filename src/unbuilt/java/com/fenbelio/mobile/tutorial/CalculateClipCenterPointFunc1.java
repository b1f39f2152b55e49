package com.fenbelio.mobile.tutorial;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.Pair;

import m.c.o_2;

/**
 * This class takes the center point and a bitmap and returns a {@link Pair} with
 * the calculated center point for the clipped image.
 */
public class CalculateClipCenterPointFunc1 implements o_2<Bitmap, Pair<Point, Bitmap>> {
    Point targetCenterPoint;
    int targetRadius;
    int marginX;
    int marginY;
    boolean belowPoint;

    public CalculateClipCenterPointFunc1(
            Point targetCenterPoint,
            int targetRadius,
            int marginX,
            int marginY,
            boolean viewBelowPoint) {
        this.targetCenterPoint = targetCenterPoint;
        this.targetRadius = targetRadius;
        this.marginX = marginX;
        this.marginY = marginY;
        this.belowPoint = viewBelowPoint;
    }

    /**
     * The result is in the bitmap's own coordinates, with x shifted left by marginX.
     */
    @Override
    public Pair<Point, Bitmap> call(Bitmap bitmap) {

        Point centerPoint;
        // Below: with radius 40 and marginY 10, y = -50, above the top edge.
        if (belowPoint) {
            //if view goes below target
            int centerY = -targetRadius - marginY;
            centerPoint = new Point(targetCenterPoint.x - marginX, centerY);
        } else {
            //if view goes above
            int centerY = bitmap.getHeight() + marginY + targetRadius;
            centerPoint = new Point(targetCenterPoint.x - marginX, centerY);
        }

        return new Pair<>(centerPoint, bitmap);
    }
}
