/*
 * Wraps a feed item so that it gets a rounded outline over its full bounds and a rounded
 * background painted only below its thumbnail child. After inflation and after every layout, the
 * child's size is read in a pre-draw callback to build the clip and draw rects. onDraw paints
 * nothing until those rects exist. setLowerRectColor changes the fill and redraws only if the
 * color actually changes.
 */
package com.fenbelio.mobile.feed.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.util.UnitUtils;
import com.fenbelio.mobile.util.ViewUtils;

/**
 * A FrameLayout wrapper for the feed item view. It draws a rounded background in the area below its
 * thumbnail view and gives itself a rounded outline.
 */
public class SubItemThumbnailFeedView extends FrameLayout {

    View thumbnailView;
    /**
     * Null until the first pre-draw callback runs, so onDraw skips the background until then.
     */
    Rect clipRect;
    RectF drawRect;
    Paint backgroundPaint;
    float threeDipInPixels;

    public SubItemThumbnailFeedView(@NonNull Context context) {
        this(context, null);
    }

    public SubItemThumbnailFeedView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    private void initialize() {
        setWillNotDraw(false);
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(getResources().getColor(2131099927));

        threeDipInPixels = UnitUtils.dpToPx(3f);

        // Children may draw outside this layout's bounds.
        setClipChildren(false);
        setOutlineProvider(new ThumbnailFeedViewShadowProvider());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (clipRect != null) {
            canvas.save();
            canvas.clipRect(clipRect);

            // The rounded rect covers the whole view, but the clip limits the paint to the strip
            // below the thumbnail, so only its bottom corners show rounding.
            canvas.drawRoundRect(drawRect, threeDipInPixels, threeDipInPixels, backgroundPaint);

            canvas.restore();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // If no child has this id, the rects are never built and no background is ever drawn.
        thumbnailView = findViewById(R.id.feed_image_view);
        if (thumbnailView != null) {
            storeClipAndDrawRects();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (thumbnailView != null) {
            // Rebuilt on every layout so the strip follows size changes of the thumbnail or of
            // this view.
            storeClipAndDrawRects();
        }
    }

    public void setLowerRectColor(int color) {
        if (color != backgroundPaint.getColor()) {
            backgroundPaint.setColor(color);
            postInvalidateOnAnimation();
        }
    }

    void storeClipAndDrawRects() {
        // The rects are read in the thumbnail's pre-draw so its size is final. For example, a
        // 300x200 thumbnail in a 300x260 view gives clipRect (0,200,300,260), a 60px strip.
        ViewUtils.runOnPreDraw(thumbnailView, true, new ViewUtils.ViewRunnable() {
            @Override
            public void run(View view) {
                // Only the area below the thumbnail gets the background
                clipRect = new Rect(0, view.getHeight(), view.getWidth(), getHeight());
                drawRect = new RectF(0, 0, getWidth(), getHeight());

                postInvalidateOnAnimation();
            }
        });
    }

    private static class ThumbnailFeedViewShadowProvider extends ViewOutlineProvider {
        float cornerRadius = ResourceConstants.getDefaultCornerRoundingRadius();

        public ThumbnailFeedViewShadowProvider() {}

        @Override
        public void getOutline(View view, Outline outline) {
            // Covers the full bounds with the default corner radius, shaping the view's shadow and
            // outline.
            outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
        }
    }
}
