/*
 * Draws an image clipped to a folder silhouette: a rounded rectangle whose top edge steps down
 * through a short slanted flap, sized from the view width and centered vertically. An instance
 * holds a reusable path, rectangle and two paints built by init, and its createBitmap first
 * rebuilds the path for the given size. It then fills the path and draws the image through an
 * SRC_IN layer so that only pixels inside the shape remain. The static methods take all of this
 * state as arguments.
 */
package com.fenbelio.mobile.imageloader;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import com.crashlytics.android.Crashlytics;
import com.fenbelio.mobile.ResourceConstants;

public class FolderShapeHelper {

    /**
     * Body height is 0.725 of the width, so width 400 gives 290.
     */
    private static final float WIDTH_TO_HEIGHT_MULTIPLIER = 0.725f;
    /**
     * The flap slant runs from 35% to 40% of the width, x 140 to 160 at width 400, and drops by
     * 12.5% of the body height, 36 px at body height 290 after truncation.
     */
    private static final float WIDTH_TO_START_OF_FLAP_ANGLE_MULTIPLIER = 0.35f;
    private static final float WIDTH_TO_END_OF_FLAP_ANGLE_MULTIPLIER = 0.4f;
    private static final float FOLDER_HEIGHT_TO_HEIGHT_OF_FLAP_MULTIPLIER = 0.125f;

    /**
     * Path and rect are rewritten by every calcFolderPath call, and createBitmap reuses the rect
     * for the image bounds.
     */
    private Path folderPath;
    private RectF cachedRect;
    private Paint pathPaint;
    private Paint transferPaint;

    private float cornerRadius;
    
    public FolderShapeHelper() {
        init();
    }

    public void calcFolderPath(int width, int height) {
        calcFolderPath(width, height, folderPath, cachedRect, cornerRadius);
    }

    public Bitmap createBitmap(Bitmap bitmap, Bitmap resourceBitmap, int width, int height) {
        calcFolderPath(width, height);
        return createBitmap(bitmap, resourceBitmap, width, height, folderPath, cachedRect, pathPaint, transferPaint);
    }

    public void init() {
        folderPath = new Path();
        cachedRect = new RectF();
        cornerRadius = ResourceConstants.getDefaultCornerRoundingRadius();

        pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pathPaint.setColor(Color.RED);

        transferPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        transferPaint.setColor(Color.RED);
        // SRC_IN on the layer paint keeps layer pixels only where the destination, the filled red
        // path, already has alpha.
        transferPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }

    public static void calcFolderPath(int width, int height, Path folderPath, RectF rect, float cornerRadius) {
        // constrain height so the folder flap looks right on horizontal and vertical images
        int proportionalHeight = (int) (width * WIDTH_TO_HEIGHT_MULTIPLIER);

        // A view that is too short is reported and the path is left unchanged, so the previous
        // shape is drawn, or nothing after a fresh init.
        if (proportionalHeight > height) {
            Crashlytics.logException(new RuntimeException("ImageView height too small to contain folder shape"));
            return;
        }

        // Centers the body vertically, for example width 400 and height 350 give an offset of 30.
        int heightOffset = (height - proportionalHeight) / 2;
        float radiusDiameter = 2 * cornerRadius;

        // The trace starts at the flap top, goes down the slant and along the lowered top edge,
        // then runs around the right, bottom and left edges with a quarter arc at each corner, and
        // closes along the top-left edge.
        folderPath.reset();
        folderPath.moveTo((int) (WIDTH_TO_START_OF_FLAP_ANGLE_MULTIPLIER * width), heightOffset);
        folderPath.lineTo((int) (WIDTH_TO_END_OF_FLAP_ANGLE_MULTIPLIER * width), heightOffset + (int) (proportionalHeight * FOLDER_HEIGHT_TO_HEIGHT_OF_FLAP_MULTIPLIER));
        folderPath.lineTo(width - cornerRadius, heightOffset + (int) (proportionalHeight * FOLDER_HEIGHT_TO_HEIGHT_OF_FLAP_MULTIPLIER));

        // Each rect is a square of side twice the corner radius set in a corner, so its 90 degree
        // arc forms that rounded corner.
        rect.set(width - radiusDiameter, heightOffset + (int) (proportionalHeight * FOLDER_HEIGHT_TO_HEIGHT_OF_FLAP_MULTIPLIER), width,
                heightOffset + (int) (proportionalHeight * FOLDER_HEIGHT_TO_HEIGHT_OF_FLAP_MULTIPLIER) + radiusDiameter);
        folderPath.arcTo(rect, 270, 90, false);

        folderPath.lineTo(width, heightOffset + proportionalHeight - cornerRadius);
        rect.set(width - radiusDiameter, heightOffset + proportionalHeight - radiusDiameter,
                width, heightOffset + proportionalHeight);
        folderPath.arcTo(rect, 0, 90, false);

        folderPath.lineTo(cornerRadius, heightOffset + proportionalHeight);
        rect.set(0, heightOffset + proportionalHeight - radiusDiameter, radiusDiameter,
                heightOffset + proportionalHeight);
        folderPath.arcTo(rect, 90, 90, false);

        folderPath.lineTo(0, heightOffset + cornerRadius);
        rect.set(0, heightOffset, radiusDiameter, heightOffset + radiusDiameter);
        folderPath.arcTo(rect, 180, 90, false);

        folderPath.close();
    }

    /**
     * Expects folderPath already computed for width and height, and draws into the passed bitmap
     * and returns it.
     */
    public static Bitmap createBitmap(Bitmap bitmap, Bitmap resourceBitmap, int width, int height, Path folderPath, RectF rect, Paint pathPaint, Paint transferPaint) {
        Canvas canvas = new Canvas(bitmap);

        canvas.drawPath(folderPath, pathPaint);

        // calculate proper image dimensions
        float imageRatio = (float) resourceBitmap.getHeight() / resourceBitmap.getWidth();
        // Covers the view by fitting the height, then widening to the view width if narrower, for
        // example a 100x200 image in 400x350 gives newWidth 175, finalWidth 400 and finalHeight
        // 800.
        int newWidth = (int) (height / imageRatio);
        int finalWidth = newWidth > width ? newWidth : width;
        int finalHeight = (int) (finalWidth * imageRatio);

        // center the scaled image in the view
        int widthOffset = (width == finalWidth) ? 0 : (width - finalWidth) / 2;
        // Overflow gets a negative offset, here (350 - 800) / 2 = -225, and the canvas bounds crop
        // the excess.
        int heightOffset = (height == finalHeight) ? 0 : (height - finalHeight) / 2;

        // crop and offset the image based on its original dimensions
        rect.set(0, 0, finalWidth, finalHeight);
        rect.offset(widthOffset, heightOffset);

        // On restore the layer is composited with transferPaint, so image pixels replace the red
        // fill only inside the path.
        canvas.saveLayer(rect, transferPaint);
        canvas.drawBitmap(resourceBitmap, null, rect, null);
        canvas.restore();

        return bitmap;
    }
}
