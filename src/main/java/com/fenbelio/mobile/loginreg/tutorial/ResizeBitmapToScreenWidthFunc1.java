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
        // Height scales by device width / bitmap width, but the target width also subtracts the
        // margin. Example: 540x300 on a 1080 screen with margin 40 gives 1040x600.
        float ratio = (float) WindowUtils.getDeviceWidthPx() / (float) bitmap.getWidth();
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
