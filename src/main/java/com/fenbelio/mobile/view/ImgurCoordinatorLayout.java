/*
 * Paints a strip of the status bar color across the top of the layout, over its drawn children,
 * when a boolean resource turns the strip on. Every constructor calls init, which binds that flag
 * and the color through ButterKnife and then builds the paint from the bound color. The strip's
 * height comes from StatusBarUtils.
 */
package com.fenbelio.mobile.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;

import butterknife.BindBool;
import butterknife.BindColor;
import butterknife.ButterKnife;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.util.StatusBarUtils;

/**
 * CoordinatorLayout that draws its status bar color over the status bar area when it fits system windows.
 */
public class ImgurCoordinatorLayout extends CoordinatorLayout {
    @BindBool(R.bool.gallery_grid_fits_system_window)
    boolean fitsSystemWindow;

    @BindColor(R.color.status_bar_background)
    int statusBarColor;

    private int statusBarHeightPx;
    private Paint paint;

    public ImgurCoordinatorLayout(Context context) {
        super(context);
        init();
    }

    public ImgurCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ImgurCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        ButterKnife.bind(this);
        paint = new Paint();
        // This must run after ButterKnife.bind, because until then statusBarColor still holds its
        // default of 0.
        paint.setColor(statusBarColor);
        statusBarHeightPx = StatusBarUtils.getStatusBarHeight(getResources());
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing after the children lets the strip cover any child content under the status bar
        // area.
        super.dispatchDraw(canvas);
        if (fitsSystemWindow) {
            // The rectangle spans the full width and is statusBarHeightPx tall, measured from the
            // view's top edge.
            canvas.drawRect(0, 0, getWidth(), statusBarHeightPx, paint);
        }
    }
}
