/*
 * Sizes a message image from its height and a clamped height-to-width ratio, and draws the bitmap
 * through a scale-and-translate image matrix. setAspectRatio stores the ratio and requests layout,
 * and onMeasure turns the offered height into a width. setImageBitmap records the bitmap size, and
 * onLayout rebuilds the matrix once the view has real dimensions.
 */
package com.fenbelio.mobile.messaging.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.fenbelio.mobile.util.MathUtils;

public class MessageImageView extends ImageView {
    /**
     * Bounds for height divided by width: the view is never taller than it is wide, and never
     * wider than 4:3.
     */
    public static final float MAX_ASPECT_RATIO = 1.0f;
    public static final float MIN_ASPECT_RATIO = 0.75f;
    private float aspectRatio = MIN_ASPECT_RATIO;

    private Matrix mMatrix = new Matrix();

    private int bitmapWidth;
    private int bitmapHeight;

    public MessageImageView(Context context){
        this(context, null);
    }

    public MessageImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageImageView(Context context,
                            AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public float getAspectRatio(){
        return aspectRatio;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateFitHeightMatrix(bitmapWidth, bitmapHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the size of the height spec is used, whatever its mode; height 300 with ratio 0.75
        // gives width 400, truncated to an int.
        int height = MeasureSpec.getSize(heightMeasureSpec);
        float width = height / aspectRatio;
        setMeasuredDimension((int) width, height);
    }

    public void setAspectRatio(int imageWidth, int imageHeight){
        if (imageWidth != 0) {
            // A 400x200 image gives 0.5, clamped up to 0.75; a zero width skips the update and
            // keeps the old ratio.
            aspectRatio = MathUtils.clamp((float) imageHeight / imageWidth, MIN_ASPECT_RATIO, MAX_ASPECT_RATIO);
            requestLayout();
        }
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            bitmapWidth = bitmap.getWidth();
            bitmapHeight = bitmap.getHeight();
            updateFitHeightMatrix(bitmapWidth, bitmapHeight);
        }
        super.setImageBitmap(bitmap);
    }

    public void updateFitHeightMatrix(int bitmapWidth, int bitmapHeight) {
        float bitmapAspectRatio = (float) bitmapHeight / (float) bitmapWidth;
        mMatrix.reset();

        // Returns before setImageMatrix, so nothing is applied until a bitmap is set and the view
        // has a measured size.
        if (getWidth() == 0 ||
                getHeight() == 0 ||
                this.bitmapWidth == 0 ||
                this.bitmapHeight == 0) {
            return;
        }
        float scale;
        // Landscape or square bitmaps fill the height, portrait ones the width; an 800x400 bitmap
        // in a 400x300 view scales by 0.75 to 600 wide and, at ratio 0.5, shifts by 200 - 300 =
        // -100.
        if (bitmapWidth >= bitmapHeight) {
            scale = (float) getHeight() / (float) bitmapHeight;
        } else {
            scale = (float) getWidth() / (float) bitmapWidth;
        }
        mMatrix.postScale(scale, scale, 0, 0);
        // center horizontally when the bitmap's ratio falls outside the supported range
        if (bitmapAspectRatio < MIN_ASPECT_RATIO || bitmapAspectRatio > MAX_ASPECT_RATIO) {
            float scaledWidth = (float) bitmapWidth * scale;
            float translateDx = (float) getWidth() / 2.0f - scaledWidth / 2.0f;

            mMatrix.postTranslate(translateDx, 0);
        }

        setImageMatrix(mMatrix);
    }
}
