package com.fenbelio.mobile.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes the widget's cached images no larger than needed.
 */
public class WidgetBitmapUtils {

    /**
     * The image in the file, subsampled by the largest power of two that keeps it at least
     * reqWidth by reqHeight.
     */
    public static Bitmap decodeSampledBitmapFromFile(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = BitmapUtils.calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
