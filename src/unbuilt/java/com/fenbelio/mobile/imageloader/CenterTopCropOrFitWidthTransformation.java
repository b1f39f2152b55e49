package com.fenbelio.mobile.imageloader;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.bumptech.glide.load.d.a.e_2;
import com.fenbelio.mobile.util.GlideUtils;

import java.security.MessageDigest;

/**
 * Fits the image to the target width aligned to the top, or, when the image is relatively wider
 * than the target, fits it to the target height and centers it horizontally.
 */
public class CenterTopCropOrFitWidthTransformation extends e_2 {

    @Override
    protected Bitmap transform(com.bumptech.glide.load.b.a.e_2 pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap bitmap = GlideUtils.getOrCreateBitmap(pool, outWidth, outHeight);
        
        int originalWidth = toTransform.getWidth();
        float originalHeight = toTransform.getHeight();
        
        float desiredHeight = outHeight;
        float desiredWidth = outWidth;

        Matrix matrix = new Matrix();
        
        // Compares height/width aspect ratios. A source relatively taller than the target is
        // scaled to fill the width and cropped at the bottom. Example: 100x300 into 200x200 scales
        // by 2 to 200x600.
        if (originalHeight / originalWidth >= desiredHeight / desiredWidth) {
            // fit width, aligned to the top
            float fitWidthScale = desiredWidth / originalWidth;
            matrix.postScale(fitWidthScale, fitWidthScale, 0, 0);
        } else {
            // fit height and center horizontally
            float fitWidthScale = desiredHeight / originalHeight;
            matrix.postScale(fitWidthScale, fitWidthScale, 0, 0);

            // Usually negative, shifting the image left so it is centered. Example: 400x100 into
            // 200x200 scales by 2 to 800 wide, giving (200 - 800) / 2 = -300.
            float remainderWidth = (desiredWidth - fitWidthScale * originalWidth) / 2;
            matrix.postTranslate(remainderWidth, 0);
        }

        new Canvas(bitmap).drawBitmap(toTransform, matrix, null);
        return bitmap;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The key is the class name only, so every instance and output size shares one disk cache
        // entry.
        messageDigest.update(CenterTopCropOrFitWidthTransformation.class.getSimpleName().getBytes());
    }
}
