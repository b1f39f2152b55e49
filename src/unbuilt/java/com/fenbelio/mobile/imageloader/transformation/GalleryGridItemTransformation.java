package com.fenbelio.mobile.imageloader.transformation;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.fenbelio.mobile.R;

/**
 * Transforms Bitmaps to fit and crop on a non square view with rounded corners to fit a gallery item.
 */
public class GalleryGridItemTransformation implements Transformation<Bitmap> {
    private float cornerRadius;
    private BitmapPool bitmapPool;
    private int viewWidth;
    private int viewHeight;
    private Context context;
    private Resources res;

    public GalleryGridItemTransformation(Context context, int viewWidth, int viewHeight) {
        this.context = context;
        this.res = context.getResources();
        this.bitmapPool = Glide.a(context).a();
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        // Read once in pixels from the dimension resource, so screen density is already applied.
        cornerRadius = res.getDimension(R.dimen.gallery_card_corner_radius);
    }

    @Override
    public Resource<Bitmap> transform(Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.b();

        // start matrix operations
        Matrix matrix = createCenterTopCropOrFitWidthMatrix(source);

        // get a bitmap from the bitmap pool (or just create one if not available)
        Bitmap roundedBitmap = getOrCreateBitmap();

        // apply rounded corner shader and draw bitmap, uses BitmapShader (BitmapShader applied to a round rect)
        Canvas canvas = new Canvas(roundedBitmap);
        RectF roundedBitmapRect = new RectF(0, 0, roundedBitmap.getWidth(), roundedBitmap.getHeight());
        // Bitmap filtering smooths the scaled source; anti-aliasing smooths the curved corner
        // edges.
        final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
        // The shader paints the source through the matrix, so only the part inside the rounded
        // rect is drawn and the corners outside it are left as they are.
        paint.setShader(createShader(source, matrix));
        canvas.drawRoundRect(roundedBitmapRect, cornerRadius, cornerRadius, paint);

        return BitmapResource.a(roundedBitmap, Glide.a(context).a());
    }

    /**
     * Fits the image to the view width, cropping from the top, when its height is at least 3/4 of its
     * width; otherwise fits the image to the view height and centers it horizontally.
     *
     * @param source Image to crop
     * @return The Matrix to apply to the image
     */
    private Matrix createCenterTopCropOrFitWidthMatrix(Bitmap source) {
        int bitmapWidth = source.getWidth();
        int bitmapHeight = source.getHeight();
        float heightDivWidth = (float) bitmapHeight / bitmapWidth;

        // 4:3 ratio threshold
        Matrix matrix = new Matrix();
        // Example with a 300x200 view: a 400x300 source (0.75) scales by 0.75 to 300x225 and loses
        // its bottom 25 rows. An 800x400 source (0.5) scales by 0.5 to 400x200 and is shifted left
        // by 50.
        if (heightDivWidth >= .75f) {
            // fit width
            float scale = (float) viewWidth / (float) bitmapWidth;
            matrix.postScale(scale, scale, 0, 0);
        } else {
            // fit height and do match parent center crop
            float scale = (float) viewHeight / (float) bitmapHeight;
            //center the image when trying to fit height
            matrix.postScale(scale, scale, 0, 0);
            // The negative shift trims both sides equally; 150 - 200 gives -50 in the example
            // above.
            matrix.postTranslate((viewWidth / 2.0f) - ((bitmapWidth * scale) / 2.0f), 0);
        }
        return matrix;
    }

    /**
     * Gets or creates a {@link Bitmap} of size viewWidth X viewHeight
     * @return Bitmap
     */
    private Bitmap getOrCreateBitmap() {
        Bitmap roundedBitmap = bitmapPool.a(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        // On null a new bitmap is allocated at the same size and config.
        if (roundedBitmap == null) {
            roundedBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        }
        return roundedBitmap;
    }

    /**
     * Shader for bitmap to position and resize
     */
    private Shader createShader(Bitmap source, Matrix matrix) {
        // CLAMP repeats edge pixels wherever the scaled image does not cover the view; a 400x300
        // source in a 300x400 view fills rows below 225 with its last row.
        BitmapShader shader = new BitmapShader(source,
                Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);
        return shader;
    }

    @Override
    public String getId() {
        return GalleryGridItemTransformation.class.getSimpleName();
    }
}
