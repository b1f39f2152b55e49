/*
 * Draws one drawable repeatedly in a grid that fills the view. The constructor reads the resource
 * id, tile size and per-axis tiling flags from attributes. onFinishInflate loads the drawable,
 * onLayout works out how many tiles each axis needs, and onDraw places each tile by its column and
 * row.
 */
package com.fenbelio.mobile.common.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.fenbelio.mobile.R;

/**
 * View for tiling a vector/drawable resource
 */
public class TiledVectorImageView extends View {

    @Nullable
    private Drawable drawable;
    /**
     * Zero means no resource was given, so no drawable is loaded and nothing is drawn.
     */
    @DrawableRes private int drawableRes;

    private int drawableWidth;
    private int drawableHeight;

    private boolean tileX;
    private boolean tileY;

    /**
     * Both counts stay 0 until the first layout, so onDraw draws nothing before then.
     */
    private int numTilesX = 0;
    private int numTilesY = 0;

    public TiledVectorImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TiledVectorImageView, 0, 0);

        try {
            drawableRes = a.getResourceId(0, 0);
            drawableWidth = a.getDimensionPixelOffset(2, 0);
            drawableHeight = a.getDimensionPixelOffset(1, 0);
            tileX = a.getBoolean(3, true);
            tileY = a.getBoolean(4, true);
        } finally {
            a.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Tile (x, y) covers its own cell of drawableWidth by drawableHeight pixels, offset from
        // the top-left corner.
        if (drawable != null) {
            for (int x = 0; x < numTilesX; x++) {
                for (int y = 0; y < numTilesY; y++) {
                    drawable.setBounds(x * drawableWidth, y * drawableHeight,
                        (x * drawableWidth) + drawableWidth + 1, y * drawableHeight + drawableHeight);
                    drawable.draw(canvas);
                }
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The drawable is loaded only here, so it exists only for a view that was inflated.
        if (drawableRes != 0) {
            drawable = ContextCompat.getDrawable(getContext(), drawableRes);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Each count is rounded up so the last tile can overflow the edge rather than leave a gap:
        // a 100px wide view with 30px tiles gets ceil(3.33) = 4 columns. An axis that does not
        // tile, or has no size, gets one tile.
        numTilesX = tileX && drawableWidth > 0 ? (int) Math.ceil((right - left)/(float)drawableWidth) : 1;
        numTilesY = tileY && drawableHeight > 0 ? (int) Math.ceil((bottom - top)/(float)drawableHeight) : 1;
    }
}
