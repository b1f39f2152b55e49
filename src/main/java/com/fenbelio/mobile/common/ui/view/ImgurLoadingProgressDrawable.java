/*
 * Animates five concentric stroked arcs and a filled center dot as a looping loading indicator.
 * start() sets every arc to a near-full ring in disappearing mode and starts the disappearing
 * animators, each delayed 95 ms more than the one before. When a line's disappearing animator
 * ends, that line turns to appearing and its appearing animator starts; when the last line's
 * appearing animator ends, all lines switch back to disappearing and the cycle repeats. Update
 * listeners write each line's angle into shared per-line arrays and invalidate, and draw() turns
 * angle, mode and the shared end ratio into arcs. progressiveStop() fades the arcs out through the
 * end ratio before calling stop(), which cancels every animator.
 */
package com.fenbelio.mobile.common.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

/**
 * Draws concentric arcs that sweep in and out in sequence, with a filled dot in the center.
 */
public class ImgurLoadingProgressDrawable extends Drawable implements Animatable {

    /**
     * Called once the fade started by progressiveStop() finishes; Android also calls
     * onAnimationEnd after a cancel, so it runs too if stop() interrupts the fade.
     */
    public interface OnEndListener {
        public void onEnd(ImgurLoadingProgressDrawable drawable);
    }

    public enum Style {
        NORMAL,
        ROUNDED
    }

    private static final int NUM_LINES = 5;
    private static final int START_DELAY_DURATION = 95;
    /**
     * Base length of one sweep in ms; the real duration is this divided by sweepSpeed, e.g. 300 ms
     * at speed 2.
     */
    private static final int SWEEP_ANIMATOR_DURATION = 600;
    private static final int END_ANIMATOR_DURATION = 200;

    public static final Interpolator END_INTERPOLATOR = new LinearInterpolator();
    /**
     * getAnimatedFraction applies these to the raw time fraction, so appearing arcs grow fast then
     * slow, and disappearing arcs shrink slowly then fast.
     */
    private static final Interpolator SWEEP_DISAPPEAR_INTERPOLATOR = new AccelerateInterpolator();
    private static final Interpolator SWEEP_APPEAR_INTERPOLATOR = new DecelerateInterpolator();

    private final RectF fBounds = new RectF();
    /**
     * Scratch rect reset from fBounds for each arc, so draw() allocates nothing.
     */
    private final RectF fTempBounds = new RectF();
    private Paint mPaint;

    private ValueAnimator[] mSweepAppearingAnimator;
    private ValueAnimator[] mSweepDisappearingAnimator;
    private ValueAnimator[] mEndAnimator;

    private OnEndListener mOnEndListener;

    /**
     * Per-line sweep in degrees, 0 to 360; how it is drawn depends on mModeAppearing at the same
     * index.
     */
    private float[] mCurrentSweepAngle;
    /**
     * Share of each arc still shown during the stop fade: 1 draws full arcs, 0 none; only start()
     * resets it to 1.
     */
    private float mCurrentEndRatio = 1f;

    private int mColor;

    private boolean mRunning;

    /**
     * true: the arc grows clockwise from 12 o'clock; false: the arc's end stays at 12 o'clock
     * while its start moves toward it.
     */
    private boolean[] mModeAppearing;
    private float mBorderWidth;

    private float mSweepSpeed;

    /**
     * Registers the {@link OnEndListener} to the {@link ImgurLoadingProgressDrawable}.
     * The listener is awakened when the stopping animation ends.
     * <p/>
     * In reality this method starts the stops animation.
     * Use this method to avoid "canceled" animation when just
     * calling {@link #stop()}
     *
     * @param listener The listener that will be awakened when the animation's ends.
     */
    public void progressiveStop(OnEndListener listener) {
        if (!isRunning()) {
            return;
        }

        // A fade already under way is left alone, so a second call neither replaces the listener
        // nor adds another one-shot listener.
        if (mEndAnimator[NUM_LINES - 1].isRunning()) {
            return;
        }
        mOnEndListener = listener;
        // Only the last line's end animator is started; it drives the single end ratio shared by
        // all arcs.
        mEndAnimator[NUM_LINES - 1].addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                // Removes itself so repeated stop cycles do not stack listeners on the reused
                // animator.
                mEndAnimator[NUM_LINES - 1].removeListener(this);
                if (mOnEndListener != null) {
                    mOnEndListener.onEnd(ImgurLoadingProgressDrawable.this);
                }
            }
        });
        mEndAnimator[NUM_LINES - 1].start();
    }

    /**
     * The same thing as calling {@link #progressiveStop(OnEndListener)} with a <code>null</code>
     * listener.
     *
     * @see #progressiveStop(OnEndListener)
     */
    public void progressiveStop() {
        progressiveStop(null);
    }

    /**
     * @param borderWidth Width of lines of this drawable.
     */
    public ImgurLoadingProgressDrawable(int color, float borderWidth, float sweepSpeed) {
        mBorderWidth = borderWidth;

        mColor = color;
        mSweepSpeed = sweepSpeed;

        // Initialize paint.
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(borderWidth);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(mColor);

        // Initialize arrays.
        mModeAppearing = new boolean[NUM_LINES];
        mCurrentSweepAngle = new float[NUM_LINES];

        // Animators are built once here and reused by every start()/stop() cycle, so sweepSpeed
        // only takes effect at construction.
        setupAnimations();
    }

    /**
     * Builds the appearing animator for slot i that drives line index; setupAnimations passes the
     * same value for both.
     */
    private void createAppearingAnimator(int i, final int index) {
        mSweepAppearingAnimator[i] = ValueAnimator.ofFloat(0, 360);
        mSweepAppearingAnimator[i].setInterpolator(SWEEP_APPEAR_INTERPOLATOR);
        mSweepAppearingAnimator[i].setDuration((long)(SWEEP_ANIMATOR_DURATION / mSweepSpeed));
        mSweepAppearingAnimator[i].addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Uses the interpolated time fraction, not the animated value: 300 of 600 ms gives
                // 0.5, decelerated to 0.75, so 270 degrees.
                float angle = getAnimatedFraction(animation) * 360f;
                setCurrentSweepAngle(angle, index);
            }
        });
        mSweepAppearingAnimator[i].addListener(new AnimatorListenerAdapter() {

            // Reset on every start so a reused animator is not left marked cancelled after stop().
            boolean cancelled = false;
            int lineIndex = index;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // cancel() is followed by onAnimationEnd, so without this check stop() would start
                // the next phase.
                if (cancelled) {
                    return;
                }

                // Only the last line's end restarts the cycle: every line flips back to
                // disappearing and all disappearing animators start again with their stored
                // delays.
                if (lineIndex == (NUM_LINES - 1)) {
                    for (int i = 0; i < NUM_LINES; i++) {
                        ImgurLoadingProgressDrawable.this.setDisappearing(i);
                    }

                    for (int i = 0; i < NUM_LINES; i++) {
                        mSweepDisappearingAnimator[i].start();
                    }
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                cancelled = false;
                ImgurLoadingProgressDrawable.this.setAppearing(index);
            }
        });
    }

    private void createDisappearingAnimator(int i, final int index) {
        mSweepDisappearingAnimator[i] = ValueAnimator.ofFloat(360f, 0f);
        // This delay stays on the animator, so restarts from the appearing chain repeat the same
        // stagger each cycle.
        mSweepDisappearingAnimator[i].setStartDelay(i * START_DELAY_DURATION);
        mSweepDisappearingAnimator[i].setInterpolator(SWEEP_DISAPPEAR_INTERPOLATOR);
        mSweepDisappearingAnimator[i].setDuration((long)(SWEEP_ANIMATOR_DURATION / mSweepSpeed));
        mSweepDisappearingAnimator[i].addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Accelerated fraction: at 300 of 600 ms, 0.5 becomes 0.25 and the arc is 270
                // degrees.
                float sweep = getAnimatedFraction(animation);
                setCurrentSweepAngle(360f - (sweep * 360f), index);
            }
        });
        mSweepDisappearingAnimator[i].addListener(new AnimatorListenerAdapter() {

            boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }

                // The line switches to appearing before its appearing animator starts; color is
                // reapplied with the saved alpha, as in reinitValues.
                ImgurLoadingProgressDrawable.this.setAppearing(index);
                int alpha = mPaint.getAlpha();
                mPaint.setColor(ImgurLoadingProgressDrawable.this.mColor);
                mPaint.setAlpha(alpha);
                mSweepAppearingAnimator[index].start();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                cancelled = false;
            }
        });

    }

    private void createEndAnimator(final int i, int index) {
        mEndAnimator[i] = ValueAnimator.ofFloat(1f, 0f);
        mEndAnimator[i].setInterpolator(END_INTERPOLATOR);
        mEndAnimator[i].setDuration(END_ANIMATOR_DURATION);
        mEndAnimator[i].addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Linear, so 100 of 200 ms gives a ratio of 0.5.
                ImgurLoadingProgressDrawable.this.setEndRatio(1 - getAnimatedFraction(animation));
            }
        });
        mEndAnimator[i].addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The ratio is forced to 0 even on cancel; only an uncancelled finish calls
                // stop().
                ImgurLoadingProgressDrawable.this.setEndRatio(0f);
                if (!cancelled) {
                    ImgurLoadingProgressDrawable.this.stop();
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                cancelled = false;
            }
        });
    }

    /**
     * Divides elapsed play time by duration, clamps to 1, then applies the animator's
     * interpolator; a zero duration gives a raw fraction of 0.
     */
    private float getAnimatedFraction(ValueAnimator animation) {
        float fraction = animation.getDuration() > 0 ? (float)animation.getCurrentPlayTime()
            / (float)animation.getDuration() : 0f;
        fraction = Math.min(fraction, 1f);
        fraction = animation.getInterpolator().getInterpolation(fraction);
        return fraction;
    }

    /**
     * Paint.setColor also replaces alpha, so the alpha set through setAlpha() is saved and
     * restored.
     */
    private void reinitValues() {
        mCurrentEndRatio = 1f;
        int alpha = mPaint.getAlpha();
        mPaint.setColor(mColor);
        mPaint.setAlpha(alpha);
    }

    private void setAppearing(int index) {
        mModeAppearing[index] = true;
    }

    private void setDisappearing(int index) {
        mModeAppearing[index] = false;
    }

    /**
     * Both this and setCurrentSweepAngle invalidate, so each animator update redraws the next
     * frame.
     */
    private void setEndRatio(float endRatio) {
        mCurrentEndRatio = endRatio;
        invalidateSelf();
    }

    private void setupAnimations() {
        mSweepAppearingAnimator = new ValueAnimator[NUM_LINES];
        mSweepDisappearingAnimator = new ValueAnimator[NUM_LINES];
        mEndAnimator = new ValueAnimator[NUM_LINES];

        for (int i = 0; i < NUM_LINES; i++) {
            createAppearingAnimator(i, i);
            createDisappearingAnimator(i, i);
            createEndAnimator(i, i);
        }
    }

    /**
     * Each cancel sets that listener's cancelled flag, which keeps the phase chain from starting
     * again.
     */
    private void stopAnimators() {
        for (int i = 0; i < NUM_LINES; i++) {
            mSweepAppearingAnimator[i].cancel();
            mSweepDisappearingAnimator[i].cancel();
            mEndAnimator[i].cancel();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        for (int i = 0; i < NUM_LINES; i++) {
            float angle = mCurrentSweepAngle[i];
            boolean modeAppearing = mModeAppearing[i];

            // Disappearing arcs start at 270 + (360 - angle), so they always end at 270 (12
            // o'clock): angle 90 gives start 180 and an arc from 180 to 270.
            float startAngle = modeAppearing ? 270 : 270 + (360 - angle);
            startAngle %= 360;
            float sweep = modeAppearing ? angle : angle;

            // During the fade the sweep shrinks and the start moves forward by the lost amount,
            // keeping the arc's end fixed: appearing angle 200 at ratio 0.5 gives sweep 100, from
            // 10 to 110 degrees.
            if (mCurrentEndRatio < 1) {
                sweep *= mCurrentEndRatio;
                startAngle += angle - sweep;
                startAngle %= 360;
            }

            final float sweepRadius = mPaint.getStrokeWidth() * 2.2f * i;

            fTempBounds.set(fBounds);
            fTempBounds.inset(sweepRadius, sweepRadius);
            canvas.drawArc(fTempBounds, startAngle, sweep, false, mPaint);
        }

        // The paint is shared, so FILL is used for the dot and STROKE restored for the next
        // frame's arcs.
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(fBounds.centerX(), fBounds.centerY(), mPaint.getStrokeWidth() / 1.5f,
            mPaint);
        mPaint.setStyle(Paint.Style.STROKE);

    }

    /**
     * The arcs leave transparent pixels around and between them.
     */
    @Override
    public int getOpacity() { return PixelFormat.TRANSLUCENT; }

    @Override
    public boolean isRunning() {
        return mRunning;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        // Half the stroke width keeps the outer stroke inside the bounds: bounds 0 to 100 with
        // width 4 give 2.5 to 97.5.
        fBounds.left = bounds.left + (mBorderWidth / 2f) + 0.5f; // 0.5 to eliminate aliasing of edges
        fBounds.right = bounds.right - (mBorderWidth / 2f) - 0.5f; // 0.5 to eliminate aliasing of edges
        fBounds.top = bounds.top + (mBorderWidth / 2f) + 0.5f; // 0.5 to eliminate aliasing of edges
        fBounds.bottom = bounds.bottom - (mBorderWidth / 2f) - 0.5f; // 0.5 to eliminate aliasing of edges
    }

    @Override
    public void setAlpha(int alpha) {
        // This alpha survives color resets because reinitValues and the disappearing end listener
        // save and restore it.
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        mPaint.setColorFilter(cf);
    }

    public void setCurrentSweepAngle(float angle, int index) {
        mCurrentSweepAngle[index] = angle;
        invalidateSelf();
    }

    @Override
    public void start() {
        if (isRunning()) {
            return;
        }

        mRunning = true;
        reinitValues();

        // Setup disappearing animators.
        for (int i = 0; i < NUM_LINES; i++) {
            // Each arc begins as a near-full ring in disappearing mode, so the first phase shrinks
            // it.
            setCurrentSweepAngle(359.9f, i);
            mModeAppearing[i] = false;

            mSweepDisappearingAnimator[i].setStartDelay(i * START_DELAY_DURATION);
            mSweepDisappearingAnimator[i].start();
        }
        invalidateSelf();
    }

    @Override
    public void stop() {
        if (!isRunning()) {
            return;
        }

        // Cleared before cancelling; the cancelled flags then keep the end listeners from starting
        // new phases.
        mRunning = false;
        stopAnimators();
        invalidateSelf();
    }
}
