/*
 * Builds closed android.graphics.Path outlines for custom shapes: a rectangle with chosen rounded
 * corners, a rectangle with elliptical corners of radii rx and ry, and a triangle with a softened
 * tip. Each method starts a fresh Path, places points from its arguments, joins corners with arcTo
 * or quadTo, and closes the path back to its start. The methods share no state, and each returned
 * Path belongs to the caller.
 */
package com.fenbelio.mobile.util;

import android.graphics.Path;
import android.graphics.RectF;

public class PathUtils {

    private PathUtils() {
    }

    /**
     * Returns a drawable Path of a rect that can have custom rounds on any corner
     */
    public static Path getRoundableRectPath(RectF rect, boolean roundTopLeft, boolean roundTopRight, boolean roundBottomLeft, boolean roundBottomRight, float cornerRadius) {
        Path path = new Path();

        RectF temp = new RectF();
        float cornerDiameter = cornerRadius * 2;

        // If either side is no longer than the corner diameter, the caller's rect is enlarged in
        // place by moving its right or bottom edge. For example, width 10 with radius 8 gives
        // diameter 16 and widthDiff 6, so right grows by 6 and the width becomes 16.
        if (rect.width() <= cornerDiameter || rect.height() <= cornerDiameter) {
            //ensure the rect is large enough to draw rounded corners.
            float widthDiff = cornerDiameter - rect.width();
            float heightDiff = cornerDiameter - rect.height();

            if (widthDiff > 0) {
                //width is to small to create a radius, add some extra width
                rect.right = rect.right + widthDiff;
            }

            if (heightDiff > 0) {
                //height is to small to create a radius, add some extra height
                rect.bottom = rect.bottom + heightDiff;
            }
        }

        // The outline starts on the left edge one diameter above the bottom, then runs clockwise
        // through the top-left, top-right, bottom-right and bottom-left corners.
        path.moveTo(rect.left, rect.bottom - cornerDiameter);
        path.lineTo(rect.left, rect.top + cornerDiameter);

        //top left?
        if (roundTopLeft) {
            temp.set(rect.left, rect.top, rect.left + cornerDiameter, rect.top + cornerDiameter);
            // arcTo with forceMoveTo false first draws a straight line from the current point to
            // the arc's start. That join is what links straight edges ending a full diameter from
            // the corner to an arc whose radius is only cornerRadius.
            path.arcTo(temp, 180, 90, false);
        } else {
            // An unrounded corner is a straight line to the exact corner point, after which the
            // next edge continues from there.
            path.lineTo(rect.left, rect.top);
        }

        path.lineTo(rect.right - cornerDiameter, rect.top);

        //top right?
        if (roundTopRight) {
            temp.set(rect.right - cornerDiameter, rect.top, rect.right, rect.top + cornerDiameter);
            path.arcTo(temp, 270, 90, false);
        } else {
            path.lineTo(rect.right, rect.top);
        }

        path.lineTo(rect.right, rect.bottom - cornerDiameter);

        //bottom right?
        if (roundBottomRight) {
            temp.set(rect.right - cornerDiameter, rect.bottom - cornerDiameter, rect.right, rect.bottom);
            path.arcTo(temp, 0, 90, false);
        } else {
            path.lineTo(rect.right, rect.bottom);
        }

        path.lineTo(rect.left + cornerDiameter, rect.bottom);

        //bottom left?
        if (roundBottomLeft) {
            temp.set(rect.left, rect.bottom - cornerDiameter, rect.left + cornerDiameter, rect.bottom);
            path.arcTo(temp, 90, 90, false);
        } else {
            path.lineTo(rect.left, rect.bottom);
        }

        // Closing draws the last segment of the left edge back to the moveTo point.
        path.close();

        return path;
    }

    /**
     * Returns a drawable Path of a rect whose corners are all rounded with the radii rx and ry
     */
    public static Path getRoundedRectPath(float x1, float y1, float x2, float y2, float rx, float ry) {
        Path path = new Path();

        // The radii are clamped to the range from 0 to half the width or height. For example,
        // width 100 with rx 80 gives rx 50, so widthMinusCorners is 0 and the top and bottom edges
        // have no straight part.
        if (rx < 0) rx = 0;
        if (ry < 0) ry = 0;
        float width = x2 - x1;
        float height = y2 - y1;
        if (rx > width / 2) rx = width / 2;
        if (ry > height / 2) ry = height / 2;
        float widthMinusCorners = (width - (2 * rx));
        float heightMinusCorners = (height - (2 * ry));

        // The start point is the first arc's start point, so arcTo adds no joining line there. The
        // negative sweeps trace the outline counterclockwise: top-right, top-left, bottom-left,
        // bottom-right.
        path.moveTo(x2, y1 + ry);
        path.arcTo(x2 - (rx * 2), y1, x2, y1 + (ry * 2), 0, -90, false);
        // The relative lines cover only the straight span between two corner boxes, so each one
        // ends where the next arc begins.
        path.rLineTo(-widthMinusCorners, 0);
        path.arcTo(x1, y1, x1 + (rx * 2), y1 + (ry * 2), 270, -90, false);
        path.rLineTo(0, heightMinusCorners);

        path.arcTo(x1, y2 - (ry * 2), x1 + (rx * 2), y2, 180, -90, false);
        path.rLineTo(widthMinusCorners, 0);
        path.arcTo(x2 - (rx * 2), y2 - (ry * 2), x2, y2, 90, -90, false);
        path.rLineTo(0, -heightMinusCorners);

        path.close();

        return path;
    }

    /**
     * Builds a triangle whose base spans left to right and whose tip, at top or at bottom when
     * reverse is set, is replaced by a quadratic curve. Inverted bounds are collapsed and a
     * negative radius becomes 0. For example, left 0, right 20 and radius 4 give xLeft 8, xCenter
     * 10 and xRightTriangleX 12. The curve runs from (8, top+2) to (12, top+2), and because its
     * control point sits on the tip, its highest point is top+1.
     */
    public static Path getRoundedTopTrianglePath(float left, float top, float right, float bottom, float cornerRadius,
                                                 boolean reverse) {
        if (cornerRadius < 0) {
            cornerRadius = 0;
        }

        if (left > right) {
            left = right;
        }

        if (top > bottom) {
            top = bottom;
        }

        Path path = new Path();
        float triangleHalfWidth = (right - left) / 2f;
        float cornerOffset = cornerRadius / 2f;
        float leftTriangleX = triangleHalfWidth - cornerOffset;
        float xLeft = left + leftTriangleX;
        float xCenter = left + triangleHalfWidth;
        float xRightTriangleX = right - leftTriangleX;
        float yPoint;
        float yTip;
        float yBase;
        if (reverse) {
            yPoint = bottom - cornerOffset;
            yTip = bottom;
            yBase = top;
        } else {
            yPoint = top + cornerOffset;
            yTip = top;
            yBase = bottom;
        }
        path.moveTo(left, yBase);
        path.lineTo(xLeft, yPoint);
        path.quadTo(xCenter, yTip, xRightTriangleX, yPoint);
        path.lineTo(right, yBase);
        path.close();
        return path;
    }
}
