/*
 * Draws two colors split at a boundary that sweeps across the view while a child image spins, then
 * fades the image out. Each color round animates rectLeft over half of fullWidth through
 * setRectLeft, which redraws, and onDraw picks the color pair from numRound. The color chain and
 * the spin chain each restart from their own end callbacks, and they meet through
 * colorAnimFinished and stopSpinning. setWidth, setSpeed and setNumLoops need calling before
 * startAnimation, because each round reads fullWidth, speed and loopsRemaining when it starts.
 */
package com.fenbelio.mobile.common.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.fenbelio.mobile.databinding.ProgressBarSpinnerBinding;

public class MulticolorProgressBar extends FrameLayout {
    private AppCompatImageView spinningIv;

    private ObjectAnimator colorAnimator;
    private ObjectAnimator endingColorAnimator;
    private RotateAnimation spinAnimator;

    private int rectLeft;
    /**
     * Counts rounds: its parity picks which half a round sweeps, and numRound / 2 picks the color
     * pair.
     */
    private int numRound;
    private int fullWidth;
    private int speed;

    /**
     * Color rounds still to start; setNumLoops gives eight per loop and each startColorAnimation
     * takes one.
     */
    private int loopsRemaining;

    private boolean stopSpinning;
    private boolean colorAnimFinished;
    /**
     * Set on detach and cleared by startAnimation; while it is set, both end callbacks return
     * without starting another round.
     */
    private boolean stopAllAnimations;

    private AnimatorListenerAdapter animStopListener;
    private AnimatorListenerAdapter colorAnimStopListener;
    private Paint paint1;
    private Paint paint2;

    public MulticolorProgressBar(Context context) {
        this(context, null);
    }

    public MulticolorProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MulticolorProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        spinningIv = ProgressBarSpinnerBinding.inflate(LayoutInflater.from(context), this, true).spinnerIv;
        // FrameLayout skips onDraw unless this flag is cleared, and the colors are painted in
        // onDraw.
        setWillNotDraw(false);
        init();
    }

    /**
     * Listeners are removed before cancel because a cancelled animation still delivers its end
     * callback, which would start the next round.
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
     * Returns a color resource id, not a color, chosen by round mod 5; onDraw resolves it with
     * getColor.
     */
    private int getPaintColor(int round) {
        int id;
        switch (round % 5) {
            case 1:
                id = 2131100875;
                break;
            case 2:
                id = 2131100876;
                break;
            case 3:
                id = 2131100877;
                break;
            case 4:
                id = 2131100878;
                break;
            default:
                id = 2131100874;
                break;
        }
        return id;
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
        numRound++;
    }

    private void startColorAnimation() {
        int left;
        int right;

        // With fullWidth 200, round 0 moves rectLeft from 0 to 100 and round 1 moves it from 100
        // to 200, so two rounds carry the boundary across the full width.
        if (numRound % 2 == 0) {
            left = 0;
            right = (int) (fullWidth / 2f);
        } else {
            right = fullWidth;
            left = (int) (right / 2f);
        }

        // ObjectAnimator reaches setRectLeft through the name "rectLeft"; the overshoot
        // interpolator carries the value briefly past its target.
        colorAnimator = ObjectAnimator.ofInt(this, "rectLeft", left, right);
        colorAnimator.setDuration(speed)
                .setInterpolator(new OvershootInterpolator());

        colorAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (stopAllAnimations) {
                    return;
                }

                // With setNumLoops(1), loopsRemaining starts at 8, and the eighth start brings it
                // to 0, so the end of that round sets colorAnimFinished instead of chaining.
                if (loopsRemaining > 0) {
                    nextRound();
                    startColorAnimation();
                } else {
                    colorAnimFinished = true;
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });

        // Checked before the decrement below, so the external listener is attached only to the
        // last round.
        if (loopsRemaining == 1 && colorAnimStopListener != null) {
            colorAnimator.addListener(colorAnimStopListener);
        }

        colorAnimator.start();
        loopsRemaining--;
    }


    private void startSpinnerAnimation() {
        spinAnimator = new RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        spinAnimator.setDuration(speed);

        spinAnimator.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (stopAllAnimations) {
                    return;
                }

                // Spinning ends only at the end of a half turn, once the color rounds are done and
                // stopSpinning was called.
                if (colorAnimFinished && stopSpinning) {
                    stopSpinnerAnimation();
                } else {
                    startSpinnerAnimation();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        spinningIv.startAnimation(spinAnimator);
    }

    private void stopSpinnerAnimation() {
        if (animStopListener != null) {
            // Advances the color pair, then runs a final linear sweep from 0 to fullWidth whose
            // end reaches animStopListener.
            nextRound();

            endingColorAnimator = ObjectAnimator.ofInt(this, "rectLeft", 0, fullWidth);
            endingColorAnimator.setDuration(speed).setInterpolator(new LinearInterpolator());
            endingColorAnimator.addListener(animStopListener);
            endingColorAnimator.start();
        }

        if (!stopAllAnimations) {
            spinningIv.animate()
                    .alpha(0f)
                    .setDuration(speed / 2)
                    .start();
        }
    }

    /**
     * Stops and cancels all running animations.
     */
    @Override
    protected void onDetachedFromWindow() {
        // Set before cancelling so any callback still delivered returns early.
        stopAllAnimations = true;
        cancelRunningAnimations();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Resources res = getResources();
        int w = getWidth();
        int h = getHeight();
        // Rounds 0 and 1 use the pair (0, 1) and rounds 2 and 3 use (1, 2), so the color left of
        // the boundary becomes the next background.
        int colorOne = getPaintColor(numRound / 2);
        int colorTwo = getPaintColor((numRound / 2) + 1);

        paint1.setColor(res.getColor(colorOne));
        canvas.drawRect(rectLeft, 0, w, h, paint1);
        paint2.setColor(res.getColor(colorTwo));
        // Covers from rectLeft - 2w up to the boundary, so the whole area left of it is filled.
        canvas.drawRect(rectLeft - w * 2, 0, rectLeft, h, paint2);
    }

    public void setAnimationStopListener(AnimatorListenerAdapter animatorListener) {
        animStopListener = animatorListener;
    }

    public void setColorAnimStopListener(AnimatorListenerAdapter animatorListener) {
        colorAnimStopListener = animatorListener;
    }

    public void setNumLoops(int numLoops) {
        loopsRemaining = numLoops * 8;
    }

    public void setRectLeft(int rectLeft) {
        this.rectLeft = rectLeft;
        // Each animated value triggers a redraw.
        invalidate();
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setWidth(int w) {
        fullWidth = w;
    }

    public void startAnimation() {
        // Does not reset numRound, colorAnimFinished or stopSpinning.
        stopAllAnimations = false;
        startColorAnimation();
        startSpinnerAnimation();
    }

    public void stopSpinning() {
        // Only a request: spinning stops at a later half-turn end once the color rounds have also
        // finished.
        stopSpinning = true;
    }

}
