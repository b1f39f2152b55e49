/*
 * Draws a two-color bar whose dividing edge, rectLeft, slides across the view while an inflated
 * image spins in half-turn steps. Callers set speed, width, loop count and listeners, then call
 * startAnimation. The color chain restarts itself from each animation's end callback until
 * loopsRemaining runs out, and the spin restarts itself until stopSpinning() has been called and
 * the color chain is done. Then a final full-width sweep runs with animStopListener and the image
 * fades out. onDraw picks both colors from numRound, and detaching sets stopAllAnimations and
 * cancels everything.
 */
package com.fenbelio.mobile.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenbelio.mobile.R;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class MulticolorProgressBar extends FrameLayout {

    private RotateAnimation spinAnimator;
    private ObjectAnimator colorAnimator;
    private ObjectAnimator endingColorAnimator;

    private Unbinder unbinder;

    @BindView(R.id.spinner_iv)
    AppCompatImageView spinningIv;

    private Paint paint1;
    private Paint paint2;
    private int rectLeft = 0;
    /**
     * Set only through setWidth and used as the animation end point, while onDraw uses the view's
     * own getWidth().
     */
    private int fullWidth;

    private AnimatorListenerAdapter animStopListener;
    private AnimatorListenerAdapter colorAnimStopListener;

    private int speed;
    private boolean stopSpinning = false;
    /**
     * Set once on detach so that end callbacks that still fire return without starting new work.
     */
    private boolean stopAllAnimations = false;

    /**
     * numRound - used to track the 'stage' or 'round' we're animating.
     * (round 1 (0), 2 (1), 3 (2), 4 (3) etc..)
     * Used in the onDraw cycle for paint/color calculation
     */
    private int numRound;

    /**
     * loopsRemaining - number of color animation loops left to run
     */
    private int loopsRemaining;

    private boolean colorAnimFinished = false;

    public MulticolorProgressBar(Context context) {
        this(context, null);
    }

    /**
     * Listeners are removed before cancel() because Animator.cancel() still calls onAnimationEnd,
     * which would otherwise start the next round on a detached view.
     */
    private void cancelRunningAnimations() {
        if (colorAnimator != null) {
            colorAnimator.removeAllListeners();
            colorAnimator.cancel();
        }

        colorAnimator = null;

        if (endingColorAnimator != null) {
            endingColorAnimator.removeAllListeners();
            endingColorAnimator.cancel();
        }

        endingColorAnimator = null;

        if (spinAnimator != null) {
            spinAnimator.setAnimationListener(null);
            spinAnimator.cancel();
        }

        spinAnimator = null;
    }

    /**
     * Returns a color resource id, not a color, cycling through five ids; for example, num 7 gives
     * 7 % 5 = 2, so progress_color_2.
     */
    private int getPaintColor(int num) {
        int pColor;
        switch ((num % 5)) {
            case 4:
                pColor = R.color.progress_color_4;
                break;
            case 3:
                pColor = R.color.progress_color_3;
                break;
            case 2:
                pColor = R.color.progress_color_2;
                break;
            case 1:
                pColor = R.color.progress_color_1;
                break;
            case 0:
            default:
                pColor = R.color.progress_color_0;
                break;
        }

        return pColor;
    }

    private void init() {
        paint1 = new Paint();
        paint1.setStyle(Paint.Style.FILL);
        paint1.setAntiAlias(true);

        paint2 = new Paint();
        paint2.setStyle(Paint.Style.FILL);
        paint2.setAntiAlias(true);
    }

    private void nextRound() {
        ++numRound;
    }

    private void startColorAnimation() {
        int startPos;
        int endPos;

        // Each round covers half the width, so two rounds make one full sweep; with fullWidth
        // 1000, round 0 runs 0→500 and round 1 runs 500→1000.
        if (numRound % 2 == 0) {
            startPos = 0;
            endPos = (int) (fullWidth / 2F);
        } else {
            endPos = fullWidth;
            startPos = (int) (endPos / 2F);
        }

        // The property name "rectLeft" is resolved to setRectLeft by reflection, so the setter
        // must stay public with that name.
        colorAnimator = ObjectAnimator.ofInt(this, "rectLeft", new int[]{startPos, endPos});
        colorAnimator.setDuration(speed).setInterpolator(new OvershootInterpolator());
        colorAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // The round-chaining logic below is skipped after detach.
                if (stopAllAnimations) {
                    return;
                }

                if (loopsRemaining > 0) {
                    nextRound();
                    startColorAnimation();
                } else {
                    colorAnimFinished = true;
                }
            }
        });

        // if it's the last 'loop' -- set colorAnimStopListener
        if (loopsRemaining == 1) {
            // This is checked before the decrement, so the listener lands on the last color
            // animation started.
            colorAnimator.addListener(colorAnimStopListener);
        }
        colorAnimator.start();

        // The decrement comes after start, so setNumLoops(1) (8) runs exactly 8 animations, four
        // full sweeps. With 0 it still runs once, ends at -1, and never attaches
        // colorAnimStopListener.
        --loopsRemaining;
    }

    /**
     * Each pass rotates 0→180 degrees about the image centre over speed ms, and a new
     * RotateAnimation is built for every pass.
     */
    private void startSpinnerAnimation() {
        // Begin spinner animation
        spinAnimator = new RotateAnimation(0F, 180F, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        spinAnimator.setDuration(speed);
        spinAnimator.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // no-op
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (stopAllAnimations) {
                    return;
                }

                // Check if we should cancel the spin-looping animation
                if (colorAnimFinished && stopSpinning) {
                    // Both flags are required, so calling stopSpinning() early keeps the spin
                    // looping until the color chain has finished.
                    stopSpinnerAnimation();
                } else {
                    startSpinnerAnimation();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // no-op
            }
        });

        spinningIv.startAnimation(spinAnimator);
    }

    private void stopSpinnerAnimation() {

        // The final sweep runs only when a stop listener is set; nextRound() can advance numRound
        // / 2 and so switch to the next color pair for a linear 0→fullWidth pass.
        if (animStopListener != null) {
            nextRound();

            int startPos = 0;
            int endPos = fullWidth;

            endingColorAnimator = ObjectAnimator.ofInt(this, "rectLeft", new int[]{startPos, endPos});
            endingColorAnimator.setDuration(speed).setInterpolator(new LinearInterpolator());
            endingColorAnimator.addListener(animStopListener);
            endingColorAnimator.start();
        }

        if (!stopAllAnimations) {
            // The image fades out in half the round duration.
            spinningIv.animate().alpha(0F).setDuration(speed / 2).start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Set before cancelling so callbacks fired by cancel() return early.
        stopAllAnimations = true;
        cancelRunningAnimations();

        if (unbinder != null) {
            safedk_Unbinder_unbind_415ac235342ff17039068368b1f4b7d5(unbinder);
        }

        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Resources res = getResources();
        int width = getWidth();
        int height = getHeight();

        // For numRound 5, 5 / 2 = 2, so paint1 uses progress_color_2 and paint2 uses
        // progress_color_3.
        int paint1Color = getPaintColor((numRound / 2));
        int paint2Color = getPaintColor((numRound / 2) + 1);

        paint1.setColor(res.getColor(paint1Color));
        canvas.drawRect(rectLeft, 0, width, height, paint1);
        paint2.setColor(res.getColor(paint2Color));
        // The rectangle reaches two widths left of rectLeft, so the left side stays filled even
        // when OvershootInterpolator pushes rectLeft past the view's edges.
        canvas.drawRect(rectLeft - 2 * width, 0, rectLeft, height, paint2);
    }

    public void setAnimationStopListener(AnimatorListenerAdapter adapter) {
        animStopListener = adapter;
    }

    public void setColorAnimStopListener(AnimatorListenerAdapter adapter) {
        colorAnimStopListener = adapter;
    }

    public void setNumLoops(int loops) {
        // Each loop is eight color rounds, four full sweeps.
        loopsRemaining = loops * 8;
    }

    public void setRectLeft(int x) {
        rectLeft = x;
        // invalidate() makes every animation frame redraw with the new edge.
        invalidate();
    }

    public void setSpeed(int lengthMs) {
        speed = lengthMs;
    }

    public void setWidth(int w) {
        fullWidth = w;
    }

    public void startAnimation() {
        startColorAnimation();
        startSpinnerAnimation();
    }

    public void stopSpinning() {
        stopSpinning = true;
    }

    public MulticolorProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MulticolorProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The layout is inflated into this view before binding so that spinner_iv exists;
        // setWillNotDraw(false) is needed because FrameLayout otherwise skips onDraw.
        MulticolorProgressBar.inflate(context, R.layout.progress_bar_spinner, this);

        unbinder = safedk_ButterKnife_bind_9114137491d6f0101001e785b2bea317(this);
        setWillNotDraw(false);
        init();
    }

    /**
     * Returns null, without binding, when DexBridge reports butterknife disabled; otherwise it
     * times ButterKnife.bind between startMeasure and stopMeasure.
     */
    public static Unbinder safedk_ButterKnife_bind_9114137491d6f0101001e785b2bea317(View p0) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/ButterKnife;->bind(Landroid/view/View;)Lbutterknife/Unbinder;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/ButterKnife;->bind(Landroid/view/View;)Lbutterknife/Unbinder;");
        Unbinder unbinder = ButterKnife.bind(p0);
        instance.stopMeasure("Lbutterknife/ButterKnife;->bind(Landroid/view/View;)Lbutterknife/Unbinder;");
        return unbinder;
    }

    /**
     * Does nothing when butterknife is disabled; otherwise it times the unbind call.
     */
    public static void safedk_Unbinder_unbind_415ac235342ff17039068368b1f4b7d5(Unbinder p0) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/Unbinder;->unbind()V");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife", "Lbutterknife/Unbinder;->unbind()V");
        p0.unbind();
        instance.stopMeasure("Lbutterknife/Unbinder;->unbind()V");
    }
}
