/*
 * Shows a LinearLayout through a colored circle that grows from a point, and hides it by shrinking
 * that circle back, fading the children in or out around it. Callers give the ripple point in
 * window coordinates: setRipplePoint converts it to local coordinates at once if the view is laid
 * out, or stores it for onLayout to convert. startReveal and startUnripple record a start and end
 * time and set a flag. onDraw then derives progress from the clock on each frame, redraws until
 * the end time, and settles the flags, background and visibility. Children are drawn only while
 * isRevealed is set, and a weakly held listener is told of reveals and conceals.
 */
package com.fenbelio.mobile.view;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Parcelable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.LinearLayout;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.util.UnitUtils;

import icepick.Icepick;
import icepick.State;

import java.lang.ref.WeakReference;
import java.util.Arrays;

public class RippleRevealLinearLayout extends LinearLayout {

    // ms
    private static final int RIPPLE_DURATION = ResourceConstants.getAnimDurationShort();
    /**
     * Distance from the ripple point to the furthest corner, so a full-size circle covers the
     * whole view; recomputed whenever the point moves.
     */
    private int circleMaxRadius;
    /**
     * Holds window coordinates while hasRawCircleCoords is set, and local coordinates once
     * converted.
     */
    private Point circleCoords;
    private Paint ripplePaint;
    private Integer rippleStartColor;
    private Integer rippleEndColor;
    private ArgbEvaluator colorEvaluator;

    @State
    boolean isRevealing;
    @State
    boolean isConcealing;
    @State
    boolean isRevealed;
    /**
     * Cleared on detach and when a conceal ends, so the next setRipplePoint defers conversion
     * until a fresh layout gives a valid window location.
     */
    private boolean isLaidOut;
    private boolean hasRawCircleCoords;
    /**
     * Set when the no-argument reveal runs before layout, so onLayout centers the point once the
     * size is known.
     */
    private boolean isRipplePointCentered;
    @State
    long rippleStartTime;
    @State
    long rippleEndTime;
    /**
     * Held weakly, so the caller must keep its own reference or callbacks stop once the listener
     * is collected.
     */
    WeakReference<OnRevealedOrConcealedListener> listenerRef;

    public interface OnRevealedOrConcealedListener {
        void onReveal(RippleRevealLinearLayout layout);
        void onConceal(RippleRevealLinearLayout layout);
    }

    /**
     * Starts GONE with no background; setWillNotDraw(false) is required because a LinearLayout
     * otherwise skips onDraw, where the circle is painted. Being clickable lets it consume the
     * taps that reach it.
     */
    public RippleRevealLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setClickable(true);
        setSoundEffectsEnabled(false);
        setVisibility(View.GONE);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RippleRevealLinearLayout, 0, 0);
        try {
            // Styleable index 1 is the start color and index 0 the end color, each with a resource
            // color as fallback.
            rippleStartColor = ta.getColor(1,
                    context.getResources().getColor(R.color.green_imgur));
            rippleEndColor = ta.getColor(0,
                    context.getResources().getColor(R.color.login_bg_white));
        } finally {
            ta.recycle();
        }
        ripplePaint = new Paint();
        ripplePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        circleCoords = new Point(0, 0);
        colorEvaluator = new ArgbEvaluator();
    }

    /**
     * Squares the progress so the color change starts slowly and speeds up, capped at 1: 0.5 gives
     * 0.25 and 0.9 gives 0.81.
     */
    private static float interpolatePercentageWithAcceleration(float percentage) {
        float p2 = percentage * percentage;
        return p2 > 1.0f ? 1.0f : p2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Progress comes from the clock rather than from an animator, so each frame recomputes it
        // from the stored times. At the halfway point of a reveal the radius is half of
        // circleMaxRadius and the color is a quarter of the way from the start color to the end
        // color.
        if (isRevealing || isConcealing) {
            long currentTime = SystemClock.uptimeMillis();
            final float percentageComplete = ((float)(SystemClock.uptimeMillis() - rippleStartTime) / (float)(rippleEndTime - rippleStartTime));
            float interpolatedValue = percentageComplete;
            if (isRevealing) {
                if (currentTime >= rippleEndTime) {
                    isRevealing = false;
                    isRevealed = true;
                    // The frame that reaches the end time still draws the circle below; the solid
                    // end color then replaces it as the background for later frames.
                    setBackgroundColor(rippleEndColor);
                }

            } else if (isConcealing) {
                if (currentTime >= rippleEndTime) {
                    isConcealing = false;
                    isRevealed = false;
                    setVisibility(View.GONE);
                    isLaidOut = false;
                    if (hasOnRevealedOrConcealedListener()) {
                        listenerRef.get().onConceal(this);
                    }
                }
                // A conceal runs the same progress backwards, so the circle shrinks from full size
                // and its color returns toward the start color.
                interpolatedValue = 1.0f - interpolatedValue;
            }
            float radius = circleMaxRadius * interpolatedValue;
            // accelerate into fully opaque interpolation
            interpolatedValue = interpolatePercentageWithAcceleration(interpolatedValue);
            int rippleColor = (int) colorEvaluator.evaluate(interpolatedValue, rippleStartColor, rippleEndColor);
            ripplePaint.setColor(rippleColor);
            canvas.drawCircle(circleCoords.x, circleCoords.y, radius, ripplePaint);
            // Keeps frames coming until the end time clears both flags; after that, this branch no
            // longer requests redraws.
            invalidate();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        isLaidOut = true;
        // Converts a point saved before layout exactly once, now that the window location and size
        // are known.
        if (hasRawCircleCoords) {
            hasRawCircleCoords = false;
            convertRawCoordsToLocalCoords();
            // startReveal() computed its center before the size was known, so the point is
            // replaced by the real center of the laid-out view.
            if (isRipplePointCentered) {
                isRipplePointCentered = false;
                circleCoords.set(getWidth() / 2, getHeight() / 2);
                circleMaxRadius = getDistanceToFurthestCorner(circleCoords.x, circleCoords.y);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isLaidOut = false;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children stay hidden for the whole growing ripple and appear only when isRevealed
        // becomes true. During a conceal they are still drawn until the circle finishes shrinking.
        if (isRevealed) {
            super.dispatchDraw(canvas);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        return Icepick.saveInstanceState(this, super.onSaveInstanceState());
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Icepick restores the @State fields and returns the parent state, which is what the
        // superclass must receive.
        super.onRestoreInstanceState(Icepick.restoreInstanceState(this, state));
        if (isRevealed) {
            // A restored revealed layout is shown at once, without animation, and any registered
            // listener gets onReveal again.
            revealInstantly(0, 0);
            // Cleared so the next layout does not shift the placeholder (0, 0) point by the view's
            // window location.
            hasRawCircleCoords = false;
        }
    }

    public void clearOnRevealedOrConcealedListener() {
        listenerRef = null;
    }

    /**
     * Coordinates are in window space, like those passed to setRipplePoint.
     */
    public void revealInstantly(int circleCenterX, int circleCenterY) {
        setBackgroundColor(rippleEndColor);
        setVisibility(View.VISIBLE);
        isRevealed = true;
        isRevealing = false;
        isConcealing = false;
        setRipplePoint(circleCenterX, circleCenterY);
        if (hasOnRevealedOrConcealedListener()) {
            listenerRef.get().onReveal(this);
        }
    }

    /**
     * Clearing the centered flag here means a caller's explicit point always overrides a pending
     * center from startReveal().
     */
    public void setRipplePoint(int circleCenterX, int circleCenterY) {
        isRipplePointCentered = false;
        circleCoords.set(circleCenterX, circleCenterY);
        if (isLaidOut) {
            convertRawCoordsToLocalCoords();
        } else {
            hasRawCircleCoords = true;
        }
    }

    /**
     * The center is in window coordinates. Before layout, the width, height and location may still
     * be zero, so the flag set after the call lets onLayout recenter. It is set after the call
     * because setRipplePoint clears it.
     */
    public void startReveal() {
        int[] windowOffset = new int[2];
        getLocationInWindow(windowOffset);
        startReveal(windowOffset[0] + getWidth() / 2, windowOffset[1] + getHeight() / 2);
        isRipplePointCentered = hasRawCircleCoords;
    }

    public void startReveal(int circleCenterX, int circleCenterY) {
        setRipplePoint(circleCenterX, circleCenterY);

        // Revealing an already revealed layout only repeats the onReveal callback; no animation
        // runs.
        if (isRevealed) {
            if (hasOnRevealedOrConcealedListener()) {
                listenerRef.get().onReveal(this);
            }
        } else {
            // onReveal is not sent from here; it comes from the end action of the last visible
            // child's fade-in.
            rippleStartTime = SystemClock.uptimeMillis();
            rippleEndTime = rippleStartTime + RIPPLE_DURATION;
            isRevealing = true;
            setVisibility(View.VISIBLE);
            setBackgroundColor(Color.TRANSPARENT);
            revealChildren();
            invalidate();
        }
    }

    /**
     * The listener is registered before the reveal starts, so that the callbacks issued during the
     * call can reach it.
     */
    public void startReveal(OnRevealedOrConcealedListener listener) {
        setOnRevealedOrConcealedListener(listener);
        startReveal();
    }

    public void startReveal(int circleCenterX, int circleCenterY, OnRevealedOrConcealedListener listener) {
        setOnRevealedOrConcealedListener(listener);
        startReveal(circleCenterX, circleCenterY);
    }

    public void startConceal() {
        // A layout that is neither revealed nor revealing reports onConceal at once, so callers
        // always get an answer. Otherwise the children fade out first and the circle shrinks
        // afterward.
        if (isRevealed || isRevealing) {
            concealChildren();
        } else if (hasOnRevealedOrConcealedListener()) {
            listenerRef.get().onConceal(this);
        }
    }

    public void startUnripple() {
        this.rippleStartTime = SystemClock.uptimeMillis();
        this.rippleEndTime = rippleStartTime + RIPPLE_DURATION;
        isConcealing = true;
        isRevealing = false;
        // A point of exactly (0, 0) is treated as unset and replaced by the view center.
        if (circleCoords.x == 0 && circleCoords.y == 0) {
            circleCoords.set(getWidth() / 2, getHeight() / 2);
        }
        // The solid revealed background is removed so the shrinking circle is what shows.
        setBackgroundColor(Color.TRANSPARENT);
        invalidate();
    }

    public boolean isRevealed() {
        return isRevealed;
    }

    public boolean isConcealing() {
        return isConcealing;
    }

    private void revealChildren() {
        int visibleCount = 0;
        ViewPropertyAnimator lastAnimator = null;
        for (int x = 0; x < getChildCount(); x++) {
            final View child = getChildAt(x);
            if (child.getVisibility() == View.VISIBLE) {
                final int finalVisibleCount = visibleCount;
                // Visible children start one after another, 25 ms apart, after the ripple ends:
                // the third visible child starts at RIPPLE_DURATION + 50.
                int revealDelay = (finalVisibleCount * 25);
                visibleCount++;
                child.setAlpha(0.0f);
                // Each child starts transparent and 6 dp lower, then rises into place while fading
                // in.
                child.setTranslationY(UnitUtils.dpToPx(6.0f));
                lastAnimator = child.animate()
                        .alpha(1.0f)
                        .translationY(0.0f)
                        .setStartDelay(RIPPLE_DURATION + revealDelay)
                        .setDuration(ResourceConstants.getAnimDurationMediumShort());
            }
        }

        // Only the last visible child's animator carries the callback, so onReveal fires after the
        // final fade-in. With no visible children, no onReveal is sent from here.
        if (lastAnimator != null && hasOnRevealedOrConcealedListener()) {
            lastAnimator.withEndAction(new OnRevealRunnable(this, this.listenerRef.get()));
        }
    }

    /**
     * Holds both the listener and the layout weakly, so a pending animation end action does not
     * keep either alive; if either is gone, run does nothing.
     */
    private static class OnRevealRunnable implements Runnable {

        WeakReference<OnRevealedOrConcealedListener> listenerRef;
        WeakReference<RippleRevealLinearLayout> layoutRef;

        public OnRevealRunnable(RippleRevealLinearLayout layout, OnRevealedOrConcealedListener listener) {
            // A null listener leaves listenerRef null, which makes hasRefs false.
            if (listener != null) {
                this.listenerRef = new WeakReference<>(listener);
            }
            this.layoutRef = new WeakReference<>(layout);
        }

        private boolean hasRefs() {
            return (listenerRef != null && listenerRef.get() != null) && (layoutRef != null && layoutRef.get() != null);
        }

        @Override
        public void run() {
            if (hasRefs()) listenerRef.get().onReveal(layoutRef.get());
        }
    }

    private boolean hasOnRevealedOrConcealedListener() {
        return listenerRef != null && listenerRef.get() != null;
    }

    private void concealChildren() {
        ViewPropertyAnimator lastAnimator = null;
        for (int x = 0; x < getChildCount(); x++) {
            View child = getChildAt(x);
            if (child.getVisibility() == View.VISIBLE) {
                // A reveal still running is cancelled, so its end action does not report onReveal
                // after this conceal.
                child.animate().cancel();
                // animate() returns the same animator for a view, so the start delay left over
                // from a reveal is reset to zero here.
                lastAnimator = child.animate()
                        .setStartDelay(0)
                        .alpha(0.0f)
                        .setDuration(ResourceConstants.getAnimDurationShort());
            }
        }
        // The circle starts shrinking only after the last fade-out ends, or at once when no child
        // is visible.
        if (lastAnimator != null) {
            StartUnrippleRunnable unrippleRunnable = new StartUnrippleRunnable(this);
            lastAnimator.withEndAction(unrippleRunnable);
        } else {
            startUnripple();
        }
    }

    private static class StartUnrippleRunnable implements Runnable {

        WeakReference<RippleRevealLinearLayout> layoutRef;

        public StartUnrippleRunnable(RippleRevealLinearLayout layout) {
            layoutRef = new WeakReference<>(layout);
        }

        @Override
        public void run() {
            if (layoutRef != null && layoutRef.get() != null) layoutRef.get().startUnripple();
        }
    }

    /**
     * Subtracts the view's location in the window: a raw point (300, 500) on a view placed at
     * (100, 400) becomes (200, 100).
     */
    private void convertRawCoordsToLocalCoords() {
        int[] leftTopOffset = new int[2];
        getLocationInWindow(leftTopOffset);
        circleCoords.offset(-leftTopOffset[0], -leftTopOffset[1]);
        circleMaxRadius = getDistanceToFurthestCorner(circleCoords.x, circleCoords.y);
    }

    /**
     * Truncated Euclidean distance to each corner; the largest is returned. For a 200 by 100 view
     * with center (50, 50), the corners give 70, 158, 70 and 158, so the radius is 158. A view
     * that is not laid out has size zero and every corner at the origin.
     */
    private int getDistanceToFurthestCorner(int circleCenterX, int circleCenterY) {
        int[] distances = new int[4];
        // distance from circle center to top left corner
        distances[0] = (int)Math.sqrt(Math.pow(circleCenterX, 2) + Math.pow(circleCenterY, 2));
        // distance from circle center to top right corner
        distances[1] = (int)Math.sqrt(Math.pow(circleCenterX - getWidth(), 2) + Math.pow(circleCenterY, 2));
        // distance from circle center to bottom left corner
        distances[2] = (int)Math.sqrt(Math.pow(circleCenterX, 2) + Math.pow(circleCenterY - getHeight(), 2));
        // distance from circle center to bottom right corner
        distances[3] = (int)Math.sqrt(Math.pow(circleCenterX - getWidth(), 2) + Math.pow(circleCenterY - getHeight(), 2));

        // sort, set largest distance to circle radius
        Arrays.sort(distances);
        return distances[3];
    }

    /**
     * Read on each frame by onDraw, so a new color affects any ripple still running, but not a
     * background that has already been set.
     */
    public void setRippleStartColor(int rippleStartColor) {
        this.rippleStartColor = rippleStartColor;
    }

    public void setRippleEndColor(int rippleEndColor) {
        this.rippleEndColor = rippleEndColor;
    }

    /**
     * Shifts the point in whichever space it is currently held (raw while conversion is pending)
     * and recomputes the radius from the current size.
     */
    public void offsetRipplePoint(int dx, int dy) {
        circleCoords.offset(dx, dy);
        circleMaxRadius = getDistanceToFurthestCorner(circleCoords.x, circleCoords.y);
    }

    /**
     * A null listener is wrapped as well, and the has-listener check then reports none.
     */
    public void setOnRevealedOrConcealedListener(OnRevealedOrConcealedListener listener) {
        this.listenerRef = new WeakReference<>(listener);
    }
}
