package com.fenbelio.mobile.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindColor;
import butterknife.ButterKnife;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.util.MathUtils;

/**
 * Measures its height from its width and a clamped height/width ratio. It draws a centered
 * placeholder on a solid color until told to hide it.
 */
public class GalleryGridItemImageView extends ImageView {

    private Matrix mMatrix = new Matrix();
    /**
     * Height divided by width, kept within 0.75..2.25. Until setAspectRatio is called it stays 0,
     * and the view measures at zero height.
     */
    private float mAspectRatio;

    private boolean showPlaceholder;
    private Drawable placeholder;
    @BindColor(R.color.placeholder_color)
    int placeholderColor;

    private int bitmapWidth;
    private int bitmapHeight;

    public static final float MIN_ASPECT_RATIO = 0.75f;
    public static final float MAX_ASPECT_RATIO = 2.25f;

    public GalleryGridItemImageView(Context context) {
        this(context, null);
    }

    public GalleryGridItemImageView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public GalleryGridItemImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ButterKnife.bind(this);
        placeholder = getResources().getDrawable(R.drawable.placeholder);
        showPlaceholder = true;
    }

    /**
     * Call this with the actual image size or a rough estimate before calling
     * {@link #setImageBitmap(Bitmap)} in order to layout the view properly
     *
     * @param imageWidth image width in pixels
     * @param imageHeight image height in pixels
     */
    public void setAspectRatio(int imageWidth, int imageHeight) {
        if (imageWidth == 0) {
            // no ratio can be computed without a width
            return;
        }
        // Example: 1000x500 gives 0.5, which is clamped up to 0.75; 300x1200 gives 4.0, which is
        // clamped down to 2.25.
        float rawRatio = imageHeight / (float) imageWidth;
        mAspectRatio = MathUtils.clamp(rawRatio, MIN_ASPECT_RATIO, MAX_ASPECT_RATIO);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // The height spec is ignored. Example: 400 px wide at ratio 1.5 measures 600 px tall.
        int height = (int) (width * mAspectRatio);
        setMeasuredDimension(width, height);

        // now center the placeholder
        int placeX = width / 2 - placeholder.getIntrinsicWidth() / 2;
        int placeY = height / 2 - placeholder.getIntrinsicHeight() / 2;
        placeholder.setBounds(placeX,
                placeY,
                placeX + placeholder.getIntrinsicWidth(),
                placeY + placeholder.getIntrinsicHeight());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Redo the matrix once the size is known; a bitmap set before layout leaves the matrix
        // reset.
        updateCenterTopCropOrFitWidthMatrix(bitmapWidth, bitmapHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (showPlaceholder) {
            // draw a background color and the placeholder drawable beneath the image while it loads
            canvas.drawColor(placeholderColor);
            placeholder.draw(canvas);
        }
        super.onDraw(canvas);
    }

    /**
     * Update scale + translate of matrix to adjust image
     * No-op if image dimensions 0
     *
     * @param runtimeWidth runtime value for image width
     * @param runtimeHeight runtime value for image height
     */
    public void updateCenterTopCropOrFitWidthMatrix(int runtimeWidth, int runtimeHeight) {
        float imageAspectRatio = runtimeHeight / (float) runtimeWidth;

        mMatrix.reset();
        if (getWidth() == 0 || getHeight() == 0 || bitmapWidth == 0 || bitmapHeight == 0) {
            // dimensions not set
            return;
        }
        // Images at least as tall as the 0.75 frame fit the width and stay anchored at the top,
        // with the bottom cropped. Wider images fit the height and are centered. Example: view
        // 400x300, bitmap 800x400, scale 0.75, scaled width 600, dx = 200 - 300 = -100.
        if (imageAspectRatio >= MIN_ASPECT_RATIO) {
            // scale to fill width
            float scale = getWidth() / (float) runtimeWidth;
            mMatrix.postScale(scale, scale, 0, 0);
        } else {
            // scale to fill height + center horizontally
            float scale = getHeight() / (float) runtimeHeight;
            mMatrix.postScale(scale, scale, 0, 0);

            float dx = (getWidth() / 2f) - (runtimeWidth * scale / 2f);
            mMatrix.postTranslate(dx, 0);
        }
        setImageMatrix(mMatrix);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            bitmapWidth = bitmap.getWidth();
            bitmapHeight = bitmap.getHeight();
            // The size is stored before super so later layouts can rebuild the matrix from it.
            updateCenterTopCropOrFitWidthMatrix(bitmapWidth, bitmapHeight);
        } else {
            bitmapWidth = 0;
            bitmapHeight = 0;
            // Clearing the image brings the placeholder back.
            setShowPlaceholder(true);
        }
        super.setImageBitmap(bitmap);
    }

    /**
     * Allow this view to manage its own placeholder visibility and invalidation
     *
     * @param showPlaceholder whether the placeholder should be drawn
     */
    public void setShowPlaceholder(boolean showPlaceholder) {
        // Only redraw when the flag actually changes.
        boolean shouldInvalidate = this.showPlaceholder != showPlaceholder;
        this.showPlaceholder = showPlaceholder;
        if (shouldInvalidate) {
            invalidate();
        }
    }
}
