/*
 * Paints one drawable as a grid of fixed-size tiles that fills the view. The constructor reads the
 * resource, tile size and per-axis tiling flags from attributes, and onFinishInflate loads the
 * drawable. onLayout counts the tiles and onDraw draws each one in its grid cell.
 */
package com.fenbelio.mobile.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.fenbelio.mobile.R;

/**
 * An imageView that draws a vector drawable that repeats based by changing the width or height of the view.
 */
public class TiledVectorImageView extends View {
    private Drawable drawable;
    private int numTilesX = 0;
    private int numTilesY = 0;
    private boolean tileX;
    private boolean tileY;
    private int drawableWidth;
    private int drawableHeight;
    private int drawableRes;

    public TiledVectorImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TiledVectorImageView, 0, 0);
        try {
            // Attributes are read by index within the styleable; tile sizes default to 0 and
            // tiling on both axes defaults to true.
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
        if (drawable != null) {
            for (int i = 0; i < numTilesX; i++) {
                for (int j = 0; j < numTilesY; j++) {
                    int startPosX = i * drawableWidth;
                    int startPosY = j * drawableHeight;
                    // Each tile's right bound reaches one pixel into the next tile, so neighbours
                    // overlap by a column.
                    drawable.setBounds(startPosX, startPosY, startPosX + drawableWidth + 1, startPosY + drawableHeight);
                    drawable.draw(canvas);
                }
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The drawable is loaded only on inflation, so a view built in code has none and draws
        // nothing.
        if (drawableRes != 0) {
            drawable = getResources().getDrawable(drawableRes);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Counts round up, so the last tile can run past the edge; a width of 250 with 100 px
        // tiles gives 3. An axis with tiling off gets one tile.
        numTilesX = tileX ? (int) Math.ceil(((float) (right - left)) / drawableWidth) : 1;
        numTilesY = tileY ? (int) Math.ceil(((float) (bottom - top)) / drawableHeight) : 1;
    }
}
