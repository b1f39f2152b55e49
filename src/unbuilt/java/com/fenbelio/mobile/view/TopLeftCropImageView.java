/*
 * Scales the image uniformly so it fills the view from the top-left corner, cropping whatever
 * overflows to the right or bottom. The matrix is recomputed on every frame change before the base
 * class applies the new bounds.
 */
package com.fenbelio.mobile.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TopLeftCropImageView extends ImageView {

    public TopLeftCropImageView(Context context) {
        super(context);
    }

    public TopLeftCropImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public TopLeftCropImageView(Context context, AttributeSet attributeSet, int styleAttr) {
        super(context, attributeSet, styleAttr);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        if (getDrawable() == null) {
            return super.setFrame(l, t, r, b);
        }
        final Matrix mat = getImageMatrix();
        float width = r - l;
        float scale = width / getDrawable().getIntrinsicWidth();

        float height = b - t;

        float drawableHeight = getDrawable().getIntrinsicHeight();

        // adjust the scale to fit the height
        if ((height / drawableHeight) > width / getDrawable().getIntrinsicWidth()) {
            scale = height / drawableHeight;
        }
        mat.setScale(scale, scale, 0, 0);

        setImageMatrix(mat);
        return super.setFrame(l, t, r, b);
    }
}
