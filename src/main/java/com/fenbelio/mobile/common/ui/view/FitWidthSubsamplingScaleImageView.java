/*
 * Subsampling image view measured as width by width times aspectRatio, which is square by default.
 * Its zoom is pinned so the image exactly fills the measured width, and it ignores touches while
 * disabled.
 */
package com.fenbelio.mobile.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public class FitWidthSubsamplingScaleImageView extends SubsamplingScaleImageView {

    private float aspectRatio = 1f;
    private int imageWidth = 0;

    public FitWidthSubsamplingScaleImageView(Context context) {
        super(context);
    }

    public FitWidthSubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Returning false while disabled keeps gestures from reaching the view's pan and zoom
        // handling.
        if (isEnabled()) {
            return super.dispatchTouchEvent(event);
        } else {
            return false;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, (int) (width * aspectRatio));

        // Equal min and max scales lock the zoom; a 1080 px width over a 2160 px image gives 0.5.
        // A zero image width leaves the scale limits untouched.
        if (imageWidth != 0) {
            float scale = (float) getMeasuredWidth() / imageWidth;
            setMinScale(scale);
            setMaxScale(scale);
        }
    }

    /**
     * Sets the aspect ratio of the Image View
     */
    public void setAspectRatio(float aspectRatio, int imageWidth) {
        boolean requiresLayout = this.aspectRatio != aspectRatio ||
                this.imageWidth != imageWidth;
        this.aspectRatio = aspectRatio;
        this.imageWidth = imageWidth;
        if (requiresLayout) {
            requestLayout();
        }
    }
}
