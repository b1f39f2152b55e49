/*
 * Draws a filled triangle whose shape and shadow outline follow the view's bounds. The constructor
 * reads the inverted, rounded, radius and colour attributes and sets up the paint and outline
 * provider. Each layout pass rebuilds the path, either sharp or with a rounded top through
 * PathUtils, hands it to the provider and asks for the outline to be recomputed. onDraw only fills
 * the stored path, so it depends on a layout pass having run first.
 */
package com.fenbelio.mobile.view;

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

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.util.AppUtils;
import com.fenbelio.mobile.util.PathUtils;
import com.fenbelio.mobile.util.UnitUtils;
import com.fenbelio.mobile.util.WindowUtils;

public class TriangleView extends View {


    private Paint mTrianglePaint;

    private boolean mInverted;
    private boolean isRounded;
    private int roundingRadius;

    private Path mTrianglePath;

    /**
     * Registered with the framework through setOutlineProvider, it keeps only the last path given
     * to it.
     */
    TriangleViewShadowProvider outlineProvider;

    public TriangleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TriangleView, 0, 0);
        isRounded = false;
        int fillColor;

        try {
            // Styleable indices: 0 inverted, 1 rounded top, 2 rounding radius, 3 color
            fillColor = a.getColor(3, context.getResources().getColor(R.color.tooltip_blue));
            mInverted = a.getBoolean(0, false);
            isRounded = a.getBoolean(1, false);
            // The radius defaults to 3 dp, converted to pixels, when the attribute is absent.
            roundingRadius = a.getDimensionPixelSize(2, (int)UnitUtils.dpToPx(3));
        } finally {
            // Recycled in finally so the attribute array is returned even if reading a value
            // throws.
            a.recycle();
        }

        mTrianglePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTrianglePaint.setAntiAlias(true);
        mTrianglePaint.setColor(fillColor);
        // A width of 0 strokes a hairline, so FILL_AND_STROKE fills the path with only a thin
        // edge.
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
        }
        else {
            int halfWidth = getWidth() / 2;

            final Point ptLeft = new Point();
            final Point ptMid = new Point();
            final Point ptRight = new Point();

            // Inverted puts the apex at the bottom centre and the base along the top; otherwise
            // the apex is at the top. For a 20 x 10 view, the upright points are (0,10), (10,0)
            // and (20,10).
            if (mInverted) {
                ptLeft.set(0, 0);
                ptMid.set(halfWidth, getHeight());
                ptRight.set(getWidth(), 0);
            }
            else {
                ptLeft.set(0, getHeight());
                ptMid.set(halfWidth, 0);
                ptRight.set(getWidth(), getHeight());
            }

            // Create the path to highlight
            mTrianglePath = new Path();
            mTrianglePath.setFillType(Path.FillType.EVEN_ODD);

            mTrianglePath.moveTo(ptLeft.x, ptLeft.y);
            mTrianglePath.lineTo(ptMid.x, ptMid.y);
            mTrianglePath.lineTo(ptRight.x, ptRight.y);

            mTrianglePath.lineTo(ptLeft.x, ptLeft.y);

            mTrianglePath.close();
        }

        // invalidateOutline makes the framework call getOutline again, so the shadow matches the
        // new path.
        outlineProvider.updateShadowPath(mTrianglePath);
        invalidateOutline();
    }

    /**
     * Outline provider that uses the latest triangle path for the shadow.
     */
    private static class TriangleViewShadowProvider extends ViewOutlineProvider {
        Path shadowPath;

        /**
         * A convex path becomes the outline directly. A concave one gets an empty outline, and so
         * no shadow, and a report with the device size, API level and path bounds is logged
         * through the application's crashlytics component rather than thrown.
         */
        @Override
        public void getOutline(View view, Outline outline) {
            if (shadowPath != null) {
                if (shadowPath.isConvex()) {
                    outline.setConvexPath(shadowPath);
                }
                else {
                    outline.setEmpty();

                    RectF bounds = new RectF();
                    shadowPath.computeBounds(bounds, true);

                    StringBuilder stackTraceBuilder = new StringBuilder();
                    stackTraceBuilder.append("TriangleView concave path exception:\n");
                    stackTraceBuilder.append(AppUtils.getDeviceName()).append("\n");
                    stackTraceBuilder.append("Screen Width: ").append(" ").append(WindowUtils.getDeviceWidthPx()).append("\n");
                    stackTraceBuilder.append("Screen Height:").append(" ").append(WindowUtils.getDeviceHeightPx()).append("\n");
                    stackTraceBuilder.append("Android API:  ").append(" ").append(Build.VERSION.SDK_INT).append("\n");
                    stackTraceBuilder.append("Path width:   ").append(" ").append(bounds.width()).append("\n");
                    stackTraceBuilder.append("Path height:  ").append(" ").append(bounds.height());
                    ImgurApplication.component().crashlytics().logException(new RuntimeException(stackTraceBuilder.toString()));
                }
            }
            else {
                // With no path yet, as before the first layout, there is also no outline.
                outline.setEmpty();
            }
        }

        public void updateShadowPath(Path shadowPath) {
            this.shadowPath = shadowPath;
        }
    }

    /**
     * Changes the fill colour used by the next draw.
     */
    public void setTriangleColor(int color) {
        mTrianglePaint.setColor(color);
    }
}
