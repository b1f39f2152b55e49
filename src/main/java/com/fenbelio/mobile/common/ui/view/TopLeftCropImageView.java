/*
 * Scales the image evenly so it covers the whole view, pinned at the top-left corner, so any
 * overflow is cut off on the right or bottom.
 */
package com.fenbelio.mobile.common.ui.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that crop-fills from the top left. This allows biasing towards the top
 */
public class TopLeftCropImageView extends ImageView {
    public TopLeftCropImageView(Context context) {
        super(context);
    }

    public TopLeftCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopLeftCropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        // Without a drawable there is no intrinsic size to scale against.
        if (getDrawable() == null) {
            return super.setFrame(l, t, r, b);
        }
        Matrix matrix = getImageMatrix();
        float scaleFactor;
        float scaleFactorWidth = (float)(r-l) / getDrawable().getIntrinsicWidth();
        float scaleFactorHeight = (float)(b-t) / getDrawable().getIntrinsicHeight();
        // The larger ratio makes both sides cover the view: a 200x100 view with a 100x100 image
        // gives ratios 2 and 1, so scale 2 gives 200x200 and the bottom 100px falls outside.
        scaleFactor = scaleFactorHeight > scaleFactorWidth ? scaleFactorHeight : scaleFactorWidth;
        matrix.setScale(scaleFactor, scaleFactor, 0, 0);
        setImageMatrix(matrix);
        return super.setFrame(l, t, r, b);
    }
}
