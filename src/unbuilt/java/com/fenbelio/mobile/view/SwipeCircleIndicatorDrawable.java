/*
 * Draws a translucent filled circle that slides from the right edge of its bounds to the left edge
 * as a repeating swipe hint. A cycle resets the centre to the right, fades alpha in from 0 to
 * maxAlpha and starts the movement animator. Near the end of the move the fade-out starts, and
 * when the fade-out finishes while the drawable is still running, a delayed resetAnimation begins
 * the next cycle. draw only paints the circle and keeps invalidating itself while running, so the
 * animators just update the state it reads: centerCoordinate and circlePaint's alpha.
 */
package com.fenbelio.mobile.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;

import b.i.h.A;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.util.UnitUtils;
import com.fenbelio.mobile.util.ViewUtils;

public class SwipeCircleIndicatorDrawable extends Drawable implements Animatable {
    Paint circlePaint;
    ValueAnimator fadeInAnimator;
    ValueAnimator fadeOutAnimator;
    ValueAnimator circleAnimator;
    /**
     * Posts endDelayRunnable for the pause between cycles; stop removes it so that no cycle begins
     * after stopping.
     */
    Handler endDelayHandler;
    PointF centerCoordinate;
    Runnable endDelayRunnable;
    boolean isRunning;
    Rect bounds;

    /**
     * Upper bound for the paint's alpha, 102 of 255 (40%) by default; both fade animators run
     * between 0 and this value.
     */
    int maxAlpha;
    float circleRadius;
    int circleMoveSpeed;
    int fadeOutAnimationDuration;

    public SwipeCircleIndicatorDrawable(final View animView) {
        final Resources res = ImgurApplication.getAppContext().getResources();
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(res.getColor(R.color.phaserLightGrey));
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setAlpha(102);
        maxAlpha = 102;
        isRunning = false;
        bounds = new Rect();
        circleRadius = 0;
        circleMoveSpeed = res.getInteger(R.integer.swipe_circle_indicator_anim_dp_per_sec);
        fadeOutAnimationDuration = res.getInteger(R.integer.swipe_circle_indicator_fade_out_anim_duration);
        endDelayHandler = new Handler();
        endDelayRunnable = new Runnable() {
            @Override
            public void run() {
                resetAnimation();
            }
        };

        // With a view, the drawable sizes itself to that view and starts on its own, at once when
        // A.C(animView) is true and otherwise through ViewUtils.runOnLayout. Without a view, the
        // caller must set bounds and call start, since draw reads centerCoordinate, which only
        // start creates.
        if (animView != null) {
            if (A.C(animView)) {
                setDrawableBoundsUsingViewBounds(animView);
                start();
            } else {
                ViewUtils.runOnLayout(animView, new ViewUtils.ViewRunnable() {
                    @Override
                    public void run(final View view) {
                        setDrawableBoundsUsingViewBounds(view);
                        start();
                    }
                });
            }
        }
    }

    private void setDrawableBoundsUsingViewBounds(final View viewToMeasure) {
        setBounds(0, 0, viewToMeasure.getWidth(), viewToMeasure.getHeight());
    }

    @Override
    public void draw(Canvas canvas) {
        // Invalidating from draw while running requests another frame, so the animators' latest
        // values are drawn continuously.
        canvas.drawCircle(centerCoordinate.x, centerCoordinate.y, circleRadius, circlePaint);
        if (isRunning()) {
            invalidateSelf();
        }
    }

    @Override
    public int getAlpha() {
        return circlePaint.getAlpha();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        circlePaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        if (!isRunning) {
            isRunning = true;
            resetAnimation();
            invalidateSelf();
        }
    }

    @Override
    public void stop() {
        // isRunning is cleared before the animators are ended, so the fade-out's end listener,
        // which end() triggers, sees false and does not post another cycle.
        if (isRunning) {
            isRunning = false;
            stopAnimators();
        }
    }

    @Override
    public boolean isRunning() {
        return isRunning;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Keeps the Rect passed in and sets the radius to half the height, so the circle touches
        // the top and bottom of the bounds; this overrides any earlier setCircleRadius.
        this.bounds = bounds;
        circleRadius = bounds.height() / 2.0f;
    }

    void resetAnimation() {
        // setUpCenterCoordinate goes first because the movement animator's update listener writes
        // into centerCoordinate.
        setUpCenterCoordinate();
        setUpFadeInAnimator();
        setUpCircleAnimator();
    }

    @Override
    public void setAlpha(int alpha) {
        // A lower cap reduces the current alpha at once; the animators pick up the new cap the
        // next time they are set up, because each setup reloads their int values.
        maxAlpha = alpha;
        if (getAlpha() > maxAlpha) {
            circlePaint.setAlpha(maxAlpha);
        }
    }

    public void setCircleRadius(float circleRadius) {
        this.circleRadius = circleRadius;
    }

    public void setColor(int color) {
        circlePaint.setColor(color);
    }

    void setUpCenterCoordinate() {
        if (centerCoordinate == null) centerCoordinate = new PointF();
        // The circle starts flush with the right edge and vertically centred: for bounds
        // 0,0,400,100 the radius is 50 and the centre is (350, 50).
        centerCoordinate.x = bounds.right - circleRadius;
        centerCoordinate.y = bounds.centerY();
    }

    void setUpCircleAnimator() {
        final float firstCirclePosition = bounds.right - circleRadius;
        final float circleEndPosition = bounds.left + circleRadius;

        // The duration in ms is the travel distance in dp divided by the speed in dp per second.
        // With 400x100 bounds the centre moves from 350 to 50 px; if pxToDp maps those 300 px to
        // 150 dp and the speed is 75 dp/s, the move takes 2000 ms.
        int duration = (int) (UnitUtils.pxToDp(firstCirclePosition - circleEndPosition) / circleMoveSpeed * 1000.0f);
        if (circleAnimator == null) {
            circleAnimator = ValueAnimator.ofFloat(firstCirclePosition, circleEndPosition);
            circleAnimator.setInterpolator(new AccelerateInterpolator(1.5f));
            circleAnimator.setDuration(duration);
            circleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(final ValueAnimator animation) {
                    long remainingDuration = animation.getDuration() - animation.getCurrentPlayTime();
                    // Once the time left is within the fade-out duration, the fade-out starts so
                    // that it ends about when the circle reaches the left edge; the running check
                    // keeps it from restarting on every later frame.
                    if (remainingDuration <= fadeOutAnimationDuration &&
                            (fadeOutAnimator == null || !fadeOutAnimator.isRunning())) {
                        setUpFadeOutAnimator();
                    }

                    centerCoordinate.set((float) animation.getAnimatedValue(), centerCoordinate.y);
                }
            });
        } else {
            // On later cycles the same animator and its single update listener are reused, with
            // values recomputed from the current bounds.
            circleAnimator.setDuration(duration);
            circleAnimator.setFloatValues(firstCirclePosition, circleEndPosition);
        }
        if (!circleAnimator.isRunning()) circleAnimator.start();
    }

    void setUpFadeInAnimator() {
        if (fadeInAnimator == null) {
            fadeInAnimator = ValueAnimator.ofInt(0, maxAlpha);
            fadeInAnimator.setInterpolator(new LinearInterpolator());
            fadeInAnimator.setDuration(ResourceConstants.getAnimDurationShort());
            fadeInAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(final ValueAnimator animation) {
                    circlePaint.setAlpha((int) animation.getAnimatedValue());
                }
            });
        } else {
            fadeInAnimator.setIntValues(0, maxAlpha);
        }
        // The fade-in starts from 0 each cycle, so the circle reappears at the right edge
        // invisible and brightens over the short duration.
        if (!fadeInAnimator.isRunning()) fadeInAnimator.start();
    }

    void setUpFadeOutAnimator() {
        if (fadeOutAnimator == null) {
            fadeOutAnimator = ValueAnimator.ofInt(maxAlpha, 0);
            fadeOutAnimator.setInterpolator(new LinearInterpolator());
            fadeOutAnimator.setDuration(fadeOutAnimationDuration);
            fadeOutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(final ValueAnimator animation) {
                    circlePaint.setAlpha((int) animation.getAnimatedValue());
                }
            });
            fadeOutAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(final Animator animation) {
                    if (isRunning) {
                        // Only a drawable that is still running schedules the next cycle, after
                        // twice the long animation duration.
                        endDelayHandler.postDelayed(endDelayRunnable, ResourceConstants.getAnimDurationLong() * 2);
                    }
                }
            });
        } else {
            fadeOutAnimator.setIntValues(maxAlpha, 0);
        }
        if (!fadeOutAnimator.isRunning()) fadeOutAnimator.start();
    }

    void stopAnimators() {
        // end() moves each animator to its final value and fires its end listeners; the pending
        // restart is removed last.
        if (fadeInAnimator != null)
            fadeInAnimator.end();

        if (fadeOutAnimator != null)
            fadeOutAnimator.end();

        if (circleAnimator != null)
            circleAnimator.end();

        endDelayHandler.removeCallbacks(endDelayRunnable);
    }
}
