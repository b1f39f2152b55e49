/*
 * Draws a tooltip body as a rounded rectangle filled with a solid color or a vertical gradient,
 * with an optional tiled bitmap pattern painted over it. Each layout pass resizes the drawn
 * rectangle and the outline provider's rectangle to the view's size, so the shadow matches the
 * painted shape. Measuring caps the width at a screen-based default or at a set override. The
 * pattern bitmap loads asynchronously; a one-shot listener learns whether the load succeeded, and
 * the view redraws once the shader is ready.
 */
package com.fenbelio.mobile.view.tooltip.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.util.DrawableUtils;
import com.fenbelio.mobile.util.ViewUtils;
import com.fenbelio.mobile.util.WindowUtils;

import m.C;
import m.a.b.a_2;

import n.a.b_2;

/**
 * This class draws the tooltip body: a rounded rect in a color or gradient,
 * with an optional tiled background pattern and a matching outline.
 */
public class TooltipBodyLayout extends LinearLayout {
    /**
     * Default width cap is the device width minus the tooltip margin on both sides; for example, a
     * 1080 px screen with a 32 px margin gives 1016 px.
     */
    static final int MAX_WIDTH_ALLOWED = (int) (WindowUtils.getDeviceWidthPx() - TooltipLayout.MARGIN_PIXELS * 2);

    RectF rectToDraw;
    Paint tooltipPaint;

    /**
     * Gets its shader only after the tiled bitmap loads, and is drawn only while showBackground is
     * true.
     */
    Paint tooltipBgPatternPaint;
    boolean showBackground;
    boolean loadingBackground;

    interface BackgroundLoadedListener {
        void onBackgroundLoaded(boolean success);
    }

    /**
     * Held only until the load finishes and then cleared, so it is notified at most once per
     * showBackground call.
     */
    BackgroundLoadedListener bgListener;

    /**
     * Zero means no override, and onMeasure then falls back to MAX_WIDTH_ALLOWED.
     */
    int maxWidthOverride;
    TooltipBodyShadowProvider outlineProvider;

    public TooltipBodyLayout(Context context) {
        this(context, null);
    }

    public TooltipBodyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A ViewGroup skips onDraw by default, so without this the rounded body would never be
        // painted.
        setWillNotDraw(false);

        rectToDraw = new RectF();
        tooltipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Default solid body color, kept until setColor changes the color or setColorGradient sets
        // a shader.
        tooltipPaint.setColor(getResources().getColor(R.color.green_imgur));

        tooltipBgPatternPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        showBackground = false;
        loadingBackground = false;
        maxWidthOverride = 0;

        outlineProvider = new TooltipBodyShadowProvider();
        // Supplies a rounded outline, so elevation shadows follow the body's shape rather than its
        // square bounds.
        setOutlineProvider(outlineProvider);
    }

    private static class TooltipBodyShadowProvider extends ViewOutlineProvider {
        Rect rect;

        public TooltipBodyShadowProvider() {
            rect = new Rect();
        }

        @Override
        public void getOutline(View view, Outline outline) {
            outline.setRoundRect(rect, TooltipLayout.CORNER_RADIUS_PIXELS);
        }

        /**
         * Copies the values, so the caller's Rect can be reused or discarded.
         */
        public void updateRect(Rect rect) {
            this.rect.set(rect);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The base fill is drawn first, and the pattern is drawn over the same rounded rect so it
        // stays inside the corners.
        canvas.drawRoundRect(rectToDraw, TooltipLayout.CORNER_RADIUS_PIXELS, TooltipLayout.CORNER_RADIUS_PIXELS, tooltipPaint);
        if (showBackground) {
            canvas.drawRoundRect(rectToDraw, TooltipLayout.CORNER_RADIUS_PIXELS, TooltipLayout.CORNER_RADIUS_PIXELS, tooltipBgPatternPaint);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        rectToDraw.set(0, 0, getWidth(), getHeight());
        Rect rect = new Rect();
        rect.set(0, 0, getWidth(), getHeight());
        outlineProvider.updateRect(rect);
        // The outline is only queried again after it is invalidated, so without this call the
        // shadow would keep its previous size.
        invalidateOutline();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Replaces the parent's width spec instead of combining with it; for example, with no
        // override this measures children AT_MOST 1016 px on the screen above.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidthOverride == 0 ? MAX_WIDTH_ALLOWED : maxWidthOverride, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setColor(@ColorInt int color) {
        tooltipPaint.setColor(color);
    }

    /**
     * Waits for layout because the gradient runs from y 0 to the view's height, which is not known
     * before then; the shader then takes the place of any solid color.
     */
    public void setColorGradient(@ColorInt final int color1, @ColorInt final int color2) {
        ViewUtils.runIfOrWhenLaidOut(this, new ViewUtils.ViewRunnable() {
            @Override
            public void run(View view) {
                Shader shader = new LinearGradient(0, 0, 0, getHeight(), color1, color2, Shader.TileMode.MIRROR);
                tooltipPaint.setShader(shader);
            }
        });
    }

    /**
     * Passing 0 restores the default cap; requestLayout applies the new limit at the next measure.
     */
    public void setMaxWidth(int width) {
        maxWidthOverride = width;
        requestLayout();
    }

    public void showBackground(BackgroundLoadedListener listener) {
        bgListener = listener;
        loadingBackground = true;
        DrawableUtils.getBitmapAsync(R.drawable.img_tooltip_tiled_bg)
                .toSingle()
                .a(a_2.a())
                .a(new C<Bitmap>() {

                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        // The listener is called before the shader and flags are set, so any code
                        // it runs still sees loadingBackground as true.
                        if (bgListener != null) {
                            bgListener.onBackgroundLoaded(true);
                        }

                        bgListener = null;
                        tooltipBgPatternPaint.setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
                        showBackground = true;
                        loadingBackground = false;
                        // postInvalidate schedules the redraw that adds the pattern layer, and it
                        // may be called from any thread.
                        postInvalidate();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On failure the body keeps its plain fill, and the listener still gets
                        // false so a caller waiting on it can go on.
                        if (bgListener != null) {
                            bgListener.onBackgroundLoaded(false);
                        }

                        bgListener = null;
                        showBackground = false;
                        loadingBackground = false;

                        b_2.a(throwable, "Error getting tooltip background bitmap");
                    }

                });
    }
}
