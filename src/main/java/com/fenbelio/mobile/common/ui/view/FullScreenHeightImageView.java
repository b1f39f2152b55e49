/*
 * Image view that forces its height to the device height from WindowUtils. The height is passed as
 * an exact spec, so the parent's height constraint is ignored, while the width spec goes through
 * unchanged. Measurement itself is left to the image view superclass.
 */
package com.fenbelio.mobile.common.ui.view;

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

    public FullScreenHeightImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int newHeight = MeasureSpec.makeMeasureSpec(WindowUtils.getDeviceHeightPx(), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, newHeight);
    }
}
