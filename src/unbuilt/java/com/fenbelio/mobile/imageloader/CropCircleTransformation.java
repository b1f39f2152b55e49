/*
 * Crops a bitmap to the largest centered circle. The shorter side sets the size of a square
 * ARGB_8888 output, and a clamped shader is shifted so that square sits over the middle of the
 * source. An anti-aliased filled circle of that diameter is then painted. The outWidth and
 * outHeight arguments are not used, so the result size depends only on the source.
 */
package com.fenbelio.mobile.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.b.H;
import com.bumptech.glide.load.b.a.e_2;
import com.bumptech.glide.load.d.a.d_2;
import com.bumptech.glide.load.n_2;

import java.security.MessageDigest;

public class CropCircleTransformation implements n_2<Bitmap> {

  private e_2 mBitmapPool;

  public CropCircleTransformation(Context context) {
    this(com.bumptech.glide.d_2.a(context).c());
  }

  public CropCircleTransformation(e_2 pool) {
    this.mBitmapPool = pool;
  }

  @Override public H<Bitmap> transform(Context context, H<Bitmap> resource,
                                                 int outWidth, int outHeight) {
    Bitmap source = resource.get();
    int size = Math.min(source.getWidth(), source.getHeight());

    // Half the excess on each axis, for example a 300x200 source gives size 200, width 50 and
    // height 0, so the crop window spans x 50 to 250.
    int width = (source.getWidth() - size) / 2;
    int height = (source.getHeight() - size) / 2;

    Bitmap bitmap = mBitmapPool.a(size, size, Bitmap.Config.ARGB_8888);
    // Falls back to a freshly allocated bitmap when the call on the pool returns null.
    if (bitmap == null) {
      bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
    }

    Canvas canvas = new Canvas(bitmap);
    Paint paint = new Paint();
    BitmapShader shader =
        new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
    if (width != 0 || height != 0) {
      // source isn't square, move viewport to center
      Matrix matrix = new Matrix();
      // Negative translation maps source pixel (width, height) onto the canvas origin, which is
      // (50, 0) in the example above.
      matrix.setTranslate(-width, -height);
      shader.setLocalMatrix(matrix);
    }
    paint.setShader(shader);
    paint.setAntiAlias(true);

    // The same value serves as center and radius, so the circle touches all four edges of the size
    // by size bitmap.
    float r = size / 2f;
    canvas.drawCircle(r, r, r, paint);

    return d_2.a(bitmap, mBitmapPool);
  }

  @Override public void updateDiskCacheKey(MessageDigest messageDigest) {
    messageDigest.update("CropCircleTransformation()".getBytes());
  }
}
