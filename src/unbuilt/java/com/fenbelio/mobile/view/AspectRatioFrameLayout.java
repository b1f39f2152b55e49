/*
 * Frame layout that forces an exact size keeping a width-to-height ratio read from its XML
 * attributes.
 */
package com.fenbelio.mobile.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.fenbelio.mobile.R;

public class AspectRatioFrameLayout extends FrameLayout {

    /**
     * Ratio of width to height; it stays 1 when the view is built in code.
     */
    private float expectedAspectRatio = 1f;
    
    public AspectRatioFrameLayout(Context context) {
        super(context);
    }

    public AspectRatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioFrameLayout);
        try {
            // Reads the first attribute of the styleable and falls back to 1 when it is absent.
            expectedAspectRatio = a.getFloat(0, 1f);
        } finally {
            a.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        
        // Height is derived only when the height spec size is zero; otherwise width follows
        // height. With ratio 1.5, width 300 and height 0 the height becomes 200, while with height
        // 400 the width becomes 600 whatever width was offered.
        if (h == 0) {
            h = (int) (w / expectedAspectRatio);
        } else {
            w = (int) (h * expectedAspectRatio);
        }
        
        super.onMeasure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
    }
}
