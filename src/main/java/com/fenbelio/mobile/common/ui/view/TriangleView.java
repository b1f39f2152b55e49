/*
 * Draws a filled triangle that points up or, when inverted, down, with optional rounded corners,
 * and gives it a matching shadow outline. The constructor reads colour, direction, rounding and
 * radius from XML attributes and sets up the paint. Each layout rebuilds the path from the new
 * size. onDraw and the nested outline provider share that path, and invalidateOutline makes the
 * provider turn it into the shadow shape.
 */
package com.fenbelio.mobile.common.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.ColorInt;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.ResourceIds;
import com.fenbelio.mobile.util.AppUtils;
import com.fenbelio.mobile.util.PathUtils;
import com.fenbelio.mobile.util.UnitUtils;
import com.fenbelio.mobile.util.WindowUtils;

public class TriangleView extends View {
    private Paint mTrianglePaint;
    private Path mTrianglePath;
    private boolean mInverted;
    private boolean isRounded;
    private int roundingRadius;

    /**
     * Kept so that onLayout can hand each rebuilt path to the provider before it invalidates the
     * outline.
     */
    TriangleViewShadowProvider outlineProvider;
    private static class TriangleViewShadowProvider extends ViewOutlineProvider {
        Path shadowPath;

        @Override
        public void getOutline(View view, Outline outline) {
            if (shadowPath != null) {
                // Outline.setConvexPath expects a convex path, so a concave one gets an empty
                // outline (no shadow) and is reported instead.
                if (shadowPath.isConvex()) {
                    outline.setConvexPath(shadowPath);
                } else {
                    outline.setEmpty();

                    // Log an exception.
                    RectF bounds = new RectF();
                    shadowPath.computeBounds(bounds, true);

                    StringBuilder sb = new StringBuilder();
                    // The report carries the device name, screen size, API level and path bounds,
                    // and it is logged to crash reporting rather than thrown.
                    sb.append("TriangleView concave path exception:\n")
                            .append(AppUtils.getDeviceName())
                            .append("\nScreen Width:  ").append(WindowUtils.getDeviceWidthPx())
                            .append("\nScreen Height: ").append(WindowUtils.getDeviceHeightPx())
                            .append("\nAndroid API:   ").append(Build.VERSION.SDK_INT)
                            .append("\nPath width:    ").append(bounds.width())
                            .append("\nPath height:   ").append(bounds.height());

                    RuntimeException exception = new RuntimeException(sb.toString());
                    ImgurApplication.component().crashlytics().logException(exception);
                }
            } else {
                // With no path yet, as before the first layout, the view casts no shadow.
                outline.setEmpty();
            }
        }

        public void updateShadowPath(Path shadowPath) {
            this.shadowPath = shadowPath;
        }
    }

    public TriangleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, ResourceIds.styleable.TriangleView, 0, 0);
        int triangleColor;
        isRounded = false;

        try {
            // Values are read by index into the styleable array: 0 inverted, 1 rounded, 2 corner
            // radius (3dp default), 3 colour (blue3 default). These indices must match the
            // attribute order in that array.
            triangleColor = a.getColor(3, context.getResources().getColor(R.color.blue3));
            mInverted = a.getBoolean(0, false);
            isRounded = a.getBoolean(1, false);
            roundingRadius = a.getDimensionPixelSize(2, (int) UnitUtils.dpToPx(3));
        } finally {
            a.recycle();
        }

        mTrianglePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTrianglePaint.setAntiAlias(true);
        mTrianglePaint.setColor(triangleColor);
        // A stroke width of 0 draws a hairline, so FILL_AND_STROKE fills the shape and adds a
        // one-pixel edge.
        mTrianglePaint.setStrokeWidth(0);
        mTrianglePaint.setStyle(Paint.Style.FILL_AND_STROKE);

        outlineProvider = new TriangleViewShadowProvider();
        setOutlineProvider(outlineProvider);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(mTrianglePath, mTrianglePaint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (isRounded) {
            mTrianglePath = PathUtils.getRoundedTopTrianglePath(0, 0, getWidth(), getHeight(), roundingRadius, mInverted);
        } else {
            int midWidth = getWidth() / 2;

            // create 3 vertices of the triangle
            Point p1 = new Point();
            Point p2 = new Point();
            Point p3 = new Point();
            // Inverted puts the base along the top and the apex at the bottom centre; otherwise
            // the base runs along the bottom. For example, an upright 40x20 view gives (0,20),
            // (20,0), (40,20).
            if (mInverted) {
                p1.set(0, 0);
                p2.set(midWidth, getHeight());
                p3.set(getWidth(), 0);
            } else {
                p1.set(0, getHeight());
                p2.set(midWidth, 0);
                p3.set(getWidth(), getHeight());
            }

            // create triangle
            mTrianglePath = new Path();
            // The three edges never cross, so EVEN_ODD fills the same area as the default rule
            // would.
            mTrianglePath.setFillType(Path.FillType.EVEN_ODD);
            mTrianglePath.moveTo(p1.x, p1.y);
            mTrianglePath.lineTo(p2.x, p2.y);
            mTrianglePath.lineTo(p3.x, p3.y);
            mTrianglePath.lineTo(p1.x, p1.y);
            mTrianglePath.close();
        }

        // The provider must hold the new path before invalidateOutline asks it to rebuild the
        // shadow.
        outlineProvider.updateShadowPath(mTrianglePath);
        invalidateOutline();
    }

    /**
     * Only the paint changes here; the path and the outline stay as they are.
     */
    public void setTriangleColor(@ColorInt int color) {
        mTrianglePaint.setColor(color);
    }
}
