/*
 * Subsampling image view sized to the offered width, with height from a height-to-width ratio, and
 * its min and max scale pinned to the same value so the image exactly fills that width. Touches
 * are dropped while the view is disabled.
 */
package com.fenbelio.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

/**
 * SubsamplingScaleImageView that fits the width.
 * Min scale and max scale are kept equal.
 */
public class FitWidthSubsamplingScaleImageView extends SubsamplingScaleImageView {
    /**
     * Height divided by width, used to derive the measured height.
     */
    private float aspectRatio = 1f;
    /**
     * Source image width in pixels; 0 leaves the scale limits untouched.
     */
    private int imageWidth = 0;

    public FitWidthSubsamplingScaleImageView(Context context) {
        super(context);
    }

    public FitWidthSubsamplingScaleImageView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A disabled view consumes no touches, so no pan or zoom happens.
        return isEnabled() ? super.dispatchTouchEvent(ev) : false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, (int)(width * aspectRatio));
        // Measured width 1080 with an image width of 2160 gives scale 0.5 for both limits, which
        // locks the zoom at fit-width.
        if(imageWidth != 0) {
            float scale = getMeasuredWidth() / (float)imageWidth;
            setMinScale(scale);
            setMaxScale(scale);
        }
    }

    public void setAspectRatio(float aspectRatio, int imageWidth) {
        // Relayout happens only when either value changes, since both feed onMeasure.
        boolean shouldInvalidate = this.aspectRatio != aspectRatio || this.imageWidth != imageWidth;
        this.aspectRatio = aspectRatio;
        this.imageWidth = imageWidth;
        if(shouldInvalidate) {
            requestLayout();
        }
    }
}
