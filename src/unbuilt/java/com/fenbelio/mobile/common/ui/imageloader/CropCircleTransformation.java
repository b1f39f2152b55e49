package com.fenbelio.mobile.common.ui.imageloader;

import Z0.m;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import b1.v;

import c1.d;

import com.bumptech.glide.b_2;

import h1.e;

import java.security.MessageDigest;

/**
 * Circle crop image transformation, centered on the source image.
 */
public class CropCircleTransformation implements m {

    private d mBitmapPool;

    public CropCircleTransformation(Context context) {
        this(b_2.c(context).f());
    }

    public CropCircleTransformation(d pool) {
        this.mBitmapPool = pool;
    }

    @NonNull
    @Override
    public v transform(@NonNull Context context, @NonNull v resource, int outWidth, int outHeight) {
        Bitmap source = (Bitmap) resource.get();

        // The circle's diameter is the shorter side, and x and y center it. For example, 300x200
        // gives size 200, x 50, y 0.
        int size = Math.min(source.getWidth(), source.getHeight());

        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        // When the pool has no bitmap of this size, a new ARGB_8888 one is made.
        Bitmap squared = mBitmapPool.d(size, size, Bitmap.Config.ARGB_8888);
        if (squared == null) {
            squared = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(squared);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        if (x != 0 || y != 0) {
            // source isn't square, move viewport to center
            Matrix matrix = new Matrix();
            // Shifting the shader by -x, -y samples the centered square rather than the top-left
            // one.
            matrix.setTranslate((0 - x), (0 - y));
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);

        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);

        return e.c(squared, mBitmapPool);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // This is a fixed string, so every instance writes the same key.
        String data = "CropCircleTransformation()";
        messageDigest.update(data.getBytes());
    }
}
