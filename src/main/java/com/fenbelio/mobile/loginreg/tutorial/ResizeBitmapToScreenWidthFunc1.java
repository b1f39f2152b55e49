package com.fenbelio.mobile.loginreg.tutorial;

import android.graphics.Bitmap;

import com.fenbelio.mobile.util.WindowUtils;

import rx.functions.Func1;

public class ResizeBitmapToScreenWidthFunc1 implements Func1<Bitmap, Bitmap> {

    int horizontalMarginPixels;

    public ResizeBitmapToScreenWidthFunc1(int marginPixels) {
        horizontalMarginPixels = marginPixels;
    }

    @Override
    public Bitmap call(Bitmap bitmap) {
        // Both sides scale by (device width - margin) / bitmap width. Example: 520x300 on a 1080
        // screen with margin 40 gives 1040x600.
        float ratio = (float) (WindowUtils.getDeviceWidthPx() - horizontalMarginPixels) / (float) bitmap.getWidth();
        Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap,
                WindowUtils.getDeviceWidthPx() - horizontalMarginPixels,
                (int) (bitmap.getHeight() * ratio), true);
        // The input is recycled unless it is returned as is, so callers must not reuse it.
        if (resizedBitmap != bitmap) {
            bitmap.recycle();
        }
        return resizedBitmap;
    }
}
