/*
 * Rounds the two corners of either the top or the bottom edge, both on the painted background and
 * on the outline that casts the shadow. init reads the color, radius and edge choice and installs
 * the background drawable. onLayout then sizes that drawable and rebuilds the outline path from
 * one shared rect. The drawable paints a rounded rect pushed past the flat edge and clipped, so
 * only the chosen edge's corners show.
 */
package com.fenbelio.mobile.common.ui.view;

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

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.util.UnitUtils;

/**
 * This will round the top or the bottom (but not both) edges of a FrameLayout.
 * <br/><br/>
 * Instead of clipping the top or bottom edge of an actual imageview, this will clip the background.
 */
public class TopOrBottomRoundedFrameLayout extends FrameLayout {

    /**
     * An edge attribute of 0 rounds the top; any other value rounds the bottom.
     */
    private static final int ROUND_TOP_EDGE = 0;

    TopOrBottomRoundedOutlineProvider topOrBottomRoundedOutlineProvider;
    TopOrBottomRoundedBackgroundDrawable bgDrawable;

    float cornerRadius;
    int backgroundColor;
    /**
     * Sized to the view in onLayout and shared by the background drawable and the outline
     * provider.
     */
    Rect clipRect;

    boolean shouldRoundTopEdge;

    public TopOrBottomRoundedFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
        topOrBottomRoundedOutlineProvider = new TopOrBottomRoundedOutlineProvider();
        setOutlineProvider(topOrBottomRoundedOutlineProvider);
    }

    void init(Context context, AttributeSet attrs) {
        final TypedArray a = context.getTheme()
                .obtainStyledAttributes(attrs, R.styleable.TopOrBottomRoundedFrameLayout, 0, 0);

        Resources resources = getResources();

        try {
            // The background falls back to white when no color is set.
            backgroundColor = a.getColor(0, resources.getColor(android.R.color.white));

            // In the layout editor a fixed 3dp radius is used instead of the ResourceConstants
            // default.
            if (isInEditMode()) {
                // 3dp
                cornerRadius = UnitUtils.dpToPx(3.0f);
            } else {
                cornerRadius = a.getDimensionPixelSize(2,
                        ResourceConstants.getDefaultCornerRoundingRadius());
            }

            final int roundEdge = a.getInteger(1, 0);
            shouldRoundTopEdge = roundEdge == ROUND_TOP_EDGE;
        } finally {
            a.recycle();
        }

        bgDrawable = new TopOrBottomRoundedBackgroundDrawable(backgroundColor, shouldRoundTopEdge, cornerRadius);
        setBackground(bgDrawable);

        // Initialize clip rect
        clipRect = new Rect();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Uses the view's own coordinates from (0, 0), which are the ones the drawable and outline
        // are drawn in.
        clipRect.set(0, 0, getWidth(), getHeight());
        bgDrawable.setBoundsRect(clipRect);
        topOrBottomRoundedOutlineProvider.updateRect(clipRect, cornerRadius, shouldRoundTopEdge);
        // Makes the view ask for the outline again, so the shadow follows the new path.
        invalidateOutline();
    }

    private static class TopOrBottomRoundedOutlineProvider extends ViewOutlineProvider {

        Path shadowPath;

        @Override
        public void getOutline(View view, Outline outline) {
            // A path that is missing or not convex gives an empty outline, so the view casts no
            // shadow.
            if (shadowPath != null && shadowPath.isConvex()) {
                outline.setConvexPath(shadowPath);
            } else {
                outline.setEmpty();
            }
        }

        public void updateRect(Rect clipRect, float cornerRadius, boolean roundTopEdge) {

            if (shadowPath == null) {
                shadowPath = new Path();
            }

            // Each corner arc is drawn inside a square whose side is twice the radius.
            float doubleRadius = cornerRadius * 2;
            shadowPath.reset();
            // For a 100x50 rect with radius 8, the path starts at (0,50) and rises to (0,8). It
            // arcs over (0,0,16,16) to (8,0), runs to (92,0), arcs to (100,8), then drops to
            // (100,50), and close() draws the straight bottom edge.
            if (roundTopEdge) {
                shadowPath.moveTo(clipRect.left, clipRect.bottom);
                shadowPath.lineTo(clipRect.left, clipRect.top + cornerRadius);
                shadowPath.arcTo(clipRect.left, clipRect.top, clipRect.left + doubleRadius, clipRect.top + doubleRadius, 180, 90, false);
                shadowPath.lineTo(clipRect.right - cornerRadius, clipRect.top);
                shadowPath.arcTo(clipRect.right - doubleRadius, clipRect.top, clipRect.right, clipRect.top + doubleRadius, 270, 90, false);
                shadowPath.lineTo(clipRect.right, clipRect.bottom);
            } else {
                // The mirror image: negative sweeps bend the path from each side down into the
                // bottom edge, and close() draws the straight top edge.
                shadowPath.moveTo(clipRect.left, clipRect.top);
                shadowPath.lineTo(clipRect.left, clipRect.bottom - cornerRadius);
                shadowPath.arcTo(clipRect.left, clipRect.bottom - doubleRadius, clipRect.left + doubleRadius, clipRect.bottom, 180, -90, false);
                shadowPath.lineTo(clipRect.right - cornerRadius, clipRect.bottom);
                shadowPath.arcTo(clipRect.right - doubleRadius, clipRect.bottom - doubleRadius, clipRect.right, clipRect.bottom, 90, -90, false);
                shadowPath.lineTo(clipRect.right, clipRect.top);
            }

            shadowPath.close();
        }
    }

    private static class TopOrBottomRoundedBackgroundDrawable extends Drawable {

        private float cornerRadius;
        private boolean shouldRoundTopEdge;
        private Paint paint;
        Rect boundsRect;

        RectF drawRect;

        public TopOrBottomRoundedBackgroundDrawable(@ColorInt int backgroundColor,
                boolean shouldRoundTopEdge,
                float cornerRadius) {
            this.cornerRadius = cornerRadius;
            this.shouldRoundTopEdge = shouldRoundTopEdge;

            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(backgroundColor);

            boundsRect = new Rect();
            drawRect = new RectF();
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            // Save and restore keep the clip from reaching anything drawn on the canvas
            // afterwards.
            canvas.save();
            canvas.clipRect(boundsRect);
            canvas.drawRoundRect(drawRect, cornerRadius, cornerRadius, paint);
            canvas.restore();
        }

        @Override
        public void setAlpha(@IntRange int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // translucent
            return PixelFormat.TRANSLUCENT;
        }

        public void setBoundsRect(Rect rect) {
            // The Drawable's own bounds are kept in step, but draw clips with the copy in
            // boundsRect.
            setBounds(rect);
            boundsRect.set(rect);

            if (shouldRoundTopEdge) {
                // The rect is made cornerRadius taller than the view, so its bottom corners fall
                // below the clip. For a 100x50 view with radius 8 the rect is (0,0,100,58),
                // clipped at 50.
                drawRect.set(0, 0, rect.width(), rect.height() + cornerRadius);
            } else {
                // The rect starts cornerRadius above the view, so its top corners are clipped away
                // and only the bottom ones show.
                drawRect.set(0, 0 - cornerRadius, rect.width(), rect.height());
            }
        }
    }
}
