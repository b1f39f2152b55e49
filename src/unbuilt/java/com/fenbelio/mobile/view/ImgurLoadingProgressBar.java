package com.fenbelio.mobile.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.util.UnitUtils;

/**
 *
 * Loading progress bar that draws its indeterminate state with
 * an {@link ImgurLoadingProgressDrawable}
 *
 */
public class ImgurLoadingProgressBar extends ProgressBar  {

    /**
     * Both shorter constructors delegate here, so every instance ends up with an
     * ImgurLoadingProgressDrawable as its indeterminate drawable.
     */
    public ImgurLoadingProgressBar(Context context) {
        this(context, null);
    }

    public ImgurLoadingProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImgurLoadingProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ImgurLoadingProgressBar, 0, 0);

        // Stays white if the attribute is absent.
        int progressBarColor = Color.WHITE;

        try {
            progressBarColor = a.getColor(0, Color.WHITE);
        } finally {
            a.recycle();
        }

        // 2dp line width, converted to pixels once for the drawable.
        final float strokeWidth = UnitUtils.dpToPx(2.0f);

        setIndeterminateDrawable(new ImgurLoadingProgressDrawable(progressBarColor, strokeWidth, 0.666f));
    }

    /**
     * Asks the {@link ImgurLoadingProgressDrawable} to stop the
     * indeterminate animation as soon as it can
     */
    public void progressiveStop() {
        // Throws if the indeterminate drawable was replaced with another type.
        ImgurLoadingProgressDrawable indeterminate = checkIndeterminateDrawable();
        indeterminate.progressiveStop();
    }

    /**
     * Asks the {@link ImgurLoadingProgressDrawable} to stop the
     * indeterminate animation as soon as it can
     *
     * @param listener the listener to call when the animation stops
     */
    public void progressiveStop(ImgurLoadingProgressDrawable.OnEndListener listener) {
        ImgurLoadingProgressDrawable indeterminate = checkIndeterminateDrawable();
        indeterminate.progressiveStop(listener);
    }

    /**
     * Gets the indeterminate drawable and checks if it is of type
     * {@link ImgurLoadingProgressDrawable}
     * @return the indeterminate drawable as an {@link ImgurLoadingProgressDrawable}
     */
    private ImgurLoadingProgressDrawable checkIndeterminateDrawable() {
        Drawable indeterminate = getIndeterminateDrawable();

        // Guards against a later setIndeterminateDrawable call with a different drawable type. The
        // stop methods fail loudly with a RuntimeException rather than doing nothing.
        if (indeterminate != null && indeterminate instanceof ImgurLoadingProgressDrawable) {
            return (ImgurLoadingProgressDrawable) indeterminate;
        }

        throw new RuntimeException("The drawable is not a ImgurLoadingProgressDrawable");
    }
}
