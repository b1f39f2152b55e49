/*
 * Paints a vertical gradient on a view nine device-heights tall and slides it page by page.
 * onMeasure fixes that height, onLayout builds the gradient paint and the full-size rectangle that
 * onDraw fills, and setPage moves the whole view upward with an animated translation. The current
 * page is kept in curPage, which starts at 0.
 */
package com.fenbelio.mobile.loginreg.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.util.WindowUtils;

public class GradientPagerView extends View {

    private static final int MAX_PAGES_INT = 9;
    /**
     * Height of one page in pixels, read once when the view is created; it sets both the measured
     * height and the scroll step.
     */
    private int pagePixels = WindowUtils.getMaxDeviceHeightPx();
    /**
     * No positions are given to the gradient, so these 17 colors are spaced evenly over the full
     * height, each neighbouring pair spanning one sixteenth of it.
     */
    private final int[] colors = {
            Color.rgb(12,  12,  77),
            Color.rgb(20,  92,  97),
            Color.rgb(4,  168,  108),
            Color.rgb(1,  175,  175),
            Color.rgb(8,  168,  220),
            Color.rgb(50, 100,  221),
            Color.rgb(59,  87,  222),
            Color.rgb(57,  43,  156),
            Color.rgb(16,  20,  79),
            Color.rgb(255, 0,   122),
            Color.rgb(0,  164,  255),
            Color.rgb(252, 170, 60),
            Color.rgb(220, 22,  173),
            Color.rgb(238, 113, 131),
            Color.rgb(53,  61,  255),
            Color.rgb(16,  20,  79),
            Color.rgb(12,  12,  77),
    };
    private Paint paint;
    private RectF rect;
    private int curPage;


    public GradientPagerView(Context context) {
        super(context);
    }

    public GradientPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GradientPagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getPage() {
        return curPage;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(rect, paint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The gradient depends on the height, so it is rebuilt on the first layout and whenever
        // the bounds change; otherwise the existing paint is kept.
        if (!changed && paint != null) {
            return;
        }

        rect = new RectF(0, 0, getWidth(), getHeight());
        LinearGradient g = new LinearGradient(0, 0, 0, getHeight(), colors, null, Shader.TileMode.CLAMP);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(g);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(pagePixels * MAX_PAGES_INT, MeasureSpec.EXACTLY));
    }

    public void setPage(int pageIdx) {
        if (pageIdx != curPage) {
            // The offset is absolute, not relative: with pagePixels 2000, page 3 animates to
            // translationY -6000 from wherever the view is now.
            animate().translationY(-pageIdx * pagePixels).setDuration(ResourceConstants.getAnimDurationMedium()).setInterpolator(new FastOutSlowInInterpolator());
            curPage = pageIdx;
        }
    }
}
