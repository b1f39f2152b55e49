/*
 * Image view for grid items whose height follows a stored height-to-width ratio and whose image is
 * placed by a custom matrix. setAspectRatio sets the ratio and requests layout, and onMeasure
 * keeps the given width and derives the height from it. Each new bitmap or drawable records its
 * size. The matrix is recomputed whenever that size or the view size changes: it either fits the
 * width and crops from the top, or, for wide images, fits the height and centres. Until content
 * arrives, a background colour and a centred placeholder icon are drawn.
 */
package com.fenbelio.mobile.common.ui.view.grid;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.util.CrashlyticsUtils;
import com.fenbelio.mobile.util.MathUtils;

public class GalleryGridItemImageView extends AppCompatImageView {
    /**
     * These are bounds on height divided by width; MIN also decides which matrix branch applies.
     */
    public static final float MIN_ASPECT_RATIO = 0.75f;
    public static final float MAX_ASPECT_RATIO = 2.0f;

    private Matrix mMatrix = new Matrix();
    /**
     * Size of the current content, 0 when there is none; the matrix is applied only when both
     * values are non-zero.
     */
    private int curAssetWidth;
    private int curAssetHeight;
    /**
     * Height over width; it stays 0 until setAspectRatio runs, which gives a measured height of 0.
     */
    private float mAspectRatio;
    private Drawable placeholder = ContextCompat.getDrawable(getContext(), R.drawable.grid_item_image_placeholder);
    private boolean showPlaceholder;
    private int placeholderColor;

    public GalleryGridItemImageView(Context context) {
        this(context, null);
    }

    public GalleryGridItemImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GalleryGridItemImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        placeholderColor = ContextCompat.getColor(context, R.color.grid_item_view_holder_placeholder);
        showPlaceholder = true;
    }

    public float getAspectRatio() {
        return mAspectRatio;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The matrix depends on the view size, which is known only after layout.
        updateCenterTopCropOrFitWidthMatrix(curAssetWidth, curAssetHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The placeholder is drawn first, so any image drawn by super covers it.
        if (showPlaceholder) {
            canvas.drawColor(placeholderColor);
            placeholder.draw(canvas);
        }
        try {
            // If drawing the image fails, the error is wrapped with the content size, placeholder
            // bounds and ratio and passed to CrashlyticsUtils instead of leaving onDraw.
            super.onDraw(canvas);
        } catch (Exception e) {
            // add debugging info to the logged exception
            StringBuilder builder = new StringBuilder(String.valueOf(e.getMessage()))
                    .append("\nBitmap width: ")
                    .append(curAssetWidth)
                    .append("\nBitmap height: ")
                    .append(curAssetHeight)
                    .append("\nShowing placeholder: ")
                    .append(showPlaceholder)
                    .append("\nPlaceholder width: ")
                    .append(placeholder.getBounds().width())
                    .append("\nPlaceholder height: ")
                    .append(placeholder.getBounds().height())
                    .append("\nAspect ratio: ")
                    .append(mAspectRatio);
            CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(new Exception(builder.toString()));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // The measure spec mode is ignored; for example, a width of 400 with a ratio of 1.5
        // measures 400x600.
        final int height = (int) (width * mAspectRatio);
        setMeasuredDimension(width, height);

        // update placeholder bounds to be centered
        int left = width / 2 - placeholder.getIntrinsicWidth() / 2;
        // Centres the placeholder at its intrinsic size; a 48px icon in a 400x600 view gets bounds
        // (176,276)-(224,324).
        int top = height / 2 - placeholder.getIntrinsicHeight() / 2;
        placeholder.setBounds(left, top, left + placeholder.getIntrinsicWidth(), top + placeholder.getIntrinsicHeight());
    }

    public void setAspectRatio(int width, int height) {
        // A width of 0 is ignored and the previous ratio stays. For example, 400 wide by 300 high
        // gives 0.75.
        if (width != 0) {
            mAspectRatio = MathUtils.clamp((float) height / width,
                    MIN_ASPECT_RATIO, MAX_ASPECT_RATIO);
            requestLayout();
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // The size is recorded and the matrix updated before super stores the bitmap; null clears
        // the size and shows the placeholder again.
        if (bm != null) {
            curAssetWidth = bm.getWidth();
            curAssetHeight = bm.getHeight();

            updateCenterTopCropOrFitWidthMatrix(curAssetWidth, curAssetHeight);
            setShowPlaceholder(false);
        } else {
            // clear dimensions
            curAssetWidth = curAssetHeight = 0;
            setShowPlaceholder(true);
        }
        super.setImageBitmap(bm);
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
        // For a bitmap drawable that holds a bitmap, the matrix is recomputed only when the
        // intrinsic size differs from the recorded one.
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null) {
                if (curAssetWidth != drawable.getIntrinsicWidth()
                        || curAssetHeight != drawable.getIntrinsicHeight()) {
                    curAssetWidth = drawable.getIntrinsicWidth();
                    curAssetHeight = drawable.getIntrinsicHeight();
                    updateCenterTopCropOrFitWidthMatrix(curAssetWidth, curAssetHeight);
                }
                setShowPlaceholder(false);
                return;
            }
        }

        // Null clears the size and brings the placeholder back; any other drawable uses its
        // intrinsic size.
        if (drawable == null) {
            // clear dimensions
            curAssetWidth = curAssetHeight = 0;
            setShowPlaceholder(true);
        } else {
            curAssetWidth = drawable.getIntrinsicWidth();
            curAssetHeight = drawable.getIntrinsicHeight();
            updateCenterTopCropOrFitWidthMatrix(curAssetWidth, curAssetHeight);
            setShowPlaceholder(false);
        }
    }

    public void setShowPlaceholder(boolean showPlaceholder) {
        // Redraws only when the flag actually changes.
        boolean invalidate = this.showPlaceholder != showPlaceholder;
        this.showPlaceholder = showPlaceholder;
        if (invalidate) {
            invalidate();
        }
    }

    public void updateCenterTopCropOrFitWidthMatrix(int bitmapWidth, int bitmapHeight) {
        // Computed before the guard: with a width of 0 the float division gives infinity or NaN
        // rather than throwing, and the guard then skips it.
        final float ratio = (float) bitmapHeight / bitmapWidth;
        mMatrix.reset();
        // The guard checks the recorded size, not the arguments; every caller here passes the
        // recorded size.
        if (getWidth() != 0 && getHeight() != 0 && curAssetWidth != 0 && curAssetHeight != 0) {
            //fit width
            if (ratio >= MIN_ASPECT_RATIO) {
                // Images with a ratio of at least 0.75 are scaled to the view width from the
                // top-left, so any overflow is cut off at the bottom.
                final float scale = getWidth() / (float) bitmapWidth;
                mMatrix.postScale(scale, scale, 0f, 0f);
            } else {
                // Wider images are scaled to the view height and shifted so they are centred.
                // Example: a 500x375 view and a 1000x500 bitmap give a scale of 0.75, a scaled
                // width of 750, and xDiff = 250 - 375 = -125.
                final float scale = getHeight() / (float) bitmapHeight;
                mMatrix.postScale(scale, scale, 0f, 0f);
                final float xDiff = (float) getWidth() / 2 - (scale * (float) bitmapWidth / 2);
                mMatrix.postTranslate(xDiff, 0f);
            }
            setImageMatrix(mMatrix);
        }
    }
}
