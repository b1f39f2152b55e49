/*
 * Image view that always takes its width from the width spec and derives its height from a ratio.
 * By default the ratio is the drawable's intrinsic height over its width; once setAspectRatio
 * supplies a value, that fixed ratio is used instead. With no drawable and no fixed ratio, the
 * normal image view measurement applies.
 */
package com.fenbelio.mobile.common.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class FitWidthImageView extends AppCompatImageView {

    public static final float USE_DRAWABLE_ASPECT_RATIO = -1f;

    private float aspectRatio = USE_DRAWABLE_ASPECT_RATIO;

    public FitWidthImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FitWidthImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FitWidthImageView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        if (aspectRatio == USE_DRAWABLE_ASPECT_RATIO) {
            if (d != null) {
                // A 300x200 drawable in a 900 px width gives a factor of 0.667 and a height of
                // 600; a zero intrinsic width gives a height of 0.
                float factor = d.getIntrinsicWidth() == 0 ? 0 : (float) d.getIntrinsicHeight() / (float) d.getIntrinsicWidth();
                int width = MeasureSpec.getSize(widthMeasureSpec);
                int height = (int) (width * factor);
                setMeasuredDimension(width, height);
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        } else {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            setMeasuredDimension(width, (int) (width * aspectRatio));
        }
    }

    /**
     * Sets the aspect ratio of the ImageView.
     */
    public void setAspectRatio(float aspectRatio) {
        // Uses exact float comparison. Passing USE_DRAWABLE_ASPECT_RATIO switches back to
        // drawable-based sizing.
        boolean requiresLayout = this.aspectRatio != aspectRatio;
        this.aspectRatio = aspectRatio;
        if (requiresLayout) {
            requestLayout();
        }
    }
}
