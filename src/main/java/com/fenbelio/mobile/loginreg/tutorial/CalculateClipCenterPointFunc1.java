/*
 * Turns a bitmap into a pair of an offset point and the same, unchanged bitmap. The point is
 * shifted left of the target center by marginX and placed radius plus marginY beyond the bitmap's
 * top or bottom edge.
 */
package com.fenbelio.mobile.loginreg.tutorial;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.Pair;

import rx.functions.Func1;

public class CalculateClipCenterPointFunc1 implements Func1<Bitmap, Pair<Point, Bitmap>> {

    Point targetCenterPoint;
    int targetRadius;
    int marginX;
    int marginY;
    boolean belowPoint;

    public CalculateClipCenterPointFunc1(Point targetCenterPoint, int radius, int marginX, int marginY, boolean belowPoint) {
        this.targetCenterPoint = targetCenterPoint;
        this.targetRadius = radius;
        this.marginX = marginX;
        this.marginY = marginY;
        this.belowPoint = belowPoint;
    }

    @Override
    public Pair<android.graphics.Point, Bitmap> call(Bitmap bitmap) {
        // Example with target x 300, marginX 20, radius 50, marginY 10 and height 400: belowPoint
        // gives (280, -60), above the top edge; otherwise the point is (280, 460), below the
        // bottom edge.
        android.graphics.Point offsetPoint = belowPoint ?
                new android.graphics.Point(targetCenterPoint.x - marginX, -targetRadius - marginY) :
                new android.graphics.Point(targetCenterPoint.x - marginX, bitmap.getHeight() + marginY + targetRadius);
        return new Pair<>(offsetPoint, bitmap);
    }

}
