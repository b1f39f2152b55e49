/*
 * Progress bar that installs a custom loading drawable as its indeterminate drawable at
 * construction, coloured from a styled attribute. Its progressiveStop calls are forwarded to that
 * drawable.
 */
package com.fenbelio.mobile.common.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.fenbelio.mobile.ResourceIds;
import com.fenbelio.mobile.util.UnitUtils;

public class ImgurLoadingProgressBar extends ProgressBar {
    public ImgurLoadingProgressBar(Context context) {
        this(context, null);
    }

    public ImgurLoadingProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImgurLoadingProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int color;
        // With null attributes, as from the one-argument constructor, the colour stays white.
        TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.styleable.ImgurLoadingProgressBar, 0, 0);
        try {
            color = a.getColor(ResourceIds.styleable.ImgurLoadingProgressBar_color, Color.WHITE);
        } finally {
            a.recycle();
        }
        // The stroke width is 2 dp converted by UnitUtils, and the sweep ratio is passed to the
        // drawable unchanged.
        float strokeWidth = UnitUtils.dpToPx(2);
        final float sweepRatio = 0.666f;
        setIndeterminateDrawable(new ImgurLoadingProgressDrawable(color, strokeWidth, sweepRatio));
    }

    public void progressiveStop() {
        checkIndeterminateDrawable().progressiveStop();
    }

    public void progressiveStop(ImgurLoadingProgressDrawable.OnEndListener onEndListener) {
        checkIndeterminateDrawable().progressiveStop(onEndListener);
    }

    /**
     * Throws a RuntimeException when the indeterminate drawable has been removed or replaced by
     * another type, so both progressiveStop overloads fail loudly instead of silently doing
     * nothing.
     */
    private ImgurLoadingProgressDrawable checkIndeterminateDrawable() {
        Drawable indeterminateDrawable = getIndeterminateDrawable();
        if (indeterminateDrawable == null || !(indeterminateDrawable instanceof ImgurLoadingProgressDrawable)) {
            throw new RuntimeException("The drawable is not a ImgurLoadingProgressDrawable");
        }

        return (ImgurLoadingProgressDrawable) indeterminateDrawable;
    }
}
