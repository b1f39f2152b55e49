/*
 * Masks an image into a folder outline: a rounded body whose top edge is higher on the left and
 * steps down through a slanted flap. calcFolderPath builds the outline into a Path. createBitmap
 * then fills that path as a mask and draws the source, scaled to cover the view, through a SRC_IN
 * layer so only the folder area keeps image pixels. The instance methods reuse one Path, RectF and
 * two Paints from init and rewrite them on each call, so a call must end before another starts on
 * the same helper.
 */
package com.fenbelio.mobile.common.ui.imageloader;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.util.CrashlyticsUtils;

public class FolderShapeHelper {

    /**
     * Folder body height as a fraction of the width; the body must fit within the view height.
     */
    private static final float WIDTH_TO_HEIGHT_MULTIPLIER = 0.725f;
    private static final float FOLDER_HEIGHT_TO_HEIGHT_OF_FLAP_MULTIPLIER = .125f; // 1/8f

    /**
     * The left tab ends at 35% of the width, and the slant reaches the lower edge at 40%.
     */
    private static final float WIDTH_TO_START_OF_FLAP_ANGLE_MULTIPLIER = 0.35f;
    private static final float WIDTH_TO_END_OF_FLAP_ANGLE_MULTIPLIER = 0.4f;

    private RectF cachedRect;
    private Path folderPath;
    private Paint pathPaint;
    private Paint transferPaint;
    private float cornerRadius;

    public void init() {
        folderPath = new Path();
        cachedRect = new RectF();
        cornerRadius = ResourceConstants.getDefaultCornerRoundingRadius();

        pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // This color doesn't really matter
        pathPaint.setColor(Color.RED);

        transferPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        transferPaint.setColor(Color.RED);
        transferPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }

    public FolderShapeHelper() {
        init();
    }

    public void calcFolderPath(int width, int height) {
        calcFolderPath(width, height, folderPath, cachedRect, cornerRadius);
    }

    public Bitmap createBitmap(Bitmap bitmap, Bitmap source, int width, int height) {
        calcFolderPath(width, height);
        return createBitmap(bitmap, source, width, height, folderPath, cachedRect, pathPaint, transferPaint);
    }

    /**
     * Calculates the folder shape for the given width and height, centered vertically.
     */
    public static void calcFolderPath(int width, int height, Path pathInjection, RectF injectedCachedRect, float cornerRadius) {
        float maxWidth = width;
        // Example: width 200 and height 200 give a body height of 145, a margin of 27, flap x
        // values 70 and 80, and flap y 45 (27 + 18.125, truncated).
        int folderBodyHeight = (int) (maxWidth * WIDTH_TO_HEIGHT_MULTIPLIER);
        // When the body is taller than the view, CrashlyticsUtils gets a RuntimeException and the
        // method returns before reset(), so the path keeps whatever it held.
        if (folderBodyHeight > height) {
            CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(new RuntimeException("ImageView height too small to contain folder shape"));
            return;
        }

        int folderMarginHeight = (height - folderBodyHeight) / 2; // center the folder in the view

        int startAngleToFlapX = (int) (maxWidth * WIDTH_TO_START_OF_FLAP_ANGLE_MULTIPLIER);
        int endAngleToFlapX = (int) (maxWidth * WIDTH_TO_END_OF_FLAP_ANGLE_MULTIPLIER);

        int endAngleToFlapY = (int) (folderMarginHeight + (FOLDER_HEIGHT_TO_HEIGHT_OF_FLAP_MULTIPLIER * folderBodyHeight));

        pathInjection.reset();
        // The outline starts at the top of the left tab, slants down to the flap line, then runs
        // clockwise around the four rounded corners. close() draws the top of the tab back from
        // the top-left arc.
        pathInjection.moveTo(startAngleToFlapX, folderMarginHeight);
        pathInjection.lineTo(endAngleToFlapX, endAngleToFlapY);
        pathInjection.lineTo(maxWidth - cornerRadius, endAngleToFlapY);
        // Each corner arc uses a square of side 2 * cornerRadius in that corner of the body. The
        // sweeps start at 270, 0, 90 and 180 degrees so each arc joins the line before it.
        injectedCachedRect.set(maxWidth - cornerRadius * 2, endAngleToFlapY, maxWidth, endAngleToFlapY + cornerRadius * 2);
        pathInjection.arcTo(injectedCachedRect, 270, 90, false);

        pathInjection.lineTo(maxWidth, folderMarginHeight + folderBodyHeight - cornerRadius);
        injectedCachedRect.set(maxWidth - cornerRadius * 2, folderMarginHeight + folderBodyHeight - cornerRadius * 2, maxWidth, folderMarginHeight + folderBodyHeight);
        pathInjection.arcTo(injectedCachedRect, 0, 90, false);

        pathInjection.lineTo(cornerRadius, folderMarginHeight + folderBodyHeight);
        injectedCachedRect.set(0, folderMarginHeight + folderBodyHeight - cornerRadius * 2, cornerRadius * 2, folderMarginHeight + folderBodyHeight);
        pathInjection.arcTo(injectedCachedRect, 90, 90, false);

        pathInjection.lineTo(0, folderMarginHeight + cornerRadius);
        injectedCachedRect.set(0, folderMarginHeight, cornerRadius * 2, folderMarginHeight + cornerRadius * 2);
        pathInjection.arcTo(injectedCachedRect, 180, 90, false);
        pathInjection.close();
    }

    /**
     * This blocks until we return. You should call this from non UI threads.
     */
    public static Bitmap createBitmap(Bitmap bitmap, Bitmap originalBitmap, int width, int height, Path injectedPath, RectF injectedCachedRect, Paint injectedPathPaint, Paint injectedTransferPaint) {
        Canvas canvas = new Canvas(bitmap);
        // Draw the folder shape that masks the image
        canvas.drawPath(injectedPath, injectedPathPaint);

        // Scale the image so it covers the view while keeping its aspect ratio
        float originalRatio = (float) originalBitmap.getHeight() / originalBitmap.getWidth();
        // scaledWidth is the width the image takes when its height equals the view height. It is
        // raised to the view width when narrower, so the image covers the view up to rounding.
        // Example: a 400x300 source in a 200x200 view gives scaledWidth 266, height 199 and an x
        // shift of -33, while a 300x600 source gives width 200, height 400 and a y shift of -100.
        int scaledWidth = (int) (height / originalRatio);
        if (scaledWidth <= width) {
            scaledWidth = width;
        }

        float finalWidth = scaledWidth;
        int finalHeight = (int) (originalRatio * finalWidth);

        int xTranslation = width == scaledWidth ? 0 : (width - scaledWidth) / 2;
        int yTranslation = height != finalHeight ? (height - finalHeight) / 2 : 0;
        injectedCachedRect.set(0, 0, finalWidth, finalHeight);
        injectedCachedRect.offset(xTranslation, yTranslation);
        // Now perform a masked image draw inside the folder shape
        canvas.saveLayer(injectedCachedRect, injectedTransferPaint);
        // Restoring the layer composites it with SRC_IN, which scales each image pixel by the
        // mask's alpha, so pixels outside the path drop out.
        canvas.drawBitmap(originalBitmap, null, injectedCachedRect, null);
        canvas.restore();
        return bitmap;
    }
}
