package com.fenbelio.mobile.view;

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

public class ImgurLoadingProgressDrawable extends Drawable implements Animatable {
    public enum Style {
        NORMAL,
        ROUNDED;
    }

    private static final int NUM_LINES = 5;

    public interface OnEndListener {
        void onEnd(ImgurLoadingProgressDrawable d);
    }

    /**
     * Base sweep length in ms. Each sweep animator runs for this divided by the sweep speed, so a
     * speed of 2 gives 300 ms.
     */
    private static final int SWEEP_ANIMATOR_DURATION = 600;
    private static final int START_DELAY_DURATION = 95;
    private static final int END_ANIMATOR_DURATION = 200;

    private static final Interpolator SWEEP_DISAPPEAR_INTERPOLATOR = new AccelerateInterpolator();
    private static final Interpolator SWEEP_APPEAR_INTERPOLATOR = new DecelerateInterpolator();
    public static final Interpolator END_INTERPOLATOR = new LinearInterpolator();

    private OnEndListener mOnEndListener;
    /**
     * The drawing area inset from the bounds in onBoundsChange. fTempBounds is a scratch copy
     * reused for each line in draw().
     */
    private final RectF fBounds = new RectF();
    private final RectF fTempBounds = new RectF();

    private ValueAnimator[] mSweepAppearingAnimator;
    private ValueAnimator[] mSweepDisappearingAnimator;
    private ValueAnimator[] mEndAnimator;

    private float[] mCurrentSweepAngle;
    /**
     * The fraction of each arc still shown while ending. 1 draws arcs whole and 0 hides them.
     * start() resets it to 1.
     */
    private float mCurrentEndRatio = 1f;

    /**
     * Per line, true anchors the arc's start at the top and false anchors its end there.
     */
    private boolean[] mModeAppearing;

    private float mBorderWidth;
    private Paint mPaint;
    private boolean mRunning;

    private float mSweepSpeed;
    private int mColor;


    public ImgurLoadingProgressDrawable(int color, float strokeSize, float sweepSpeed) {
        super();

        mBorderWidth = strokeSize;
        mColor = color;
        mSweepSpeed = sweepSpeed;

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mBorderWidth);
        // The stroke width also sets the ring spacing and the centre-dot radius in draw().
        mPaint.setStrokeCap(Paint.Cap.ROUND);

        mPaint.setColor(color);


        mModeAppearing = new boolean[NUM_LINES];
        mCurrentSweepAngle = new float[NUM_LINES];
        setupAnimations();
    }


    private void createAppearingAnimator(int per_index, final int index) {
        mSweepAppearingAnimator[per_index] = ValueAnimator.ofFloat( 0, 360);
        mSweepAppearingAnimator[per_index].setInterpolator(SWEEP_APPEAR_INTERPOLATOR);
        mSweepAppearingAnimator[per_index].setDuration((long) (SWEEP_ANIMATOR_DURATION / mSweepSpeed));
        mSweepAppearingAnimator[per_index].addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The angle comes from play time, not the animated value. At half the duration the
                // decelerate curve gives 1 − 0.5² = 0.75, which is 270°.
                float newAngle = getAnimatedFraction(animation) * 360;
                setCurrentSweepAngle(newAngle, index);
            }
        });
        mSweepAppearingAnimator[per_index].addListener(new AnimatorListenerAdapter() {
            // cancel() from stop() also fires onAnimationEnd. This flag keeps a stopped spinner
            // from restarting the cycle.
            boolean cancelled = false;

            int lineIndex = index;

            @Override
            public void onAnimationStart(Animator animation) {
                cancelled = false;
                setAppearing(index);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    if (lineIndex == 4) { // all lines appear
                        // then all disappear
                        for (int i = 0; i < NUM_LINES; i++) {
                            setDisappearing(i);
                        }
                        // for a nice starting staggering
                        for (int i = 0; i < NUM_LINES; i++) {
                            mSweepDisappearingAnimator[i].start();
                        }
                    }
                }
            }
        });
    }


    /**
     * Builds the disappearing animator for one line, which shrinks the sweep from 360 to 0 on an
     * accelerating curve after a delay of index × 95 ms. When it finishes uncancelled, the line
     * switches to appearing mode, the base colour is reapplied and that line's appearing animator
     * starts, so each line regrows as soon as it vanishes.
     */
    private void createDisappearingAnimator(int per_index, final int index) {
        mSweepDisappearingAnimator[per_index] = ValueAnimator.ofFloat(360, 0);
        mSweepDisappearingAnimator[per_index].setStartDelay(per_index * START_DELAY_DURATION);
        mSweepDisappearingAnimator[per_index].setInterpolator(SWEEP_DISAPPEAR_INTERPOLATOR);
        mSweepDisappearingAnimator[per_index].setDuration((long) (SWEEP_ANIMATOR_DURATION / mSweepSpeed));
        mSweepDisappearingAnimator[per_index].addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animationFraction = getAnimatedFraction(animation);
                // At half the duration the accelerate curve gives 0.5² = 0.25, so the angle is 360
                // − 90 = 270°.
                float newAngle = 360 - animationFraction * 360;
                setCurrentSweepAngle(newAngle, index);
            }
        });
        mSweepDisappearingAnimator[per_index].addListener(new AnimatorListenerAdapter() {
            boolean cancelled;

                                                              @Override
                                                              public void onAnimationStart(Animator animation) {
                                                                  cancelled = false;
                                                              }

                                                              @Override
                                                              public void onAnimationCancel(Animator animation) {
                                                                  cancelled = true;
                                                              }

                                                              @Override
                                                              public void onAnimationEnd(Animator animation) {
                                                                  if (!cancelled) {
                                                                      setAppearing(index);
                                                                      // setColor also replaces the alpha, so the alpha
                                                                      // from setAlpha is read first and put back.
                                                                      int alpha = mPaint.getAlpha();
                                                                      mPaint.setColor(mColor);
                                                                      mPaint.setAlpha(alpha);
                                                                      mSweepAppearingAnimator[index].start();
                                                                  }
                                                              }
                                                          });
    }


    /**
     * Builds a 200 ms linear animator that lowers the shared end ratio from 1 to 0, which shortens
     * every arc at once. On end the ratio is always left at 0. Only an uncancelled run goes on to
     * stop().
     */
    private void createEndAnimator(int per_index, final int index) {
        mEndAnimator[per_index] = ValueAnimator.ofFloat(1f, 0);
        mEndAnimator[per_index].setInterpolator(END_INTERPOLATOR);
        mEndAnimator[per_index].setDuration(END_ANIMATOR_DURATION);
        mEndAnimator[per_index].addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float newRatio = 1 - getAnimatedFraction(animation);
                setEndRatio(newRatio);
            }
        });
        mEndAnimator[per_index].addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationStart(Animator animation) {
                cancelled = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setEndRatio(0f);

                if (!cancelled) {
                    stop();
                }
            }
        });
    }


    // Computes the interpolated fraction from the animator's own play time.
    private float getAnimatedFraction(ValueAnimator animator) {
        // Play time over duration is clamped to 1, and a zero duration gives 0. For example, 450
        // ms of a 600 ms run gives 0.75 before the interpolator is applied.
        float elapsed = animator.getDuration() > 0 ?
                                (float) animator.getCurrentPlayTime() / animator.getDuration() : 0f;
        elapsed = Math.min(elapsed, 1f);
        return animator.getInterpolator().getInterpolation(elapsed);
    }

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


    private void setEndRatio(float ratio) {
        mCurrentEndRatio = ratio;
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
     * cancel() fires onAnimationCancel before onAnimationEnd, so every listener sees its cancelled
     * flag and starts nothing further.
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
        float startAngle;
        float sweepAngle;

        for (int linesIndex = 0; linesIndex < NUM_LINES; ++linesIndex) {
            sweepAngle = mCurrentSweepAngle[linesIndex];

            // Canvas angles run clockwise from 3 o'clock, so 270° is the top. Disappearing arcs
            // are placed so they end at the top. For example, a sweep of 90° starts at 270 + 270 =
            // 540, which is 180°, and covers 9 o'clock to 12.
            if (mModeAppearing[linesIndex]) {
                startAngle = 270;
            } else {
                startAngle = 270 + (360 - sweepAngle);
            }

            startAngle = startAngle % 360;

            // The start moves forward while the end stays fixed. For example, ratio 0.5 with start
            // 180° and sweep 90° gives a 45° sweep starting at 225°.
            if (mCurrentEndRatio < 1f) { // if end is just starting
                // we need to reduce the arc from the beginning
                float newSweepAngle = mCurrentEndRatio * sweepAngle;
                startAngle = (startAngle + (sweepAngle - newSweepAngle)) % 360;
                sweepAngle = newSweepAngle;
            }

            float offset = mPaint.getStrokeWidth() * 2.2F * linesIndex;

            fTempBounds.set(fBounds);
            fTempBounds.inset(offset, offset);
            canvas.drawArc(fTempBounds, startAngle, sweepAngle, false, mPaint);
        }

        // The paint is shared, so it switches to FILL for the centre dot and back to STROKE so the
        // arcs stay outlines on the next draw.
        mPaint.setStyle(Paint.Style.FILL);

        canvas.drawCircle(fBounds.centerX(), fBounds.centerY(), mPaint.getStrokeWidth() / 1.5F, mPaint);

        mPaint.setStyle(Paint.Style.STROKE);
    }


    /**
     * Return the opacity value of this drawable.
     *
     * @return The current opacity (or alpha) value, translucent or transparency
     */
    @Override
    public int getOpacity() { return PixelFormat.TRANSLUCENT; }


    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }


    @Override
    public void setColorFilter(ColorFilter cf) {
        mPaint.setColorFilter(cf);
    }


    @Override
    public boolean isRunning() {
        return mRunning;
    }


    /**
     * Set the current sweep angle of the arc in degree
     *
     * @param currentSweepAngle new angle
     */
    public void setCurrentSweepAngle(float currentSweepAngle, int index) {
        // index must lie in 0..NUM_LINES−1. Each call invalidates, so every animator frame
        // triggers a redraw.
        mCurrentSweepAngle[index] = currentSweepAngle;
        invalidateSelf();
    }


    @Override
    public void start() {
        // Each line begins as a near-full ring in disappearing mode, so its arc ends at the top.
        final float sweepAngle = 359.9f;
        if (isRunning()) {
            return;
        }
        mRunning = true;
        reinitValues();

        for (int i = 0; i < NUM_LINES; i++) {
            setCurrentSweepAngle(sweepAngle, i);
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
        mRunning = false;
        stopAnimators();
        invalidateSelf();
    }


    /**
     * Plays the trim on the last line's end animator and, once it ends, passes this drawable to
     * the listener if one is given. This does nothing when the drawable is not running or a trim
     * is already playing. The sweeps keep moving during the trim. The one-off listener removes
     * itself so repeated calls don't stack callbacks.
     */
    public void progressiveStop(final OnEndListener listener) {
        // In case it is not running
        if (!isRunning()) {
            return;
        }

        if (mEndAnimator[NUM_LINES - 1].isRunning()) {
            return;
        }

        mOnEndListener = listener;
        mEndAnimator[NUM_LINES - 1].addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                mEndAnimator[NUM_LINES - 1].removeListener(this);
                if (mOnEndListener != null) {
                    mOnEndListener.onEnd(ImgurLoadingProgressDrawable.this);
                }
            }
        });
        mEndAnimator[NUM_LINES - 1].start();
    }


    public void progressiveStop() {
        progressiveStop(null);
    }


    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        // Insets by half the stroke plus 0.5 px so the outer ring's stroke stays inside the
        // bounds. For example, bounds 0–100 with a 4 px stroke give 2.5–97.5.
        fBounds.left = bounds.left + mBorderWidth / 2f + 0.5f;
        fBounds.right = bounds.right - mBorderWidth / 2f - 0.5f;
        fBounds.top = bounds.top + mBorderWidth / 2f + 0.5f;
        fBounds.bottom = bounds.bottom - mBorderWidth / 2f - 0.5f;
    }
}
