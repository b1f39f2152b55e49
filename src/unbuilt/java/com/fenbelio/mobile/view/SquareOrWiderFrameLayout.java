/*
 * Lays out its children in a frame whose height is derived from its width, ignoring the parent's
 * height constraint.
 */
package com.fenbelio.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquareOrWiderFrameLayout extends FrameLayout {
    private float minAspectRatio;

    public SquareOrWiderFrameLayout(Context context) {
        super(context);
    }

    public SquareOrWiderFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareOrWiderFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, a width of 1080 and a ratio of 1.5 give an exact height of 720. The default
        // 0, or any ratio up to 1, passes the width spec as the height spec as well, so both
        // dimensions are measured under the same constraint.
        if (minAspectRatio > 1) {
            int height = (int) (MeasureSpec.getSize(widthMeasureSpec) / minAspectRatio);
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }

    public void setMinAspectRatio(float minAspectRatio) {
        this.minAspectRatio = minAspectRatio;
    }
}
