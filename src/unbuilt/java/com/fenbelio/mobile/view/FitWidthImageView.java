/*
 * Image view that takes the width it is offered and derives its height from a height-to-width
 * ratio, either set explicitly or taken from the drawable's intrinsic size.
 */
package com.fenbelio.mobile.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class FitWidthImageView extends AppCompatImageView {
    /**
     * Sentinel ratio meaning the height follows the drawable's own proportions.
     */
    public static final float USE_DRAWABLE_ASPECT_RATIO = -1f;

    private float aspectRatio = USE_DRAWABLE_ASPECT_RATIO;

    public FitWidthImageView(Context context) {
        super(context);
    }

    public FitWidthImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FitWidthImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        if(aspectRatio == USE_DRAWABLE_ASPECT_RATIO) {
            if (drawable != null) {
                // Height divided by width; a drawable reporting zero width gives ratio 0 and so a
                // measured height of 0. A 400x300 drawable at width 800 gives ratio 0.75 and
                // height 600.
                float ratio = drawable.getIntrinsicWidth() == 0 ? 0 : drawable.getIntrinsicHeight() / (float)drawable.getIntrinsicWidth();
                int width = MeasureSpec.getSize(widthMeasureSpec);
                setMeasuredDimension(width, (int) (width * ratio));
            } else {
                // With no drawable and the sentinel ratio, normal image view measuring applies.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        } else {
            // An explicit ratio ignores the height spec: ratio 0.5 at width 1080 measures
            // 1080x540.
            int width = MeasureSpec.getSize(widthMeasureSpec);
            setMeasuredDimension(width, (int) (width * aspectRatio));
        }
    }

    public void setAspectRatio(float aspectRatio) {
        // A relayout is requested only when the value actually changes.
        boolean shouldInvalidate = this.aspectRatio != aspectRatio;
        this.aspectRatio = aspectRatio;
        if(shouldInvalidate) {
            requestLayout();
        }

    }
}
