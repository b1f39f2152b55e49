package com.fenbelio.mobile.loginreg.tutorial;

import android.graphics.Bitmap;

import com.fenbelio.mobile.util.WindowUtils;

import io.reactivex.rxjava3.functions.Function;

/**
 * The RxJava 3 form of {@link ResizeBitmapToScreenWidthFunc1}, beside the other two steps of the
 * onboarding tooltip ({@link CalculateClipCenterPointFunction}, {@link CircleRadiusCropBitmapFunction}):
 * scales the tooltip image to the screen's width less the margins and recycles the input unless
 * it is returned as is.
 */
public class ResizeBitmapToScreenWidthFunction implements Function<Bitmap, Bitmap> {

    int horizontalMarginPixels;

    public ResizeBitmapToScreenWidthFunction(int marginPixels) {
        horizontalMarginPixels = marginPixels;
    }

    @Override
    public Bitmap apply(Bitmap bitmap) {
        float ratio = (float) (WindowUtils.getDeviceWidthPx() - horizontalMarginPixels) / (float) bitmap.getWidth();
        Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap,
                WindowUtils.getDeviceWidthPx() - horizontalMarginPixels,
                (int) (bitmap.getHeight() * ratio), true);
        // A bitmap already of that size comes back as is, and is then not recycled.
        if (resizedBitmap != bitmap) {
            bitmap.recycle();
        }
        return resizedBitmap;
    }
}
