/*
 * Shows its children behind an animated colored circle. A reveal grows the circle from a point
 * given in window coordinates out to the furthest corner, blending from the start color to the end
 * color, then keeps the end color as the background. A conceal fades the children out and then
 * shrinks the circle back. onDraw runs both animations frame by frame from uptime timestamps and
 * flips the state flags when time runs out, while dispatchDraw holds back the children until the
 * revealed flag is set. A point set before the first layout is kept as window coordinates and
 * converted in onLayout.
 */
package com.fenbelio.mobile.common.ui.view;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.LinearLayout;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.common.ui.easysavedstate.EasySavedState;
import com.fenbelio.mobile.util.UnitUtils;

import java.lang.ref.WeakReference;
import java.util.Arrays;

/**
 * RippleRevealLinearLayout is a subclass of LinearLayout
 *
 */
public class RippleRevealLinearLayout extends LinearLayout {
    /**
     * Length of both the growing and the shrinking circle, and also the delay before the first
     * child starts fading in.
     */
    private static final int RIPPLE_DURATION = ResourceConstants.getAnimDurationShort();

    /**
     * Bundle keys for the animation state written in onSaveInstanceState and read back on restore.
     */
    private static final String EXTRA_RIPPLE_START_TIME = "EXTRA_RIPPLE_START_TIME";
    private static final String EXTRA_RIPPLE_END_TIME = "EXTRA_RIPPLE_END_TIME";
    private static final String EXTRA_CONCEALING = "EXTRA_CONCEALING";
    private static final String EXTRA_REVEALING = "EXTRA_REVEALING";
    private static final String EXTRA_REVEALED = "EXTRA_REVEALED";

    /**
     * Boxed so they can be passed directly to ArgbEvaluator.evaluate, which takes Objects.
     */
    private Integer rippleStartColor;
    private Integer rippleEndColor;
    private Paint ripplePaint;
    private boolean isLaidOut;
    /**
     * Ripple center in view-local pixels, except while hasRawCircleCoords is set, when it still
     * holds window coordinates waiting for onLayout.
     */
    private Point circleCoords;
    /**
     * Distance from the center to the furthest corner, so a circle of this radius covers the whole
     * view.
     */
    private int circleMaxRadius;
    private ArgbEvaluator colorEvaluator;
    private boolean hasRawCircleCoords;
    // Set when the no-argument reveal runs before layout, so onLayout centers the point once the
    // size is known.
    private boolean isRipplePointCentered;
    /**
     * isRevealed stays true through a conceal until the shrinking circle ends, so the children are
     * still drawn while they fade out.
     */
    boolean isConcealing, isRevealing, isRevealed;
    /**
     * Held weakly so the layout does not keep the listener alive; each callback is skipped once
     * the reference is cleared or collected.
     */
    WeakReference<OnRevealedOrConcealedListener> listenerRef;
    /**
     * Uptime milliseconds bounding the current circle animation; onDraw derives its progress from
     * them.
     */
    long rippleStartTime, rippleEndTime;

    /**
     * onReveal fires when the last child's fade-in ends, at once when already revealed, or from
     * revealInstantly; onConceal fires when the shrinking circle ends, or at once when not
     * revealed.
     */
    public interface OnRevealedOrConcealedListener {
        void onConceal(RippleRevealLinearLayout rrll);

        void onReveal(RippleRevealLinearLayout rrll);
    }

    public RippleRevealLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // ViewGroups skip onDraw by default, so without this the circle would never be drawn.
        setWillNotDraw(false);
        setClickable(true);
        setSoundEffectsEnabled(false);
        // Starts hidden; only a reveal or revealInstantly makes it visible.
        setVisibility(GONE);

        // parse xml attributes
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RippleRevealLinearLayout, 0, 0);
        try {
            // Styleable index 1 is read as the start color and index 0 as the end color, each with
            // a resource color as fallback.
            rippleStartColor = a.getColor(1, context.getResources().getColor(R.color.nav_bar));
            rippleEndColor = a.getColor(0, context.getResources().getColor(R.color.black_86));
        } finally {
            a.recycle();
        }

        ripplePaint = new Paint();
        ripplePaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        // default to event pos coords (0,0)
        circleCoords = new Point(0, 0);

        colorEvaluator = new ArgbEvaluator();
    }

    /**
     * Replaces any earlier listener, so only this one hears about this reveal.
     */
    public void startReveal(int centerX, int centerY, OnRevealedOrConcealedListener listener) {
        setOnRevealedOrConcealedListener(listener);
        startReveal(centerX, centerY);
    }

    public void startReveal(OnRevealedOrConcealedListener listener) {
        setOnRevealedOrConcealedListener(listener);
        startReveal();
    }

    /**
     * The center is computed in window coordinates so it goes through the same conversion as a
     * touch point.
     */
    public void startReveal() {
        int[] coordInWindow = new int[2];
        getLocationInWindow(coordInWindow);
        startReveal(coordInWindow[0] + getWidth() / 2, coordInWindow[1] + getHeight() / 2);
        // Before layout the width and height can still be zero, so when conversion was deferred
        // this flag tells onLayout to recenter once the size is known; it must follow the call
        // above because setRipplePoint clears it.
        isRipplePointCentered = hasRawCircleCoords;
    }

    /**
     * eventX and eventY are window coordinates. When already revealed this only moves the point
     * and fires onReveal again.
     */
    public void startReveal(int eventX, int eventY) {
        setRipplePoint(eventX, eventY);

        if (isRevealed) {
            if (hasOnRevealedOrConcealedListener()) {
                listenerRef.get().onReveal(this);
            }
            return;
        }
        rippleStartTime = SystemClock.uptimeMillis();
        rippleEndTime = rippleStartTime + RIPPLE_DURATION;
        isRevealing = true;
        setVisibility(VISIBLE);
        // Transparent while animating so only the circle shows; onDraw sets the end color when the
        // circle finishes.
        setBackgroundColor(Color.TRANSPARENT);

        // Child fade-ins are scheduled now but each waits at least RIPPLE_DURATION, so they begin
        // once the circle is done.
        revealChildren();
        invalidate();
    }

    private void concealChildren() {
        // setup custom animation runnable to fire when last view has animated end
        ViewPropertyAnimator viewPropertyAnimator = null;
        View v;

        for (int i = 0; i < getChildCount(); i++) {
            v = getChildAt(i);
            if (v.getVisibility() == View.VISIBLE) {
                // The start delay is reset to zero because v.animate() hands back the view's same
                // animator, which still carries the staggered delay from revealChildren.
                viewPropertyAnimator = v.animate()
                        .setStartDelay(0)
                        .alpha(0)
                        .setDuration(ResourceConstants.getAnimDurationShort());
            }
        }

        // Every visible child gets the same duration and no delay, so the last one's end action
        // fires after all have faded; with no visible child the circle shrinks at once.
        if (viewPropertyAnimator != null) {
            viewPropertyAnimator.withEndAction(new StartUnrippleRunnable(this));
        } else {
            startUnripple();
        }
    }

    private void convertRawCoordsToLocalCoords() {
        int[] coordInWindow = new int[2];
        getLocationInWindow(coordInWindow);
        // Subtracting this view's window position turns the window point into a local one.
        circleCoords.offset(-coordInWindow[0], -coordInWindow[1]);
        circleMaxRadius = getDistanceToFurthestCorner(circleCoords.x, circleCoords.y);
    }

    /**
     * For a 100x50 view and point (10,10) the corner distances truncate to 14, 90, 41 and 98;
     * after sorting, 98 is returned.
     */
    private int getDistanceToFurthestCorner(int x, int y) {
        int distances[] = new int[4];
        distances[0] = (int) (Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2)));
        distances[1] = (int) (Math.sqrt(Math.pow(x - getWidth(), 2) + Math.pow(y, 2)));
        distances[2] = (int) (Math.sqrt(Math.pow(x, 2) + Math.pow(y - getHeight(), 2)));
        distances[3] = (int) (Math.sqrt(Math.pow(x - getWidth(), 2) + Math.pow(y - getHeight(), 2)));
        Arrays.sort(distances);
        return distances[3];
    }

    private boolean hasOnRevealedOrConcealedListener() {
        return listenerRef != null && listenerRef.get() != null;
    }

    /**
     * Squaring makes the color lag the radius: at 0.5 progress the color is a quarter of the way.
     * The clamp covers a last frame drawn after the end time, when progress exceeds 1.
     */
    private float interpolatePercentageWithAcceleration(float percentage) {
        float value = percentage * percentage;
        return value > 1f ? 1f : value;
    }

    private void revealChildren() {
        int delay = RIPPLE_DURATION;

        // setup custom animation runnable to fire when last view has animated end
        ViewPropertyAnimator viewPropertyAnimator = null;
        View v;
        int visibleChildrenAnimated = 0;

        for (int i = 0; i < getChildCount(); i++) {
            v = getChildAt(i);
            if (v.getVisibility() == View.VISIBLE) {
                // Staggers visible children by 25 ms each: the third visible child starts at
                // RIPPLE_DURATION + 50 ms, so the last one ends last.
                int childDelay = delay + 25 * visibleChildrenAnimated++;
                v.setAlpha(0);
                v.setTranslationY(UnitUtils.dpToPx(6f));
                viewPropertyAnimator = v.animate()
                        .alpha(1)
                        .translationY(0)
                        .setStartDelay(childDelay)
                        .setDuration(ResourceConstants.getAnimDurationMediumShort());
            }
        }

        // The end action sits on the last visible child's animator, which ends last, and captures
        // the listener now; with no listener set, no reveal callback is scheduled.
        if (viewPropertyAnimator != null && hasOnRevealedOrConcealedListener()) {
            viewPropertyAnimator.withEndAction(new OnRevealRunnable(this, listenerRef.get()));
        }
    }

    /**
     * An OnRevealRunnable already scheduled keeps its own reference and may still call the old
     * listener.
     */
    public void clearOnRevealedOrConcealedListener() {
        listenerRef = null;
    }

    /**
     * Draw children only if we are "revealed".
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (isRevealed) {
            super.dispatchDraw(canvas);
        }
    }

    public boolean isConcealing() {
        return isConcealing;
    }

    public boolean isRevealed() {
        return isRevealed;
    }

    /**
     * Shifts the point in whatever coordinates it currently holds and resizes the circle from the
     * current width and height.
     */
    public void offsetRipplePoint(int offsetX, int offsetY) {
        circleCoords.offset(offsetX, offsetY);
        circleMaxRadius = getDistanceToFurthestCorner(circleCoords.x, circleCoords.y);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cleared so a point set after reattaching is held until the next layout.
        isLaidOut = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // only draw if we started a reveal
        if (!isRevealing && !isConcealing) {
            return;
        }

        final long currentTime = SystemClock.uptimeMillis();
        final long rippleTime = SystemClock.uptimeMillis();
        // Progress through the animation: halfway through the duration gives 0.5, a circle of half
        // the maximum radius.
        float percentage = (float) (rippleTime - rippleStartTime) / (rippleEndTime - rippleStartTime);

        if (isRevealing) {
            // check if ended --> update state based on
            if (currentTime >= rippleEndTime) {
                isRevealing = false;
                isRevealed = true;
                // The background takes over from the full-size circle once the reveal is done.
                setBackgroundColor(rippleEndColor);
            }
        } else if (isConcealing) {
            // check if ended --> update state based on
            if (currentTime >= rippleEndTime) {
                isConcealing = false;
                isRevealed = false;
                setVisibility(GONE);
                // Cleared so the next reveal, which makes the view visible again, defers its point
                // conversion to onLayout.
                isLaidOut = false;

                if (hasOnRevealedOrConcealedListener()) {
                    listenerRef.get().onConceal(this);
                }
            }
            // flip percentage for unripple animation
            percentage = 1 - percentage;
        }

        // A conceal a quarter of the way through has percentage 0.75 after the flip, so the radius
        // is 75% of the maximum.
        float radius = circleMaxRadius * percentage;
        float interpolation = interpolatePercentageWithAcceleration(percentage);
        Integer color = (Integer) colorEvaluator.evaluate(interpolation, rippleStartColor, rippleEndColor);

        // color and draw
        ripplePaint.setColor(color);
        canvas.drawCircle(circleCoords.x, circleCoords.y, radius, ripplePaint);
        // Keeps redrawing every frame; once both flags are clear, the early return stops the loop.
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        isLaidOut = true;
        if (hasRawCircleCoords) {
            hasRawCircleCoords = false;
            // Converts the stored window point first; a pending centered reveal then overrides it
            // with the now-known center.
            convertRawCoordsToLocalCoords();
            if (isRipplePointCentered) {
                isRipplePointCentered = false;
                circleCoords.set(getWidth() / 2, getHeight() / 2);
                circleMaxRadius = getDistanceToFurthestCorner(circleCoords.x, circleCoords.y);
            }
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Any other state type is handed to the superclass unchanged.
        if (!(state instanceof EasySavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        EasySavedState SavedState = (EasySavedState) state;
        BaseBundle extraState = SavedState.getStateBundle();
        isConcealing = extraState.getBoolean(EXTRA_CONCEALING, false);
        isRevealing = extraState.getBoolean(EXTRA_REVEALING, false);
        isRevealed = extraState.getBoolean(EXTRA_REVEALED, false);
        rippleStartTime = extraState.getLong(EXTRA_RIPPLE_START_TIME, 0);
        rippleEndTime = extraState.getLong(EXTRA_RIPPLE_END_TIME, 0);

        super.onRestoreInstanceState(SavedState.getSuperState());

        // A restored reveal is shown without animation. Clearing the deferral flag keeps (0,0) as
        // local coordinates, so a later startUnripple treats it as unset and shrinks from the
        // center.
        if (isRevealed) {
            revealInstantly(0, 0);
            hasRawCircleCoords = false;
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {

        Bundle bundle = new Bundle();
        bundle.putLong(EXTRA_RIPPLE_START_TIME, rippleStartTime);
        bundle.putLong(EXTRA_RIPPLE_END_TIME, rippleEndTime);
        bundle.putBoolean(EXTRA_CONCEALING, isConcealing);
        bundle.putBoolean(EXTRA_REVEALING, isRevealing);
        bundle.putBoolean(EXTRA_REVEALED, isRevealed);

        return new EasySavedState(super.onSaveInstanceState(), bundle);
    }

    /**
     * originX and originY are window coordinates. Child alpha is reset to undo any earlier conceal
     * fade, and the listener gets onReveal right away.
     */
    public void revealInstantly(int originX, int originY) {
        setBackgroundColor(rippleEndColor);
        setVisibility(VISIBLE);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setAlpha(1);
        }
        isRevealed = true;
        isRevealing = false;
        isConcealing = false;
        setRipplePoint(originX, originY);
        if (hasOnRevealedOrConcealedListener()) {
            listenerRef.get().onReveal(this);
        }
    }

    public void setOnRevealedOrConcealedListener(OnRevealedOrConcealedListener listener) {
        listenerRef = new WeakReference<>(listener);
    }

    public void setRippleEndColor(int rippleEndColor) {
        this.rippleEndColor = rippleEndColor;
    }

    /**
     * Takes window coordinates and clears any pending centering, so an explicit point replaces the
     * no-argument reveal's center.
     */
    public void setRipplePoint(int originX, int originY) {
        isRipplePointCentered = false;
        circleCoords.set(originX, originY);

        // convert from coordInWindow to coordInView
        // do this later if we aren't laid out yet (first layout pass) OR aren't visible for some reason
        if (isLaidOut) {
            convertRawCoordsToLocalCoords();
        } else {
            hasRawCircleCoords = true;
        }
    }

    public void setRippleStartColor(int rippleStartColor) {
        this.rippleStartColor = rippleStartColor;
    }

    /**
     * When not revealed, only onConceal fires and no animation runs.
     */
    public void startConceal() {
        // skip conceal if we're not revealed
        if (!isRevealed) {
            if (hasOnRevealedOrConcealedListener()) {
                listenerRef.get().onConceal(this);
            }
            return;
        }

        concealChildren();
    }

    /**
     * Reached from the last child's fade-out end action, or directly when no child is visible.
     */
    public void startUnripple() {
        rippleStartTime = SystemClock.uptimeMillis();
        rippleEndTime = rippleStartTime + RIPPLE_DURATION;
        isConcealing = true;
        isRevealing = false;

        // set point to middle of layout if we don't have any provided to us
        // TODO: really shouldn't have the magic number check here
        if (circleCoords.x == 0 && circleCoords.y == 0) {
            circleCoords.set(getWidth() / 2, getHeight() / 2);
            circleMaxRadius = getDistanceToFurthestCorner(circleCoords.x, circleCoords.y);
        }

        setBackgroundColor(Color.TRANSPARENT);

        invalidate();
    }

    /**
     * RunnableS ==============================================================
     */

    private static class OnRevealRunnable implements Runnable {
        WeakReference<OnRevealedOrConcealedListener> listenerRef;
        WeakReference<RippleRevealLinearLayout> layoutRef;

        public OnRevealRunnable(RippleRevealLinearLayout rrll, OnRevealedOrConcealedListener listener) {
            if (listener != null) {
                this.listenerRef = new WeakReference<>(listener);
            }
            this.layoutRef = new WeakReference<>(rrll);
        }

        private boolean hasRefs() {
            return listenerRef != null &&
                    listenerRef.get() != null &&
                    layoutRef != null &&
                    layoutRef.get() != null;
        }

        @Override
        public void run() {
            if (hasRefs()) {
                listenerRef.get().onReveal(layoutRef.get());
            }
        }
    }

    /**
     * Runs as the fade-out end action, starting the shrinking circle only if the layout still
     * exists.
     */
    private static class StartUnrippleRunnable implements Runnable {
        WeakReference<RippleRevealLinearLayout> layoutRef;

        public StartUnrippleRunnable(RippleRevealLinearLayout rrll) {
            this.layoutRef = new WeakReference<>(rrll);
        }

        @Override
        public void run() {
            if (layoutRef != null && layoutRef.get() != null) {
                layoutRef.get().startUnripple();
            }
        }
    }
}
