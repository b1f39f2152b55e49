/*
 * Image view whose height is always forced to the device height in pixels.
 */
package com.fenbelio.mobile.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.fenbelio.mobile.util.WindowUtils;

public class FullScreenHeightImageView extends AppCompatImageView {
    public FullScreenHeightImageView(Context context) {
        super(context);
    }

    public FullScreenHeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullScreenHeightImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec passes through unchanged, while the height spec is replaced with an exact
        // spec for the device height, ignoring what the parent offered.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(WindowUtils.getDeviceHeightPx(), MeasureSpec.EXACTLY));
    }

}
