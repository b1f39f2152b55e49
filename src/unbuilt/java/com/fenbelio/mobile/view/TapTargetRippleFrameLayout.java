/*
 * Draws a tooltip highlight around a tap target in three stages: a pulsing disc with periodic
 * fading ripples, then an expanding disc that reveals the child views, then a shrink back that
 * reports dismissal to the listener. Callers run showTapTarget first and showExpandedRipple after
 * it; a quick tap on the expanded disc runs onTappedToDismiss. The ValueAnimators only update
 * radius and alpha fields. onDraw clips out the target circle and keeps invalidating while a
 * moving state is active, so each frame repaints with the latest values.
 */
package com.fenbelio.mobile.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Region;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import b.m.a.a.a_2;
import b.m.a.a.b_2;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.util.UnitUtils;
import com.fenbelio.mobile.util.WindowUtils;

/**
 * Container for showing a tap target tooltip.
 */
public class TapTargetRippleFrameLayout extends FrameLayout {
    /**
     * Length in milliseconds of one grow-and-shrink cycle of the target pulse, which repeats
     * without end.
     */
    private static final int INNER_CIRCLE_PULSE_DURATION = 1400;

    public interface TapTargetTooltipListener {
        void onTapTargetTooltipDismissed();
    }

    /**
     * States advance hidden, target, expanding, expanded, shrinking and back to hidden; onDraw,
     * onMeasure and the touch handler all branch on the current one.
     */
    enum RippleState {hidden, target, expanding, expanded, shrinking}

    ValueAnimator expandedCircleAnimator;
    Paint innerCirclePaint;
    Rect viewRect;
    Paint outerCirclePaint;
    Paint legacyHolePaint;
    Path clipPath;
    RippleState curRippleState;
    /**
     * The inner paint rests at 204 here, so alphaDiff is 51, the span animated up to 255 while
     * expanding and back down while shrinking.
     */
    int minAlpha;
    int alphaDiff;
    ValueAnimator innerCircleAnimator;
    ValueAnimator outerCircleAnimator;
    LinearInterpolator linearInterpolator;
    b_2 materialInterpolator;
    TapTargetTooltipListener listener;
    Point centerPoint;
    float targetRadius;
    float maxExpandedRadius;
    /**
     * Set when a pulse cycle launches its outer ripple and cleared on each repeat, so at most one
     * ripple starts per cycle; the ripple is drawn only while this is set.
     */
    boolean isOuterCircleRippling;
    float innerCircleRadius;
    float outerCircleRadius;
    /**
     * Uptime of the last ACTION_DOWN seen while expanded, compared with the following ACTION_UP to
     * detect a short tap.
     */
    long tappedMillis;
    float expandedCircleRadius;

    public TapTargetRippleFrameLayout(Context context) {
        this(context, null);
    }

    public TapTargetRippleFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TapTargetRippleFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        linearInterpolator = new LinearInterpolator();
        materialInterpolator = new b_2();
        setVisibility(View.INVISIBLE);
        // ViewGroups skip onDraw by default; without this none of the circles would be painted.
        setWillNotDraw(false);
        setClickable(true);
        setSoundEffectsEnabled(false);
        clipPath = new Path();
        curRippleState = RippleState.hidden;
        minAlpha = 204;
        alphaDiff = 255 - minAlpha;

        int brandColor = getResources().getColor(R.color.orionGreen);

        innerCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        innerCirclePaint.setColor(brandColor);
        innerCirclePaint.setAlpha(minAlpha);

        outerCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outerCirclePaint.setColor(brandColor);

        viewRect = new Rect();
    }

    /**
     * The expansion animator changes this paint's alpha together with expandedCircleRadius.
     */
    private void onDrawExpansion(Canvas canvas) {
        canvas.drawCircle(centerPoint.x, centerPoint.y, expandedCircleRadius, innerCirclePaint);
    }

    private void onDrawTapTarget(Canvas canvas) {
        canvas.drawCircle(centerPoint.x, centerPoint.y, innerCircleRadius, innerCirclePaint);
        // The fading ring shows from the middle of a pulse cycle, when it is launched, until the
        // next repeat.
        if (isOuterCircleRippling) {
            canvas.drawCircle(centerPoint.x, centerPoint.y, outerCircleRadius, outerCirclePaint);
        }
    }

    /**
     * Stops the pulse so it no longer changes radii once the disc takes over; either animator may
     * still be null if no pulse or ripple has started.
     */
    void endTargetAnimators() {
        if (innerCircleAnimator != null) {
            innerCircleAnimator.end();
        }
        if (outerCircleAnimator != null) {
            outerCircleAnimator.end();
        }
    }

    public Point getCenterPoint() {
        return centerPoint;
    }

    public int getDefaultExpandedRippleRadius() {
        // 65 percent of the device width, truncated; a 1080 px wide screen gives 702.
        return (int) (WindowUtils.getDeviceWidthPx() * 0.65f);
    }

    public int getTapTargetRadius() {
        return (int) targetRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Clip to the view, then cut out the target circle set by showTapTarget, so the control
        // underneath shows through every circle drawn here.
        canvas.clipRect(viewRect);
        canvas.clipPath(clipPath, Region.Op.DIFFERENCE);
        // The target state invalidates on each draw to keep a frame coming while the pulse runs.
        // Expanding and shrinking do the same, then fall through to draw the disc. The expanded
        // state draws once without scheduling another frame, and hidden draws nothing.
        switch (curRippleState) {
            case target:
                onDrawTapTarget(canvas);
                invalidate();
                break;
            case expanding:
            case shrinking:
                invalidate();
            case expanded:
                onDrawExpansion(canvas);
                break;
            default:
            // fall out
        }
    }

    /**
     * Runs when an expansion or shrink ends. After expanding, each child is shown and faded in
     * from transparent; after shrinking, the listener is notified, so one must be set before a
     * dismissal finishes.
     */
    void onFullyExpandedOrShrank() {
        if (curRippleState == RippleState.expanded) {
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                child.setVisibility(VISIBLE);
                child.setAlpha(0);
                child.animate()
                        .alpha(1)
                        .setInterpolator(linearInterpolator)
                        .setDuration(ResourceConstants.getAnimDurationLong());
            }
        } else {
            listener.onTapTargetTooltipDismissed();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewRect.set(0, 0, right - left, bottom - top);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children stay GONE in every state except expanded, so they take no space and stay unseen
        // until onFullyExpandedOrShrank reveals them.
        if (curRippleState != RippleState.expanded) {
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                child.setVisibility(GONE);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * When a child's fade-out ends, it switches to shrinking and starts the shrink animator. With
     * no children nothing runs and the disc stays expanded.
     */
    public void onTappedToDismiss() {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {

            final View child = getChildAt(i);

            child.animate()
                    .alpha(0f)
                    .setDuration(ResourceConstants.getAnimDurationShort())
                    .setInterpolator(linearInterpolator)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            child.setVisibility(View.GONE);
                            curRippleState = RippleState.shrinking;
                            setUpExpandingOrShrinkingCircleAnimator();
                        }
                    });
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Moves and other actions are consumed here and go no further.
        if (event.getAction() != MotionEvent.ACTION_DOWN && event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }

        // Only the expanded state handles taps: an UP within 150 ms of its DOWN dismisses, so DOWN
        // at 1000 with UP at 1120 dismisses and UP at 1200 does not. In other states DOWN and UP
        // return false, unhandled.
        if (curRippleState == RippleState.expanded) {
            //Use this to debounce the event
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                tappedMillis = SystemClock.uptimeMillis();
            } else if (SystemClock.uptimeMillis() < tappedMillis + 150) {
                onTappedToDismiss();
            }

            return true;
        }

        return false;
    }

    public void setTapTargetTooltipListener(TapTargetTooltipListener listener) {
        this.listener = listener;
    }

    void setUpExpandingOrShrinkingCircleAnimator() {
        // The disc always runs between targetRadius and maxExpandedRadius, with the state choosing
        // the direction, so a shrink reuses the radius from the last showExpandedRipple.
        final float endRadiusIfShrinking = targetRadius;
        final float endRadiusIfExpanding = maxExpandedRadius;
        expandedCircleRadius = endRadiusIfShrinking;

        if (curRippleState == RippleState.shrinking) {
            expandedCircleAnimator = ValueAnimator.ofFloat(endRadiusIfExpanding, endRadiusIfShrinking);
        } else {
            expandedCircleAnimator = ValueAnimator.ofFloat(endRadiusIfShrinking, endRadiusIfExpanding);
        }

        final boolean isExpanding = curRippleState == RippleState.expanding;
        // Expanding uses materialInterpolator with the medium duration; shrinking gets a new a_2
        // with the short duration.
        expandedCircleAnimator.setInterpolator(isExpanding ? materialInterpolator : new a_2());
        expandedCircleAnimator.setDuration(isExpanding ? ResourceConstants.getAnimDurationMedium() : ResourceConstants.getAnimDurationShort());
        expandedCircleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                expandedCircleRadius = (Float) animation.getAnimatedValue();
                float fraction = animation.getAnimatedFraction();
                // Alpha moves across the 204 to 255 span in opposite directions for the two cases;
                // at fraction 0.5 both give 229.
                if (curRippleState == RippleState.shrinking) {
                    innerCirclePaint.setAlpha((int) (255 - (alphaDiff * fraction)));
                } else {
                    innerCirclePaint.setAlpha((int) (minAlpha + (alphaDiff * fraction)));
                }

            }
        });
        expandedCircleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Acts only if the state is still expanding or shrinking, so an end arriving after
                // the state moved elsewhere triggers no transition; it sets the resting alpha for
                // the new state.
                if (curRippleState == RippleState.shrinking || curRippleState == RippleState.expanding) {
                    if (curRippleState == RippleState.shrinking) {
                        innerCirclePaint.setAlpha(minAlpha);
                        curRippleState = RippleState.hidden;
                    } else {
                        innerCirclePaint.setAlpha(0xff);
                        curRippleState = RippleState.expanded;
                    }

                    onFullyExpandedOrShrank();
                }
            }
        });

        expandedCircleAnimator.start();
    }

    void setUpInnerCircleAnimator() {
        // The pulse runs from 16 dp to 24 dp past the target and back. If these convert to 32 and
        // 48 px, a 40 px target gives 72, 88 and 72 px.
        final float diffStart = UnitUtils.dpToPx(16.0f);
        final float diffEnd = UnitUtils.dpToPx(24.0f);
        final float startRadius = targetRadius + diffStart;
        final float endRadius = targetRadius + diffEnd;
        innerCircleRadius = startRadius;

        if (innerCircleAnimator == null) {
            // only create a new animator and listeners if we don't have an inner circle animator yet
            innerCircleAnimator = ValueAnimator.ofFloat(startRadius, endRadius, startRadius);
            innerCircleAnimator.setInterpolator(materialInterpolator);
            innerCircleAnimator.setDuration(INNER_CIRCLE_PULSE_DURATION);
            innerCircleAnimator.setRepeatCount(ValueAnimator.INFINITE);
            innerCircleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float fraction = animation.getAnimatedFraction();
                    // The window around fraction 0.5 is the pulse's peak at 24 dp, where the
                    // ripple begins. The flag keeps several frames in the window from starting it
                    // more than once.
                    if (!isOuterCircleRippling && (fraction >= 0.45f && fraction <= 0.55f)) {
                        isOuterCircleRippling = true;
                        setUpOuterCircleAnimator();
                    }
                    innerCircleRadius = (Float) animation.getAnimatedValue();
                }
            });
            innerCircleAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationRepeat(Animator animation) {
                    super.onAnimationRepeat(animation);
                    isOuterCircleRippling = false;
                }
            });
        } else {
            // if we already have an inner circle animator, reuse the existing inner circle animator.
            // start by stopping the inner circle animator
            innerCircleAnimator.end();
            // update the animator values
            innerCircleAnimator.setFloatValues(startRadius, endRadius, startRadius);
        }
        // start the animator
        innerCircleAnimator.start();
    }

    void setUpOuterCircleAnimator() {
        // The ripple starts at the pulse's peak, 24 dp past the target, and grows linearly to 128
        // dp past it while alpha falls from 180 to 0, which is 90 halfway.
        final float startRadius = targetRadius + UnitUtils.dpToPx(24.0f);
        final float endRadius = targetRadius + UnitUtils.dpToPx(128.0f);
        outerCircleRadius = startRadius;
        if (outerCircleAnimator == null) {
            // only create a new animator if we don't have an outer circle animator yet
            outerCircleAnimator = ValueAnimator.ofFloat(startRadius, endRadius);
            outerCircleAnimator.setInterpolator(linearInterpolator);
            outerCircleAnimator.setDuration(ResourceConstants.getAnimDurationMediumShort());
            outerCircleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    outerCircleRadius = (Float) animation.getAnimatedValue();
                    outerCirclePaint.setAlpha(180 - (int) (animation.getAnimatedFraction() * 180));
                }
            });
        } else {
            // if we already have an outer circle animator, we're reworking the outer circle view to account for new inputs
            // make sure you end the existing one before updating the values
            outerCircleAnimator.end();
            // update the animator with the new starting/ending radius
            outerCircleAnimator.setFloatValues(startRadius, endRadius);
        }
        outerCircleAnimator.start();
    }

    public void showExpandedRipple() {
        showExpandedRipple(getDefaultExpandedRippleRadius());
    }

    /**
     * Needs a prior showTapTarget, because the disc is drawn at the centerPoint and animated from
     * the targetRadius it sets.
     */
    public void showExpandedRipple(float radius) {
        curRippleState = RippleState.expanding;
        maxExpandedRadius = radius;
        endTargetAnimators();
        setUpExpandingOrShrinkingCircleAnimator();
    }

    /**
     * Fades the whole view in and rebuilds the clip hole as a circle of radius target at the given
     * centre. It then restarts the pulse. The Point is kept by reference, not copied.
     */
    public void showTapTarget(Point centerPoint, float target) {
        curRippleState = RippleState.target;
        setVisibility(View.VISIBLE);
        isOuterCircleRippling = false;
        this.centerPoint = centerPoint;
        targetRadius = target;
        setAlpha(0f);
        animate().alpha(1f).setDuration(ResourceConstants.getAnimDurationMedium()).setInterpolator(linearInterpolator);

        clipPath.reset();
        clipPath.addCircle(centerPoint.x, centerPoint.y, target, Path.Direction.CW);
        setUpInnerCircleAnimator();
        invalidate();
    }
}
