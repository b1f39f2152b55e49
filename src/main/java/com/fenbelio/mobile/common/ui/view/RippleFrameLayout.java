/*
 * Animates a layout between a default background color and a ripple color by drawing a circle that
 * grows or shrinks from a chosen point. startRippleState and endRippleState store the center,
 * compute the radius that reaches the furthest corner, record the start time and invalidate.
 * onDraw then calls drawRippleCircle on each frame, which derives the radius from elapsed time and
 * keeps invalidating until the circle finishes. When it finishes, mIsRippled flips and the
 * background takes the color the circle painted. setRippleStateImmediate switches state without
 * animating.
 */
package com.fenbelio.mobile.common.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.fenbelio.mobile.R;

import java.util.Arrays;

/**
 * A FrameLayout that can show and hide a ripple effect to transition in/out of a 'rippled' state.
 */
public class RippleFrameLayout extends FrameLayout {

    // how the ripple animates back to the default state
    private static final int RIPPLE_BACK_STYLE_NORMAL = 1; // ripple out the default color
    private static final int RIPPLE_BACK_STYLE_NONE = 0; // remove the ripple, idling on default state
    private static final int RIPPLE_BACK_STYLE_REVERSE = 2; // shrink the ripple back over the default color

    /**
     * While mIsRippling is true, mIsRippled still holds the state being left; drawRippleCircle
     * flips it when the circle completes.
     */
    private boolean mIsRippling;
    private boolean mIsRippled;
    /**
     * A value of -1 marks that no center is stored, so the no-argument endRippleState uses the
     * middle of the view.
     */
    private int mRippleCenterX;
    private int mRippleCenterY;
    private long mRippleStartTime;
    private Paint mRipplePaint;
    private Paint mDefaultPaint;
    /**
     * Radius at which the circle covers every corner, recomputed from the center each time an
     * animation starts.
     */
    private int mMaxRippleSize;

    private Rect clipBounds;
    private int mRippleColor;
    private int mDefaultColor;

    /**
     * Milliseconds for the radius to go from zero to mMaxRippleSize; it is read on every frame, so
     * a change affects a running animation.
     */
    private int mRippleDuration;
    private int mRippleBackStyle;

    public void endRippleState(int x, int y) {
        this.mRippleCenterX = x;
        this.mRippleCenterY = y;

        // A grow toward the ripple state that is still running is cut short: the state becomes
        // rippled and the ripple color shows at once, so the return starts from a full ripple. If
        // the view is neither rippled nor rippling, there is nothing to end.
        if (!mIsRippled) {
            if (!mIsRippling) {
                return;
            }

            // set the new state
            mIsRippled = !mIsRippled;
            setBackgroundColor(mRippleColor);
        }

        if (mRippleBackStyle == RIPPLE_BACK_STYLE_NONE) {
            // reset the states
            mIsRippling = false;
            mIsRippled = false;
            // default bg color
            setBackgroundColor(mDefaultColor);
        } else {
            // In reverse style the default color goes underneath at once and a ripple-colored
            // circle shrinks over it; in normal style the ripple color stays and a default-colored
            // circle grows over it.
            if (mRippleBackStyle == RIPPLE_BACK_STYLE_REVERSE) {
                setBackgroundColor(mDefaultColor);
            }

            mMaxRippleSize = getDistanceToFurthestCorner(mRippleCenterX, mRippleCenterY);
            mIsRippling = true;
            mRippleStartTime = SystemClock.uptimeMillis();
            invalidate();
        }
    }

    public void endRippleState() {
        // The view's middle is used only when no center is stored; otherwise the last point given
        // to either method is reused.
        if (mRippleCenterX == -1 || mRippleCenterY == -1) {
            mRippleCenterX = getWidth() / 2;
            mRippleCenterY = getHeight() / 2;
        }

        endRippleState(mRippleCenterX, mRippleCenterY);
    }

    public RippleFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // set up styled attributes
        final TypedArray arr = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RippleFrameLayout, 0, 0);

        boolean isRippled;

        try {
            // Attributes are read by position; the back style defaults to normal, the duration to
            // 333 ms and the initial state to not rippled.
            mRippleColor = arr.getColor(2, context.getResources().getColor(2131099974));
            mDefaultColor = arr.getColor(0, context.getResources().getColor(android.R.color.transparent));
            mRippleBackStyle = arr.getInteger(1, RIPPLE_BACK_STYLE_NORMAL);
            mRippleDuration = arr.getInteger(3, 333);
            isRippled = arr.getBoolean(4, false);
        } finally {
            arr.recycle();
        }

        mIsRippled = isRippled;
        mIsRippling = false;
        mRippleCenterX = -1;  // unset ripple center override by default
        mRippleCenterY = -1;

        // Both setters build their paint and set the background for the initial state, so they
        // must run after mIsRippled is assigned.
        setDefaultColor(mDefaultColor);
        setRippleColor(mRippleColor);
    }

    private void drawRippleCircle(Canvas c, int color, Paint paint, boolean isReversed) {
        int rippleRadius;
        long timePassed = SystemClock.uptimeMillis() - mRippleStartTime;
        // For example, with a duration of 333, 111 ms elapsed and a max of 600, the fraction is
        // about 0.333 and the radius is 200.
        rippleRadius = (int) ((timePassed / (float) mRippleDuration) * mMaxRippleSize);

        if (!isReversed) {
            // Past the max, the circle covers the view, so the background takes its color and the
            // state flips.
            if (rippleRadius > mMaxRippleSize) {
                mIsRippling = false;
                mIsRippled = !mIsRippled;
                setBackgroundColor(color);
            }
        } else {
            // reverse the radius, figuring out ripple radius
            rippleRadius = mMaxRippleSize - rippleRadius;
            if (rippleRadius <= 0) {
                mIsRippling = false;
                mIsRippled = !mIsRippled;
            }
        }

        c.drawCircle(mRippleCenterX, mRippleCenterY, rippleRadius, paint);
        // Asks for the next frame; once mIsRippling is cleared, that frame draws nothing and the
        // loop stops.
        invalidate();
    }

    /**
     * Returns the largest corner distance, truncated to int; for a 100 by 200 view and origin (25,
     * 50) the distances are 55, 90, 152 and 167, giving 167.
     */
    private int getDistanceToFurthestCorner(int originX, int originY) {
        // Distances to the four corners
        int distances[] = new int[4];

        // Upper left
        double x = originX;
        double y = originY;
        distances[0] = (int) Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));

        // Upper right
        x = getWidth() - originX;
        distances[1] = (int) Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));

        // Lower left
        x = originX;
        y = getHeight() - originY;
        distances[2] = (int) Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));

        // Lower right
        x = getWidth() - originX;
        distances[3] = (int) Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));

        Arrays.sort(distances);
        // Return longest distance
        return distances[distances.length - 1];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Clipping keeps circles larger than the view inside its bounds.
        canvas.clipRect(clipBounds);

        if (mIsRippling) {
            if (!mIsRippled) {
                drawRippleCircle(canvas, mRippleColor, mRipplePaint, false);
            } else {
                if (mRippleBackStyle == RIPPLE_BACK_STYLE_NORMAL) {
                    drawRippleCircle(canvas, mDefaultColor, mDefaultPaint, false);
                } else {
                    drawRippleCircle(canvas, mRippleColor, mRipplePaint, true);
                }
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        clipBounds = new Rect(0, 0, getWidth(), getHeight());
    }

    public void setDefaultColor(int defaultColor) {
        mDefaultColor = defaultColor;

        // update bg color
        if (!mIsRippled) {
            // Only the settled state's color becomes the background; the other color reaches the
            // screen only through its paint.
            setBackgroundColor(mDefaultColor);
        }

        // A new anti-aliased paint is made on each call, so the next frame draws with the new
        // color.
        mDefaultPaint = new Paint();
        mDefaultPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mDefaultPaint.setColor(mDefaultColor);
    }

    public void setRippleAnimationDuration(int duration) {
        mRippleDuration = duration;
    }

    public void setRippleColor(int rippleColor) {
        mRippleColor = rippleColor;

        // update bg color
        if (mIsRippled) {
            setBackgroundColor(mRippleColor);
        }

        mRipplePaint = new Paint();
        mRipplePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mRipplePaint.setColor(mRippleColor);
    }

    public void setRippleStateImmediate(boolean isRippled) {
        // Clearing mIsRippling stops any running circle on the next frame.
        mIsRippled = isRippled;
        mIsRippling = false;

        setBackgroundColor(isRippled ? mRippleColor : mDefaultColor);
    }

    public void startRippleState(int x, int y) {
        // The center is stored before the checks, so even an ignored call moves the point used by
        // a running circle.
        mRippleCenterX = x;
        mRippleCenterY = y;

        // A rippled, idle view is left alone; a running return is abandoned and the grow restarts
        // over the default color. A grow already in progress keeps running.
        if (mIsRippled) {
            if (!mIsRippling) {
                return;
            }

            // swap the states
            mIsRippled = false;
            setBackgroundColor(mDefaultColor);
        } else if (mIsRippling) {
            return;
        }

        mMaxRippleSize = getDistanceToFurthestCorner(mRippleCenterX, mRippleCenterY);
        mIsRippling = true;
        mRippleStartTime = SystemClock.uptimeMillis();
        invalidate();
    }
}
