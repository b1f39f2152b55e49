/*
 * Draws a translucent filled circle that slides right to left across its bounds in a loop, hinting
 * at a swipe gesture. start sets isRunning, and resetAnimation places the circle at the right edge
 * and starts a fade-in and a slide animator. Updates from the slide launch a fade-out near its
 * end; when that fade-out ends, its listener posts resetAnimation again after a delay while still
 * running. The animators only change the shared centre point and paint alpha, so draw keeps
 * invalidating itself while running to show those changes.
 */
package com.fenbelio.mobile.common.ui.view;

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

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.util.UnitUtils;
import com.fenbelio.mobile.util.ViewUtils;

/**
 * A {@link Drawable} that draws a circle and animates it horizontally from the right edge to the left edge of its bounds.
 */
public class SwipeCircleIndicatorDrawable extends Drawable implements Animatable {

    Paint circlePaint;
    Rect bounds;
    /**
     * Makes start and stop ignore repeated calls, and decides whether draw keeps invalidating and
     * whether the loop restarts after a fade-out.
     */
    boolean isRunning;
    float circleRadius; // circleRadius is in px
    ValueAnimator fadeInAnimator;
    ValueAnimator fadeOutAnimator;
    ValueAnimator circleAnimator;
    /**
     * Created lazily by setUpCenterCoordinate, so start must have run before the first draw reads
     * it.
     */
    PointF centerCoordinate;
    /**
     * Upper alpha for both fade animators; each reset reads it again.
     */
    int maxAlpha;
    /**
     * Treated as dp per second: setUpCircleAnimator divides the travel distance in dp by it and
     * multiplies by 1000 to get milliseconds.
     */
    int circleMoveSpeed;  // circleMoveSpeed is in dp
    int fadeOutAnimationDuration;
    /**
     * Built with no looper argument, so it posts to the looper of the thread that constructed the
     * drawable; it carries the delayed restart of the loop.
     */
    Handler endDelayHandler;
    Runnable endDelayRunnable;

    /**
     * Standard constructor of a {@link SwipeCircleIndicatorDrawable} that helps inform users of the
     * swipe to dismissal gesture.
     *
     * @param view the {@link View} whose bounds are used for drawing; the animation starts once
     *             it has been laid out
     */
    public SwipeCircleIndicatorDrawable(@Nullable View view) {
        Resources res = ImgurApplication.getAppContext().getResources();
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(res.getColor(R.color.TurtleGreen));
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setAlpha(102);  // alpha = 40%

        // maxAlpha takes the 102 just set, so fade-ins climb to 40% rather than full opacity.
        maxAlpha = circlePaint.getAlpha();
        isRunning = false;
        bounds = new Rect();

        circleRadius = 0f;
        circleMoveSpeed = res.getInteger(R.integer.swipe_indicator_circle_move_speed);
        fadeOutAnimationDuration = res.getInteger(R.integer.swipe_indicator_circle_fadeout_duration);

        endDelayHandler = new Handler();
        endDelayRunnable = new Runnable() {
            @Override
            public void run() {
                resetAnimation();
            }
        };

        // With a null view nothing starts here, and the caller must set bounds and call start
        // itself. Otherwise start waits for layout, so the bounds come from the view's real size.
        if (view != null) {
            if (ViewCompat.isLaidOut(view)) {
                setDrawableBoundsUsingViewBounds(view);
                start();
            } else {
                ViewUtils.runOnLayout(view, new ViewUtils.ViewRunnable() {
                    @Override
                    public void run(View view) {
                        setDrawableBoundsUsingViewBounds(view);
                        start();
                    }
                });
            }
        }
    }

    private void setDrawableBoundsUsingViewBounds(View view) {
        this.setBounds(0, 0, view.getWidth(), view.getHeight());
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawCircle(centerCoordinate.x, centerCoordinate.y, circleRadius, circlePaint);
        // The animators never invalidate on their own, so each frame requests the next one while
        // the loop runs.
        if (isRunning()) {
            invalidateSelf();
        }
    }

    @Override
    public int getAlpha() {
        return this.circlePaint.getAlpha();
    }

    @Override
    public int getOpacity() {
        // The circle is drawn with partial alpha, so the result is never opaque.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public boolean isRunning() {
        return isRunning;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Stores the passed Rect reference and sizes the circle to fill the height; for example,
        // bounds 48 px tall give a radius of 24.
        this.bounds = bounds;
        this.circleRadius = bounds.height() / 2f;
    }

    void resetAnimation() {
        // The centre point must exist before the slide animator starts, because its updates write
        // into centerCoordinate.
        setUpCenterCoordinate();
        setUpFadeInAnimator();
        setUpCircleAnimator();
    }

    @Override
    public void setAlpha(int alpha) {
        this.maxAlpha = alpha;

        // Only lowers the live alpha. A raised cap appears on the next fade-in, which reads
        // maxAlpha again.
        if (getAlpha() > maxAlpha) {
            circlePaint.setAlpha(maxAlpha);
        }
    }

    public void setCircleRadius(float circleRadius) {
        // The next bounds change sets this back to half the height.
        this.circleRadius = circleRadius;
    }

    public void setColor(@ColorInt int color) {
        circlePaint.setColor(color);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        circlePaint.setColorFilter(colorFilter);
    }

    void setUpCenterCoordinate() {
        if (centerCoordinate == null) {
            centerCoordinate = new PointF();
        }

        // set starting x coordinate at the far right
        centerCoordinate.x = bounds.right - circleRadius;
        centerCoordinate.y = bounds.centerY();
    }

    /**
     * Creates a {@link ValueAnimator} used to animate the circle along the view containing it.
     * This assumes the user is swiping to the left. After the circle has hit the end, it will
     * trigger a fade out animation.
     */
    void setUpCircleAnimator() {
        float startingX = bounds.right - circleRadius;
        float endingX = bounds.left + circleRadius;
        // For example, a width of 400 px and a radius of 24 slide from 376 to 24, which is 352 px.
        // At density 2 that is 176 dp, and at a speed of 88 dp per second the duration is 2000 ms.
        float deltaOfX = startingX - endingX;

        // deltaOfX is in px.  Convert px to dp
        int duration = (int) ((UnitUtils.pxToDp(deltaOfX) / circleMoveSpeed) * 1000);

        // Built once and reused; later resets only refresh the duration and range so the animator
        // follows changed bounds.
        if (circleAnimator == null) {
            circleAnimator = ValueAnimator.ofFloat(startingX, endingX);
            circleAnimator.setInterpolator(new AccelerateInterpolator(1.5f));
            circleAnimator.setDuration(duration);
            circleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {

                    // Once the remaining slide time falls within fadeOutAnimationDuration, the
                    // fade-out starts so the circle vanishes as it reaches the left edge. For
                    // example, a 2000 ms slide with a 500 ms fade-out starts fading at 1500 ms of
                    // play time.
                    long timeLeft = animation.getDuration() - animation.getCurrentPlayTime();

                    // Trigger fade out animation when the time has reached its prescribed time
                    if (isRunning && timeLeft <= fadeOutAnimationDuration) {
                        // Only trigger it if it wasn't already triggered by another update call
                        if (fadeOutAnimator == null || !fadeOutAnimator.isRunning()) {
                            setUpFadeOutAnimator();
                        }
                    }

                    // Move the circle to the animated x position
                    centerCoordinate.set((float) animation.getAnimatedValue(), centerCoordinate.y);
                }
            });
        } else {
            circleAnimator.setDuration(duration);
            circleAnimator.setFloatValues(startingX, endingX);
        }

        if (!circleAnimator.isRunning()) {
            circleAnimator.start();
        }
    }

    void setUpFadeInAnimator() {
        if (fadeInAnimator == null) {
            // Linear fade from fully transparent up to maxAlpha over the short animation duration.
            fadeInAnimator = ValueAnimator.ofInt(0, maxAlpha);
            fadeInAnimator.setInterpolator(new LinearInterpolator());
            fadeInAnimator.setDuration(ResourceConstants.getAnimDurationShort());
            fadeInAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    circlePaint.setAlpha((int) animation.getAnimatedValue());
                }
            });
        } else {
            fadeInAnimator.setIntValues(0, maxAlpha);
        }

        if (!fadeInAnimator.isRunning()) {
            fadeInAnimator.start();
        }
    }

    void setUpFadeOutAnimator() {
        if (fadeOutAnimator == null) {
            fadeOutAnimator = ValueAnimator.ofInt(maxAlpha, 0);
            fadeOutAnimator.setInterpolator(new LinearInterpolator());
            fadeOutAnimator.setDuration(fadeOutAnimationDuration);
            fadeOutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    circlePaint.setAlpha((int) animation.getAnimatedValue());
                }
            });
            fadeOutAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Resets the animation after a delay
                    if (isRunning) {
                        // The circle stays invisible for twice the long duration before the next
                        // slide. The check skips the repost once stop has cleared isRunning.
                        endDelayHandler.postDelayed(endDelayRunnable, ResourceConstants.getAnimDurationLong() * 2);
                    }
                }
            });
        } else {
            fadeOutAnimator.setIntValues(maxAlpha, 0);
        }

        if (!fadeOutAnimator.isRunning()) {
            fadeOutAnimator.start();
        }
    }

    @Override
    public void start() {
        if (isRunning) {
            return;
        }

        // The flag is set before resetAnimation so the slide's updates treat the loop as running,
        // and invalidateSelf starts the self-invalidating draw loop.
        isRunning = true;
        resetAnimation();
        invalidateSelf();
    }

    @Override
    public void stop() {
        if (!isRunning) {
            return;
        }

        // Cleared before the animators are ended, because ending the fade-out fires its end
        // listener, which would otherwise post another reset; any reset already pending is then
        // removed.
        isRunning = false;
        stopAnimators();
        endDelayHandler.removeCallbacks(endDelayRunnable);
    }

    void stopAnimators() {
        if (fadeInAnimator != null) {
            // end jumps each animator to its final value instead of leaving it part way.
            fadeInAnimator.end();
        }

        if (fadeOutAnimator != null) {
            fadeOutAnimator.end();
        }

        if (circleAnimator != null) {
            circleAnimator.end();
        }
    }
}
