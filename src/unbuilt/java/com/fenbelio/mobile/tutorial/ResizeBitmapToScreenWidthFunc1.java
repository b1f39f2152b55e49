package com.fenbelio.mobile.tutorial;

import android.graphics.Bitmap;

import com.fenbelio.mobile.util.WindowUtils;

import m.c.o_2;

/**
 * Scales the bitmap to the device width minus the margin. The input is recycled unless it is
 * returned as is, so callers must not touch it after call().
 */
public class ResizeBitmapToScreenWidthFunc1 implements o_2<Bitmap, Bitmap> {
    int horizontalMarginPixels;

    public ResizeBitmapToScreenWidthFunc1(int horizontalMarginPixels) {
        this.horizontalMarginPixels = horizontalMarginPixels;
    }

    @Override
    public Bitmap call(Bitmap bitmap) {
        // Both sides follow the device width less the margin, e.g. device 1080, margin 40, bitmap
        // 520x300 gives a ratio of 2.0 and a height of 600.
        float widthRatio = (float) (WindowUtils.getDeviceWidthPx() - horizontalMarginPixels) / bitmap.getWidth();
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, WindowUtils.getDeviceWidthPx() - horizontalMarginPixels, (int) (bitmap.getHeight() * widthRatio), true);
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }
}
