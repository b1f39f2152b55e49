/*
 * An image view whose height follows a stored height-to-width ratio clamped to 0.75–2. It draws
 * its image through a matrix: images at least 0.75 tall are scaled to the view width and anchored
 * at the top. Wider images are scaled to the view height and centred horizontally. The image
 * setters record the asset size, toggle a centred placeholder over a background color, and rebuild
 * the matrix. onLayout rebuilds it again once the view has a size. Exceptions thrown while drawing
 * are caught and reported with the sizes involved.
 */
package com.fenbelio.mobile.view.grid;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindColor;
import butterknife.ButterKnife;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.util.FabricUtils;
import com.fenbelio.mobile.util.MathUtils;

/**
 * Image view that is sized and displayed appropriately based on the
 * aspect ratio.  Center top crop or center top fit width if needed.
 * <p>
 * <p>
 * TODO refactor this entire thing to be cleaner
 */
public class GalleryGridItemImageView extends AppCompatImageView {

    /**
     * Both bounds are height divided by width. Below MIN_ASPECT_RATIO the matrix switches from
     * fitting width to fitting height.
     */
    public static final float MIN_ASPECT_RATIO = .75f;
    public static final float MAX_ASPECT_RATIO = 2f;

    /**
     * Filled by the binder during ButterKnife.bind in the constructor, before any draw.
     */
    @BindColor(R.color.gallery_grid_placeholder_bg)
    int placeholderColor;

    /**
     * Starts at 0, so until setAspectRatio runs onMeasure reports zero height.
     */
    private float mAspectRatio;
    /**
     * An internal matrix which is applied to draw an image.  They should ONLY
     * be set using {@link #updateCenterTopCropOrFitWidthMatrix(int, int)}
     */
    private Matrix mMatrix;
    private Drawable placeholder;
    private boolean showPlaceholder;
    /**
     * A zero asset size means no image, and the matrix update skips that case.
     */
    private int curAssetWidth;
    private int curAssetHeight;

    public GalleryGridItemImageView(Context context) {
        this(context, null);
    }

    public GalleryGridItemImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GalleryGridItemImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mMatrix = new Matrix();
        ButterKnife.bind(this);
        placeholder = getResources().getDrawable(R.drawable.gallery_grid_placeholder);
        showPlaceholder = true;
    }

    public float getAspectRatio() {
        return mAspectRatio;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The placeholder is painted first, so an image drawn by super.onDraw covers it.
        if (showPlaceholder) {
            canvas.drawColor(placeholderColor);
            placeholder.draw(canvas);
        }

        try {
            super.onDraw(canvas);
        } catch (Exception e) {
            // String.valueOf turns a null message into text so the report can still be built.
            StringBuilder sb = new StringBuilder(String.valueOf(e.getMessage()));
            sb.append("\nBitmap width: ").append(curAssetWidth);
            sb.append("\nBitmap height: ").append(curAssetHeight);
            sb.append("\nShowing placeholder: ").append(showPlaceholder);
            sb.append("\nPlaceholder width: ").append(placeholder.getBounds().width());
            sb.append("\nPlaceholder height: ").append(placeholder.getBounds().height());
            sb.append("\nAspect ratio: ").append(mAspectRatio);
            FabricUtils.crashInDebugAndLogToFabricInProd(new Exception(sb.toString()));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // At layout time the view width and height are known. An earlier matrix update skipped for
        // zero size is applied here.
        updateCenterTopCropOrFitWidthMatrix(curAssetWidth, curAssetHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int newWidth = MeasureSpec.getSize(widthMeasureSpec);
        // The height spec is ignored. For example, a width of 400 with ratio 1.5 measures 600
        // tall.
        int newHeight = (int) (newWidth * mAspectRatio);
        setMeasuredDimension(newWidth, newHeight);

        // Update placeholder bounds
        int left = (newWidth / 2) - (placeholder.getIntrinsicWidth() / 2);
        // Centres the placeholder at its intrinsic size. A 400x600 view with a 48x48 drawable
        // gives left 176 and top 276.
        int top = (newHeight / 2) - (placeholder.getIntrinsicHeight() / 2);
        placeholder.setBounds(left, top, left + placeholder.getIntrinsicWidth(), top + placeholder.getIntrinsicHeight());
    }

    /**
     * Manually set the aspect ratio. This causes the view to be remeasured.
     *
     * @param width  the width
     * @param height the height
     */
    public void setAspectRatio(int width, int height) {
        // A zero width is ignored and the previous ratio kept, which avoids dividing by zero.
        if (width != 0) {
            // For example, 1000x300 gives 0.3, which is clamped up to 0.75. 500x2000 gives 4,
            // which is clamped down to 2.
            float aspectRatio = (float) height / width;
            aspectRatio = MathUtils.clamp(aspectRatio, MIN_ASPECT_RATIO, MAX_ASPECT_RATIO);
            mAspectRatio = aspectRatio;
            requestLayout();
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // A null bitmap clears the recorded size and brings back the placeholder.
        if (bm != null) {
            curAssetWidth = bm.getWidth();
            curAssetHeight = bm.getHeight();
            updateCenterTopCropOrFitWidthMatrix(curAssetWidth, curAssetHeight);
            setShowPlaceholder(false);
        } else {
            curAssetWidth = 0;
            curAssetHeight = 0;

            setShowPlaceholder(true);
        }
        super.setImageBitmap(bm);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);

        // For bitmaps, only touch the matrix when the size changed (e.g. not for new gif frames)
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            // A bitmap of unchanged size, such as the next frame of an animation, leaves the
            // matrix and placeholder untouched.
            if (curAssetWidth != drawable.getIntrinsicWidth() || curAssetHeight != drawable.getIntrinsicHeight()) {
                curAssetWidth = drawable.getIntrinsicWidth();
                curAssetHeight = drawable.getIntrinsicHeight();
                updateCenterTopCropOrFitWidthMatrix(curAssetWidth, curAssetHeight);
                setShowPlaceholder(false);
            }
            return;
        }
        // Clearing the image resets the size so the matrix update skips until a new image arrives.
        if (drawable == null) {
            curAssetWidth = 0;
            curAssetHeight = 0;

            setShowPlaceholder(true);
            return;
        }
        // Other drawables, and a BitmapDrawable with no bitmap, take their size from the intrinsic
        // dimensions.
        curAssetWidth = drawable.getIntrinsicWidth();
        curAssetHeight = drawable.getIntrinsicHeight();
        updateCenterTopCropOrFitWidthMatrix(curAssetWidth, curAssetHeight);
        setShowPlaceholder(false);
    }

    public void setShowPlaceholder(boolean showPlaceholder) {
        // Redraws only when the flag actually changes, avoiding needless invalidation on repeated
        // calls.
        boolean shouldInvalidate = this.showPlaceholder != showPlaceholder;
        this.showPlaceholder = showPlaceholder;
        if (shouldInvalidate) invalidate();
    }

    /**
     * Called whenever a new Bitmap is set to the ImageView or if the view has
     * already been laid out and only some dimensional data changes.
     */
    public void updateCenterTopCropOrFitWidthMatrix(int bitmapWidth, int bitmapHeight) {
        // The ratio is computed before the zero checks and used only once they pass.
        float bitmapAspectRatio = (float) bitmapHeight / (float) bitmapWidth;

        mMatrix.reset();
        // The checks read the recorded asset size, not the arguments. Every call shown passes
        // those fields.
        if (getWidth() != 0 && getHeight() != 0 && curAssetWidth != 0 && curAssetHeight != 0) {
            float scale;
            if (bitmapAspectRatio >= MIN_ASPECT_RATIO) {
                // For example, a 400 px wide view and an 800x1200 bitmap give scale 0.5. The lower
                // part beyond the view height is cut off.
                scale = getWidth() / (float) bitmapWidth;
                mMatrix.postScale(scale, scale, 0, 0);
            } else {
                // For example, a 400x300 view and a 1000x500 bitmap give scale 0.6 and a scaled
                // width of 600. dx = 200-300 = -100 centres it.
                scale = getHeight() / (float) bitmapHeight;
                mMatrix.postScale(scale, scale, 0, 0);
                float dx = (getWidth() / 2f) - ((scale * (float) bitmapWidth) / 2f);
                mMatrix.postTranslate(dx, 0);
            }
            // When either size is zero, the reset matrix is not applied and the previously set
            // matrix stays in place.
            setImageMatrix(mMatrix);
        }
    }

}
