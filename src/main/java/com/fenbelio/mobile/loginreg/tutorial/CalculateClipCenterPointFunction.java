/*
 * Pipeline step that maps a bitmap to a pair of a circle centre and the same unchanged bitmap. Its
 * output type matches the input of CircleRadiusCropBitmapFunction.
 */
package com.fenbelio.mobile.loginreg.tutorial;

import io.reactivex.rxjava3.functions.Function;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.Pair;

import androidx.annotation.NonNull;

public class CalculateClipCenterPointFunction implements Function<Bitmap, Pair<Point, Bitmap>> {

    Point targetCenterPoint;
    int targetRadius;
    int marginX;
    int marginY;
    boolean belowPoint;

    public CalculateClipCenterPointFunction(Point targetCenterPoint, int targetRadius, int marginX, int marginY, boolean belowPoint) {
        this.targetCenterPoint = targetCenterPoint;
        this.targetRadius = targetRadius;
        this.marginX = marginX;
        this.marginY = marginY;
        this.belowPoint = belowPoint;
    }

    @Override
    public Pair<Point, Bitmap> apply(@NonNull Bitmap targetBitmap) {
        Point clipCenter;

        // The centre lies outside the bitmap, radius plus marginY past an edge, and x is shifted
        // left by marginX. For example, radius 40 and marginY 10 give y = -50, above the top, when
        // belowPoint is set; otherwise a 300-pixel-tall bitmap gives y = 350, below the bottom.
        if (belowPoint) {
            clipCenter = new Point(
                    targetCenterPoint.x - marginX,
                    -targetRadius - marginY
            );
        } else {
            clipCenter = new Point(
                    targetCenterPoint.x - marginX,
                    targetBitmap.getHeight() + marginY + targetRadius
            );
        }

        return new Pair<>(clipCenter, targetBitmap);
    }
}
