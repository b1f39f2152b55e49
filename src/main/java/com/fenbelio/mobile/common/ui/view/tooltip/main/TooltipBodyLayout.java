/*
 * Draws the tooltip's body: a LinearLayout that paints a rounded rectangle filling its bounds in a
 * solid colour or a vertical gradient, optionally overlaid with a tiled bitmap pattern loaded
 * asynchronously. Measuring caps the width at the screen width minus the side margins, or at a
 * limit set by the caller. Layout then refreshes both the drawn rectangle and the rounded outline
 * used for the shadow, so they follow the current size. The pattern load sets the paint and flags
 * on the main thread and notifies a listener once.
 */
package com.fenbelio.mobile.common.ui.view.tooltip.main;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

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
import androidx.annotation.Nullable;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.util.DrawableUtils;
import com.fenbelio.mobile.util.ViewUtils;
import com.fenbelio.mobile.util.WindowUtils;

import io.reactivex.rxjava3.observers.DisposableSingleObserver;

import timber.log.Timber;

public class TooltipBodyLayout extends LinearLayout {
    /**
     * Screen width less one margin on each side; as a static final, it is computed once when the
     * class is initialised.
     */
    static final int MAX_WIDTH_ALLOWED = (int) (WindowUtils.getDeviceWidthPx() - TooltipLayout.MARGIN_PIXELS * 2.0F);
    Paint tooltipPaint;
    Paint tooltipBgPatternPaint;
    boolean loadingBackground;
    boolean showBackground;
    /**
     * Zero means no override, so onMeasure falls back to MAX_WIDTH_ALLOWED.
     */
    int maxWidthOverride;
    RectF rectToDraw;
    TooltipBodyShadowProvider outlineProvider;

    BackgroundLoadedListener bgListener;

    public TooltipBodyLayout(Context context) {
        this(context, null);
    }

    public TooltipBodyLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // ViewGroups skip onDraw by default; clearing this flag lets the rounded body be painted.
        setWillNotDraw(false);
        rectToDraw = new RectF();
        tooltipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tooltipPaint.setColor(getResources().getColor(R.color.black));

        tooltipBgPatternPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        showBackground = false;
        loadingBackground = false;
        maxWidthOverride = 0;

        outlineProvider = new TooltipBodyShadowProvider();
        // Rounded outline so the shadow follows the tooltip body's corners
        setOutlineProvider(outlineProvider);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The base fill is drawn first, then the pattern on top with the same corner radius, so
        // the pattern stays inside the rounded body.
        canvas.drawRoundRect(rectToDraw, TooltipLayout.CORNER_RADIUS_PIXELS, TooltipLayout.CORNER_RADIUS_PIXELS, tooltipPaint);
        if (showBackground) {
            canvas.drawRoundRect(rectToDraw, TooltipLayout.CORNER_RADIUS_PIXELS, TooltipLayout.CORNER_RADIUS_PIXELS, tooltipBgPatternPaint);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Local coordinates are used because onDraw paints relative to the view itself.
        rectToDraw.set(0, 0, getWidth(), getHeight());
        Rect outlineRect = new Rect();
        outlineRect.set(0, 0, getWidth(), getHeight());
        outlineProvider.updateRect(outlineRect);
        // Makes the outline be requested again, so the shadow matches the new size.
        invalidateOutline();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST lets the children make the body narrower than the cap but never wider; the
        // incoming width spec is ignored.
        int widthSpec = MeasureSpec.makeMeasureSpec((maxWidthOverride == 0) ? MAX_WIDTH_ALLOWED : maxWidthOverride, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, heightMeasureSpec);
    }

    public void setColor(@ColorInt int color) {
        tooltipPaint.setColor(color);
    }

    public void setColorGradient(@ColorInt final int color1, @ColorInt final int color2) {
        // The gradient runs from color1 at the top to color2 at getHeight(), which only has a real
        // value after layout, so the shader is set from a runnable tied to layout.
        ViewUtils.runIfOrWhenLaidOut(this, new ViewUtils.ViewRunnable() {
            @Override
            public void run(View v) {
                tooltipPaint.setShader(new LinearGradient(0, 0, 0, getHeight(), color1, color2, Shader.TileMode.MIRROR));
            }
        });
    }

    public void setMaxWidth(int maxWidth) {
        maxWidthOverride = maxWidth;
        // The width cap only takes effect while measuring, so a new layout pass is needed.
        requestLayout();
    }

    /**
     * The listener is kept until the load finishes and is then cleared, so it fires once per call.
     * Results are observed on the main thread because they change the paint and flags that onDraw
     * reads.
     */
    public void showBackground(BackgroundLoadedListener listener) {
        bgListener = listener;
        loadingBackground = true;
        DrawableUtils.getBitmapAsync(R.drawable.charcoal_facebook)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableSingleObserver<Bitmap>() {
                    @Override public void onSuccess(Bitmap img) {
                        if (bgListener != null) {
                            bgListener.onBackgroundLoaded(true);
                        }
                        bgListener = null;
                        //noinspection ConstantConditions
                        tooltipBgPatternPaint.setShader(new BitmapShader(img, BitmapShader.TileMode.REPEAT, BitmapShader.TileMode.REPEAT));
                        showBackground = true;
                        loadingBackground = false;
                        // The view is redrawn so the pattern appears now that showBackground is
                        // true.
                        postInvalidate();
                    }

                    @Override public void onError(Throwable e) {
                        if (bgListener != null) {
                            bgListener.onBackgroundLoaded(false);
                        }
                        bgListener = null;
                        // On failure only the base colour is drawn, and the listener receives
                        // false.
                        showBackground = false;
                        loadingBackground = false;
                        Timber.e(e, "Error getting tooltip background bitmap");
                    }
                });
    }

    /**
     * Keeps a copy of the latest bounds pushed from onLayout and reports them as an outline
     * rounded by the tooltip corner radius.
     */
    private static class TooltipBodyShadowProvider extends ViewOutlineProvider {
        Rect rect;

        public TooltipBodyShadowProvider() {
            rect = new Rect();
        }

        @Override
        public void getOutline(View view, Outline outline) {
            outline.setRoundRect(rect, TooltipLayout.CORNER_RADIUS_PIXELS);
        }

        public void updateRect(Rect rect) {
            this.rect.set(rect);
        }
    }

    /**
     * Called with whether the pattern bitmap loaded; the call arrives on the main thread.
     */
    interface BackgroundLoadedListener {
        void onBackgroundLoaded(boolean success);
    }

}
