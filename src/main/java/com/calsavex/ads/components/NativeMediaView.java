/*
 * A frame layout that shows an optional bitmap filling its whole area. It reports each touch to a
 * brand-safety touch detector before normal dispatch. setIconBitmap replaces any existing
 * children, and destroy clears them. The blur flag is only stored and returned here; nothing in
 * this class draws or lays out by it.
 */
package com.calsavex.ads.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

public class NativeMediaView extends FrameLayout {

    /**
     * Public as well as set through setBlurBackgroundEnabled, so callers can also write it
     * directly.
     */
    public boolean blurBackground = false;

    public NativeMediaView(Context context) {
        super(context);
    }

    public NativeMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeMediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The event is reported before super runs, so the detector sees it even when a child
        // consumes it.
        DetectTouchUtils.viewOnTouch("io.display.sdk", this, ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Never true: measurement always goes through the default implementation
        if (1 == 0) {
            setMeasuredDimension(0, 0);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setIconBitmap(@Nullable Bitmap iconBitmap) {
        // Earlier children are removed first, so repeated calls leave at most one image, and a
        // null bitmap leaves the view empty.
        removeAllViews();
        if (iconBitmap == null) {
            return;
        }
        ImageView imageView = new ImageView(getContext());
        imageView.setImageBitmap(iconBitmap);
        // CENTER_CROP keeps the aspect ratio and fills both dimensions, cropping whatever
        // overflows.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        addView(imageView, layoutParams);
    }

    public void destroy() {
        removeAllViews();
    }

    public void setBlurBackgroundEnabled(boolean blurBackground) {
        this.blurBackground = blurBackground;
    }

    public boolean isBlurBackgroundEnabled() {
        return blurBackground;
    }
}
