/*
 * Gives the ripple layout rounded corners of a settable radius, 3 dp by default. Each layout
 * rebuilds a rounded-rectangle clip path from the new size, and onDraw applies that path before
 * the ripple is drawn. Solid background colors become a rounded ShapeDrawable, while transparent
 * ones go to the plain setter. A new corner radius takes effect at the next layout or background
 * change.
 */
package com.fenbelio.mobile.view;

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
 * This is a convenience class for {@link RippleRevealLinearLayout} to
 * allow having rounded corners.
 */
public class RoundedRippleRevealLinearLayout extends RippleRevealLinearLayout {

    float cornerRadius = UnitUtils.dpToPx(3.0f);
    Path clipPath;

    public RoundedRippleRevealLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onDraw(Canvas canvas) {

        // The path is built in onLayout, so this relies on a layout having happened before the
        // first draw.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        float width = getWidth();
        float height = getHeight();

        // Rebuilt on every layout so the clip always matches the current size.
        clipPath = PathUtils.getRoundedRectPath(0, 0, width, height, cornerRadius, cornerRadius);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Non-transparent colors are drawn as a rounded background shape
        if (color == Color.TRANSPARENT) {
            super.setBackgroundColor(color);
        } else {
            // RoundRectShape takes an x and y radius for each of the four corners, hence eight
            // equal values.
            float[] cornerRadii = new float[] { cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius };
            RoundRectShape roundRectShape = new RoundRectShape(cornerRadii, null, null);

            ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
            // The shape takes the current size, which is zero if this runs before layout.
            shapeDrawable.setIntrinsicWidth(getWidth());
            shapeDrawable.setIntrinsicHeight(getHeight());
            shapeDrawable.getPaint().setColor(color);

            setBackground(shapeDrawable);
        }
    }

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }
}
