package com.fenbelio.mobile.view;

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
 * An extension of {@link android.widget.FrameLayout} that can show an expanding ripple animation between a default
 * and a rippled background color.
 */
public class RippleFrameLayout extends FrameLayout {
    private static final int RIPPLE_BACK_STYLE_NONE = 0;
    private static final int RIPPLE_BACK_STYLE_NORMAL = 1;
    private static final int RIPPLE_BACK_STYLE_REVERSE = 2;

    private int mRippleBackStyle;
    private int mRippleColor;
    private int mDefaultColor;
    /**
     * uptimeMillis is monotonic, so changes to the wall clock do not disturb the animation.
     */
    private long mRippleStartTime;
    private int mRippleDuration;

    private int mRippleCenterX;
    private int mRippleCenterY;
    private int mMaxRippleSize;

    private Paint mRipplePaint;
    private Paint mDefaultPaint;

    private Rect clipBounds;

    private boolean mIsRippling;
    private boolean mIsRippled;

    public RippleFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Read XML attribute values
        TypedArray attr = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RippleFrameLayout, 0, 0);
        try {
            // The indices are positions in the RippleFrameLayout styleable array.
            mRippleColor = attr.getColor(2, getResources().getColor(R.color.green_imgur));
            mDefaultColor = attr.getColor(0, getResources().getColor(android.R.color.transparent));
            mRippleBackStyle = attr.getInteger(1, RIPPLE_BACK_STYLE_NORMAL);
            mRippleDuration = attr.getInteger(3, 333);
            mIsRippled = attr.getBoolean(4, false);
        } finally {
            attr.recycle();
        }

        // Set default values
        mIsRippling = false;
        // A value of -1 marks that no center has been set yet. endRippleState() relies on it.
        mRippleCenterX = -1;
        mRippleCenterY = -1;

        // Set background and ripple colors
        setDefaultColor(mDefaultColor);
        setRippleColor(mRippleColor);
    }

    /**
     * Draws the ripple onto the layout.
     *
     * @param canvas     The view's canvas.
     * @param toColor    The color which should be shown once the ripple completes.
     * @param paint      The ripple's paint.
     * @param reverseFit Whether or not to begin the ripple with a radius the size of the layout. Used for reverse
     *                   ripple animation.
     */
    private void drawRippleCircle(Canvas canvas, int toColor, Paint paint, boolean reverseFit) {
        long timePassed = SystemClock.uptimeMillis() - mRippleStartTime;
        // The radius grows linearly with elapsed time. For example, with mMaxRippleSize 500, a
        // duration of 333 and 100 ms passed, the radius is (int)(500 * 0.3003) = 150.
        int animatedRadius = (int) (mMaxRippleSize * ((float) timePassed / (float) mRippleDuration));

        if (!reverseFit) {
            // The forward ripple ends once the circle outgrows the furthest corner. The state
            // flips and the target color becomes the background, so the view keeps that color
            // after drawing stops.
            if (animatedRadius > mMaxRippleSize) {
                mIsRippling = false;
                mIsRippled = !mIsRippled;
                setBackgroundColor(toColor);
            }
        } else {
            // The reverse ripple shrinks from full size to zero. The background was already set to
            // the default color in endRippleState, so only the state flips here.
            animatedRadius = mMaxRippleSize - animatedRadius;
            if (animatedRadius <= 0) {
                mIsRippling = false;
                mIsRippled = !mIsRippled;
            }
        }

        canvas.drawCircle(mRippleCenterX, mRippleCenterY, animatedRadius, paint);

        // This keeps onDraw running every frame. The redraw after the animation finishes draws
        // nothing because mIsRippling is then false.
        invalidate();
    }

    /**
     * Finds the distance from the touch coordinates to the furthest corner.
     *
     * @param x View's x coordinate of the triggered touch event.
     * @param y View's y coordinate of the triggered touch event.
     *
     * @return Longest distance from these coordinates to a corner.
     */
    private int getDistanceToFurthestCorner(int x, int y) {
        int[] distanceToCorners = new int[4];
        distanceToCorners[0] = (int) Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
        distanceToCorners[1] = (int) Math.sqrt(Math.pow(x - this.getWidth(), 2) + Math.pow(y, 2));
        distanceToCorners[2] = (int) Math.sqrt(Math.pow(x, 2) + Math.pow(y - this.getHeight(), 2));
        distanceToCorners[3] = (int) Math.sqrt(Math.pow(x - this.getWidth(), 2)
                + Math.pow(y - this.getHeight(), 2));

        // After an ascending sort, index 3 holds the largest distance. For example, a 100x200 view
        // touched at (0,0) gives 0, 100, 200 and 223, so the result is 223.
        Arrays.sort(distanceToCorners);

        return distanceToCorners[3];
    }

    /**
     * Reverse the state of the RippleFrameLayout with the set x and y coordinates of the center point.
     */
    public void endRippleState(int x, int y) {
        // Store X and Y center values
        mRippleCenterX = x;
        mRippleCenterY = y;

        // Confirm that the view should ripple or reverse ripple.
        if (!mIsRippled && !mIsRippling) {
            // There is nothing to reverse unless the view is rippled or rippling. A forward ripple
            // still running is jumped to its finished rippled state first.
            return;
        } else if (!mIsRippled) {
            mIsRippled = true;
            setBackgroundColor(mRippleColor);
        }

        switch (mRippleBackStyle) {
            // No back animation is used here, so the view snaps straight to the default state.
            case RIPPLE_BACK_STYLE_NONE:
                mIsRippling = false;
                mIsRippled = false;
                setBackgroundColor(mDefaultColor);
                return;
            case RIPPLE_BACK_STYLE_REVERSE:
                // The shrinking ripple-colored circle covers the new default background. With the
                // normal style, the ripple background stays and a default-colored circle grows
                // over it instead.
                setBackgroundColor(mDefaultColor);
                break;
        }

        mMaxRippleSize = getDistanceToFurthestCorner(mRippleCenterX, mRippleCenterY);

        // Store ripple data and trigger redraw.
        mIsRippling = true;
        mRippleStartTime = SystemClock.uptimeMillis();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // This keeps the ripple circle inside the view's own bounds.
        canvas.clipRect(clipBounds);

        // Draw the ripple while an animation is running
        if (mIsRippling) {
            if (!mIsRippled) {
                drawRippleCircle(canvas, mRippleColor, mRipplePaint, false);
                return;
            }

            switch (mRippleBackStyle) {
                case RIPPLE_BACK_STYLE_NORMAL:
                    drawRippleCircle(canvas, mDefaultColor, mDefaultPaint, false);

                    break;
                default:
                    drawRippleCircle(canvas, mRippleColor, mRipplePaint, true);

                    break;
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // The clip is rebuilt on every layout so it follows size changes.
        clipBounds = new Rect(0, 0, getWidth(), getHeight());
    }

    /**
     * Set the background color for when the view is in its default state.
     *
     * @param color New default color.
     */
    public void setDefaultColor(int color) {
        mDefaultColor = color;

        // The visible background changes only in the matching state. The paint is always rebuilt
        // so the next animation uses the new color.
        if (!mIsRippled) {
            setBackgroundColor(mDefaultColor);
        }

        mDefaultPaint = new Paint();
        mDefaultPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mDefaultPaint.setColor(mDefaultColor);
    }

    /**
     * Set the animation duration in milliseconds.
     *
     * @param duration animation duration in milliseconds.
     */
    public void setRippleAnimationDuration(int duration) {
        mRippleDuration = duration;
    }

    /**
     * Set the ripple color, used as the background in the rippled state.
     *
     * @param color New ripple color.
     */
    public void setRippleColor(int color) {
        mRippleColor = color;

        if (mIsRippled) {
            setBackgroundColor(mRippleColor);
        }

        mRipplePaint = new Paint();
        mRipplePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mRipplePaint.setColor(mRippleColor);
    }

    /**
     * Change the layout's theme state with no animation.
     *
     * @param toRipple whether the new state should be in rippled mode, or non-rippled.
     */
    public void setRippleStateImmediate(boolean toRipple) {
        mIsRippled = toRipple;
        mIsRippling = false;

        // Clearing mIsRippling makes the next onDraw draw no circle.
        setBackgroundColor(mIsRippled ? mRippleColor : mDefaultColor);
    }

    /**
     * Triggers the ripple animation with the set x and y coordinates of the center point. If a reverse animation is
     * running, it is dropped and the ripple restarts from the default state.
     */
    public void startRippleState(int x, int y) {
        // Store X and Y center values
        mRippleCenterX = x;
        mRippleCenterY = y;

        // A rippled, idle view is already in the target state. Rippled while rippling means a back
        // animation is running, which is dropped.
        if (mIsRippled) {
            if (!mIsRippling) {
                return;
            } else {
                mIsRippled = false;
                setBackgroundColor(mDefaultColor);
            }
        } else if (mIsRippling) {
            // A forward ripple is already running, so it is not restarted.
            return;
        }

        mMaxRippleSize = getDistanceToFurthestCorner(mRippleCenterX, mRippleCenterY);

        // Store ripple data and trigger redraw.
        mIsRippling = true;
        mRippleStartTime = SystemClock.uptimeMillis();
        invalidate();
    }

    /**
     * Reverse the state of the RippleFrameLayout using the last center point, or the view's center if none was set.
     */
    public void endRippleState() {
        // Without a stored center, the ripple starts from the middle of the view.
        if (mRippleCenterX == -1 || mRippleCenterY == -1) {
            mRippleCenterX = getWidth() / 2;
            mRippleCenterY = getHeight() / 2;
        }

        endRippleState(mRippleCenterX, mRippleCenterY);
    }
}
