/*
 * Decodes the image in two passes: the first reads only its size, calculateInSampleSize turns that
 * into a power-of-two shrink factor, and the second decodes with it.
 */
package com.fenbelio.mobile.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.fenbelio.mobile.ImgurApplication;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes images for notifications no larger than needed.
 */
public class BitmapUtils {

    /**
     * The image behind the URI, subsampled to at least reqWidth by reqHeight; null when it can't
     * be read.
     */
    public static Bitmap decodeSampledBitmapFromUri(Uri uri, int reqWidth, int reqHeight) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This pass fills outWidth and outHeight without allocating any pixels.
            options.inJustDecodeBounds = true;
            try (InputStream in = ImgurApplication.getAppContext().getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
            options.inJustDecodeBounds = false;
            // A new stream is opened because the first pass already read the earlier one.
            try (InputStream in = ImgurApplication.getAppContext().getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        // Doubles only while both halved sides still reach the request, e.g. 4000x3000 for
        // 1000x1000 gives 2, since 4 would leave 750 rows.
        while (options.outHeight / (inSampleSize * 2) >= reqHeight && options.outWidth / (inSampleSize * 2) >= reqWidth) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }
}
