/*
 * Sizes a frame layout from its width alone. By default the height equals the width; a ratio above
 * 1 set through setMinAspectRatio makes it shorter, at width divided by the ratio.
 */
package com.fenbelio.mobile.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Custom FrameLayout that will keep the view it contains at least square or ratio to width
 */
public class SquareOrWiderFrameLayout extends FrameLayout {
    /**
     * Starts at 0, which counts as "not set", so measuring gives a square until a ratio above 1.0
     * is supplied.
     */
    private float minAspectRatio;

    public SquareOrWiderFrameLayout(Context context) {
        super(context);
    }

    public SquareOrWiderFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareOrWiderFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (minAspectRatio > 1.0f) {
            // For example, a 1000 px width spec with a ratio of 2.0 gives an exact height of 500
            // px; the fractional part of the division is dropped by the int cast.
            int height = (int) (View.MeasureSpec.getSize(widthMeasureSpec) / minAspectRatio);
            super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        } else {
            // Reusing the width spec as the height spec makes the height measure exactly like the
            // width, which gives a square.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }

    public void setMinAspectRatio(float minAspectRatio) {
        // The new ratio is used on the next measure pass; this setter does not request one itself.
        this.minAspectRatio = minAspectRatio;
    }
}
