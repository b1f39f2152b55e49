/*
 * Gives a FrameLayout a solid background and a shadow outline rounded only on the top corners or
 * only on the bottom ones, chosen by an attribute. On each layout the view's size is passed to
 * both the background drawable and the outline provider. The outline is then invalidated so the
 * shadow follows. The drawable gets its half-rounding by clipping a full rounded rectangle to the
 * view, while the provider traces an explicit path.
 */
package com.fenbelio.mobile.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.util.UnitUtils;

/**
 * TopOrBottomRoundedFrameLayout has rounded corners for the top or bottom edge.
 */
public class TopOrBottomRoundedFrameLayout extends FrameLayout {
    /**
     * An edge attribute equal to this rounds the top corners; any other value, or none, gives 0
     * only when it matches, otherwise the bottom corners are rounded.
     */
    private static final int ROUND_TOP_EDGE = 0;

    TopOrBottomRoundedBackgroundDrawable bgDrawable;
    TopOrBottomRoundedOutlineProvider topOrBottomRoundedOutlineProvider;

    Rect clipRect;

    int backgroundColor;
    float cornerRadius;
    boolean shouldRoundTopEdge;

    public TopOrBottomRoundedFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);

        topOrBottomRoundedOutlineProvider = new TopOrBottomRoundedOutlineProvider();
        setOutlineProvider(topOrBottomRoundedOutlineProvider);
    }

    void init(Context context, AttributeSet attrs) {
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.TopOrBottomRoundedFrameLayout, 0, 0);

        Resources res = getResources();
        try {
            // Colour defaults to white; in the layout editor the radius is fixed at 3 dp instead
            // of being read from attributes.
            backgroundColor = a.getColor(0, res.getColor(android.R.color.white));
            if (isInEditMode()) {
                cornerRadius = UnitUtils.dpToPx(3.0f);
            } else {
                cornerRadius = a.getDimensionPixelSize(2, ResourceConstants.getDefaultCornerRoundingRadius());
            }
            shouldRoundTopEdge = a.getInteger(1, 0) == ROUND_TOP_EDGE;
        } finally {
            a.recycle();
        }

        bgDrawable = new TopOrBottomRoundedBackgroundDrawable(backgroundColor, shouldRoundTopEdge, cornerRadius);
        setBackground(bgDrawable);

        clipRect = new Rect();

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The rect starts at 0,0 because the drawable and the path both work in the view's own
        // coordinates.
        clipRect.set(0, 0, getWidth(), getHeight());
        bgDrawable.setBoundsRect(clipRect);
        topOrBottomRoundedOutlineProvider.updateRect(clipRect, cornerRadius, shouldRoundTopEdge);
        invalidateOutline();
    }

    /**
     * Nothing meaningful is drawn until setBoundsRect has sized both rects.
     */
    private static class TopOrBottomRoundedBackgroundDrawable extends Drawable {
        private Paint paint;
        Rect boundsRect;

        private float cornerRadius;
        private boolean shouldRoundTopEdge;
        RectF drawRect;

        public TopOrBottomRoundedBackgroundDrawable(int color, boolean shouldRoundTopEdge, float cornerRadius) {
            this.cornerRadius = cornerRadius;
            this.shouldRoundTopEdge = shouldRoundTopEdge;
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(color);
            boundsRect = new Rect();
            drawRect = new RectF();
        }

        @Override
        public void draw(Canvas canvas) {
            canvas.save();
            canvas.clipRect(boundsRect);
            canvas.drawRoundRect(drawRect, cornerRadius, cornerRadius, paint);
            canvas.restore();
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        /**
         * The draw rect overshoots the unrounded edge by cornerRadius so those corners land
         * outside the clip. A 200x100 view with radius 8 rounding the top draws 0,0 to 200,108,
         * and the bottom 8 px with their curves are clipped off.
         */
        public void setBoundsRect(Rect rect) {
            setBounds(rect);
            boundsRect.set(rect);

            if (shouldRoundTopEdge) {
                // extend past the bottom edge so only the top corners show rounded
                drawRect.set(0, 0, rect.width(), rect.height() + cornerRadius);
            } else {
                // extend past the top edge so only the bottom corners show rounded
                drawRect.set(0, 0 - cornerRadius, rect.width(), rect.height());
            }

        }

        @Override
        public void setColorFilter(ColorFilter cf) {
            paint.setColorFilter(cf);
        }

        @Override
        public int getOpacity() {
            // Reported as translucent because the rounded corners leave pixels uncovered.
            return PixelFormat.TRANSLUCENT;
        }
    }

    /**
     * Supplies the shadow from the path built by updateRect; before the first update, or if the
     * path is not convex, the outline is empty and casts no shadow.
     */
    private static class TopOrBottomRoundedOutlineProvider extends ViewOutlineProvider {
        Path shadowPath;

        @Override
        public void getOutline(View view, Outline outline) {
            if (shadowPath != null && shadowPath.isConvex()) {
                outline.setConvexPath(shadowPath);
            } else {
                outline.setEmpty();
            }
        }

        public void updateRect(Rect rect, float cornerRadius, boolean shouldRoundTopEdge) {
            if (shadowPath == null) {
                shadowPath = new Path();
            }

            // Each corner arc is inscribed in a square twice the radius wide at that corner, so it
            // meets the straight edges cornerRadius from the corner.
            final float doubleCornerRadius = 2 * cornerRadius;
            shadowPath.reset();
            // Top case: up the left side, clockwise through the top-left arc from 180 to 270
            // degrees, along the top, through the top-right arc from 270 to 360, then down the
            // right side; close supplies the square bottom.
            if (shouldRoundTopEdge) {
                shadowPath.moveTo(rect.left, rect.bottom);
                shadowPath.lineTo(rect.left, rect.top + cornerRadius);
                shadowPath.arcTo(rect.left, rect.top, rect.left + doubleCornerRadius, rect.top + doubleCornerRadius,
                        180, 90, false);
                shadowPath.lineTo(rect.right - cornerRadius, rect.top);
                shadowPath.arcTo(rect.right - doubleCornerRadius, rect.top, rect.right, rect.top + doubleCornerRadius,
                        270, 90, false);
                shadowPath.lineTo(rect.right, rect.bottom);

            } else {
                // Bottom case mirrors it with negative sweeps, turning counterclockwise through
                // both bottom arcs, and close supplies the square top.
                shadowPath.moveTo(rect.left, rect.top);
                shadowPath.lineTo(rect.left, rect.bottom - cornerRadius);
                shadowPath.arcTo(rect.left, rect.bottom - doubleCornerRadius, rect.left + doubleCornerRadius, rect.bottom,
                        180, -90, false);
                shadowPath.lineTo(rect.right - cornerRadius, rect.bottom);
                shadowPath.arcTo(rect.right - doubleCornerRadius, rect.bottom - doubleCornerRadius, rect.right, rect.bottom,
                        90, -90, false);
                shadowPath.lineTo(rect.right, rect.top);
            }
            shadowPath.close();
        }
    }
}
