package com.fenbelio.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A {@link android.widget.FrameLayout} whose width and height are the same (use the width to
 * determine the height). This is useful for creating the height of a square image view.
 */
public class SquareFrameLayout extends FrameLayout {
    public SquareFrameLayout(Context context) {
        super(context);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Passing the width spec as the height spec makes the height follow the width's mode and size,
     * so an exact 300 px width gives a 300 px height; the incoming height spec is ignored.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Set height = width
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
