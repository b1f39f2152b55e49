/*
 * Rounds the corners of the ripple reveal. onDraw clips the circle to a rounded rectangle rebuilt
 * on each layout, and any non-transparent background color, such as the end color set when a
 * reveal finishes, is drawn as a rounded shape instead of a square fill. Transparent colors go
 * straight to the base class, clearing the background while animating.
 */
package com.fenbelio.mobile.common.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;

import com.fenbelio.mobile.util.PathUtils;
import com.fenbelio.mobile.util.UnitUtils;

/**
 * RoundedRippleRevealLinearLayout extends RippleRevealLinearLayout allowing the ripple to be animated
 * but clipping the given content by the provided corner radius.
 *
 */
public class RoundedRippleRevealLinearLayout extends RippleRevealLinearLayout {
    /**
     * Rebuilt in onLayout to match the current size.
     */
    Path clipPath;
    float cornerRadius;

    public RoundedRippleRevealLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        cornerRadius =  UnitUtils.dpToPx(3);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The background is drawn before onDraw, so this clip shapes the ripple circle;
        // setBackgroundColor rounds the background separately.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        clipPath = PathUtils.getRoundedRectPath(0, 0, getWidth(), getHeight(), cornerRadius, cornerRadius);
    }

    @Override
    public void setBackgroundColor(int color) {
        if (color == Color.TRANSPARENT) {
            super.setBackgroundColor(color);
            return;
        }
        // Create a ShapeDrawable and set it as the background
        float[] outer = new float[] { cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius };
        RoundRectShape rr = new RoundRectShape(outer, null, null);
        ShapeDrawable drawable = new ShapeDrawable(rr);
        drawable.setIntrinsicWidth(getWidth());
        drawable.setIntrinsicHeight(getHeight());
        drawable.getPaint().setColor(color);
        setBackground(drawable);
    }

    /**
     * Applies to the clip at the next layout and to the background at the next setBackgroundColor.
     */
    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

}
