package com.fenbelio.mobile.common.ui.view;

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
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.util.UnitUtils;
import com.fenbelio.mobile.util.WindowUtils;

/**
 * Custom backing layout for a TapTarget, in which a target and one or two ripples are drawn.
 */
public class TapTargetRippleFrameLayout extends FrameLayout {

    /**
     * The length of time needed for the inner circle to complete a pulse animation.
     * <p>
     * Because of the interpolator (FastOutSlowInInterpolator) that is used, the duration number below
     * dictates how long it takes (in milliseconds) for the inner circle to grow to its max raidus,
     * and shrink back down to its original size.
     */
    private static final int INNER_CIRCLE_PULSE_DURATION = 1400;

    /**
     * State of the Ripple covering all parts of the animation
     */
    enum RippleState {

        // animations haven't started yet, could be before OR after. View
        // will be at 0 alpha, and won't be drawing
        hidden,

        // view is fully opaque, showing target
        target,

        // expansion is going on
        expanding,

        // view is fully opaque, showing expansion
        expanded,

        // shrinking is going on
        shrinking
    }

    public interface TapTargetTooltipListener {
        /**
         * Callback for when the tooltip is tapped to dismiss, and when its shrink animation is done.
         */
        void onTapTargetTooltipDismissed();
    }

    LinearInterpolator linearInterpolator;
    FastOutSlowInInterpolator materialInterpolator;

    // Drawing properties
    RippleState curRippleState;
    Point centerPoint;
    float targetRadius;
    float expandedCircleRadius;
    Paint legacyHolePaint;
    Paint innerCirclePaint;
    Paint outerCirclePaint;

    Path clipPath;
    Rect viewRect;

    float innerCircleRadius;
    float outerCircleRadius;
    boolean isOuterCircleRippling;

    // Raw ripple animators
    ValueAnimator expandedCircleAnimator;
    ValueAnimator innerCircleAnimator;
    ValueAnimator outerCircleAnimator;

    int minAlpha;
    int alphaDiff;

    float maxExpandedRadius;
    long tappedMillis;

    TapTargetTooltipListener listener;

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
        materialInterpolator = new FastOutSlowInInterpolator();
        setVisibility(View.INVISIBLE);
        // ViewGroups skip onDraw by default; clearing this flag lets the ripple draw.
        setWillNotDraw(false);
        setClickable(true);
        setSoundEffectsEnabled(false);
        clipPath = new Path();
        curRippleState = RippleState.hidden;
        // Inner circle alpha runs between 204 and 255; alphaDiff (51) is the span the expand and
        // shrink animators sweep.
        minAlpha = 204;
        alphaDiff = 255 - minAlpha;

        int color = getResources().getColor(R.color.black_500);
        innerCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        innerCirclePaint.setColor(color);
        innerCirclePaint.setAlpha(minAlpha);
        outerCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outerCirclePaint.setColor(color);
        viewRect = new Rect();
    }

    private void onDrawExpansion(Canvas canvas) {
        canvas.drawCircle(centerPoint.x, centerPoint.y, expandedCircleRadius, innerCirclePaint);
    }

    private void onDrawTapTarget(Canvas canvas) {
        canvas.drawCircle(centerPoint.x, centerPoint.y, innerCircleRadius, innerCirclePaint);
        if (isOuterCircleRippling) {
            canvas.drawCircle(centerPoint.x, centerPoint.y, outerCircleRadius, outerCirclePaint);
        }
    }

    /**
     * End the target animators so we don't carry over dirty ranges of alpha or radius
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

    /**
     * Default maximum expanded ripple radius to fill 65% of the width of the screen.
     *
     * @return The default expanded ripple size
     */
    public int getDefaultExpandedRippleRadius() {
        // Truncated to whole pixels: a 1080 px wide device gives 702.
        return (int) (WindowUtils.getDeviceWidthPx() * 0.65f);
    }

    public int getTapTargetRadius() {
        return (int) targetRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The clip path is a circle of targetRadius at centerPoint; DIFFERENCE leaves that disc
        // unpainted, so the target shows through in every state.
        canvas.clipRect(viewRect);
        canvas.clipPath(clipPath, Region.Op.DIFFERENCE);

        switch (curRippleState) {
            case target:
                onDrawTapTarget(canvas);
                // Animator update listeners only store radii and alpha, so redrawing is driven
                // from here: each frame requests the next while the target pulses.
                invalidate();
                break;
            case expanding:
            case shrinking:
                // Intentional fall-through: expanding and shrinking keep requesting frames and
                // then draw the same circle as expanded. Hidden draws nothing.
                invalidate();
            case expanded:
                onDrawExpansion(canvas);
                break;
        }
    }

    /**
     * Handle when the ripple is fully expanded or fully shrunk.
     * <p>
     * Once expanded, the children fade in; once shrunk, the listener is notified of the dismissal.
     */
    void onFullyExpandedOrShrank() {
        // Callers set the state to expanded or hidden before calling; any state other than
        // expanded is handled as a finished shrink.
        if (curRippleState == RippleState.expanded) {
            // fade in all of your child views
            final int N = getChildCount();
            // onMeasure stops hiding children once the state is expanded, so the VISIBLE set here
            // holds.
            for (int i = 0; i < N; i++) {
                View child = getChildAt(i);
                child.setVisibility(View.VISIBLE);
                child.setAlpha(0.0f);
                child.animate()
                        .alpha(1.0f)
                        .setInterpolator(linearInterpolator)
                        .setDuration(ResourceConstants.getAnimDurationLong());

            }
        } else {
            // The listener is called without a null check, so one must be set before a shrink
            // finishes.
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
        // Children are set GONE on every measure through hidden, target, expanding and shrinking,
        // and stay that way until the expansion finishes and onFullyExpandedOrShrank shows them.
        if (curRippleState != RippleState.expanded) {
            // we haven't expanded yet.
            // Do not draw anything yet.
            final int N = getChildCount();
            for (int i = 0; i < N; i++) {
                final View child = getChildAt(i);
                child.setVisibility(View.GONE);
            }

        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Begin the visual dismissal of the tooltip.
     * <p>
     * Initially, the children layout fades out, then the ripple shrink animation is started, and
     * once the ripple is completely shrunken, we can notify the listener that tooltip is dismissed.
     */
    public void onTappedToDismiss() {
        // The shrink starts from each child's fade-out end action, so with no children no shrink
        // runs and the listener is never notified; each child starts its own shrink animator.
        final int N = getChildCount();
        for (int i = 0; i < N; i++) {
            final View child = getChildAt(i);
            child.animate()
                    .alpha(0.0f)
                    .setDuration(ResourceConstants.getAnimDurationShort())
                    .setInterpolator(linearInterpolator)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            child.setVisibility(View.GONE);
                            // State must be shrinking before the animator is built, because
                            // setUpExpandingOrShrinkingCircleAnimator reads it to pick direction,
                            // interpolator and duration.
                            curRippleState = RippleState.shrinking;
                            setUpExpandingOrShrinkingCircleAnimator();
                        }
                    });
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event other than down and up is consumed in all states, so moves and cancels never
        // reach views beneath.
        if (event.getAction() != MotionEvent.ACTION_DOWN
                && event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }

        // consume event if we're expanded; a short tap dismisses
        if (curRippleState == RippleState.expanded) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                tappedMillis = SystemClock.uptimeMillis();
            } else {
                long tapDuration = SystemClock.uptimeMillis() - tappedMillis;
                // Only a press shorter than 150 ms of uptime counts as a tap; longer presses are
                // consumed without dismissing.
                if (tapDuration < 150) {
                    onTappedToDismiss();
                }
            }
            return true;
        }
        // Down and up pass through to views beneath unless expanded.
        return false;
    }

    public void setTapTargetTooltipListener(TapTargetTooltipListener listener) {
        this.listener = listener;
    }

    /**
     * Smooth pulse ripple around the click target which animates the radius of the
     * circle drawn on screen.
     * <p>
     * The inner circle expands and shrinks back in a loop; around the middle of each pulse the
     * outer circle ripple is started. The animation repeats indefinitely until it is ended
     * via {@link TapTargetRippleFrameLayout#endTargetAnimators()}.
     */
    void setUpInnerCircleAnimator() {
        // The pulse runs between targetRadius + 16dp and + 24dp; ofFloat(min, max, min) makes one
        // 1400 ms cycle grow and come back.
        final float innerCircleMinRadius = targetRadius + UnitUtils.dpToPx(16f);
        final float innerCircleMaxRadius = targetRadius + UnitUtils.dpToPx(24f);

        innerCircleRadius = innerCircleMinRadius;

        if (innerCircleAnimator == null) {
            innerCircleAnimator = ValueAnimator.ofFloat(innerCircleMinRadius, innerCircleMaxRadius, innerCircleMinRadius);
            innerCircleAnimator.setInterpolator(materialInterpolator);
            innerCircleAnimator.setDuration(INNER_CIRCLE_PULSE_DURATION);
            innerCircleAnimator.setRepeatCount(ValueAnimator.INFINITE);

            innerCircleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // getAnimatedFraction is the interpolated fraction, so 0.45 to 0.55 is around
                    // the peak at innerCircleMaxRadius, the same radius (targetRadius + 24dp)
                    // where the outer circle begins.
                    float animProgress = animation.getAnimatedFraction();
                    // The flag allows one outer ripple per pulse; onAnimationRepeat clears it.
                    if (!isOuterCircleRippling && animProgress >= 0.45f && animProgress <= 0.55f) {
                        isOuterCircleRippling = true;
                        setUpOuterCircleAnimator();
                    }
                    innerCircleRadius = (float) animation.getAnimatedValue();

                }
            });

            innerCircleAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationRepeat(Animator animation) {
                    super.onAnimationRepeat(animation);
                    // Re-arms the outer ripple for the next pulse; onDrawTapTarget stops drawing
                    // the outer circle until it starts again.
                    isOuterCircleRippling = false;
                }
            });
        } else {
            innerCircleAnimator.end();
            innerCircleAnimator.setFloatValues(innerCircleMinRadius, innerCircleMaxRadius, innerCircleMinRadius);
        }
        innerCircleAnimator.start();
    }

    /**
     * Main method responsible for the setup and invocation of the actual expanding ripple animation.
     * Radius begins at the target radius, while alpha begins at minAlpha (255 * 0.8)
     */
    void setUpExpandingOrShrinkingCircleAnimator() {
        // Shrinking starts from maxExpandedRadius, so an expansion must have set it; expanding
        // starts from targetRadius.
        final float targetTapTargetCircleRadius = targetRadius;
        final float targetExpandedCircleRadius = maxExpandedRadius;

        expandedCircleRadius = targetTapTargetCircleRadius;

        if (curRippleState == RippleState.shrinking) {
            expandedCircleAnimator = ValueAnimator.ofFloat(targetExpandedCircleRadius, targetTapTargetCircleRadius);
        } else {
            expandedCircleAnimator = ValueAnimator.ofFloat(targetTapTargetCircleRadius, targetExpandedCircleRadius);
        }
        // Only expanding gets the material curve and medium duration; shrinking, or any other
        // state, gets FastOutLinearIn and the short duration.
        boolean isExpanding = curRippleState == RippleState.expanding;

        // Use a material interpolator for expanding, and fast motion for shrinking
        Interpolator radiusInterpolator = isExpanding ? materialInterpolator : new FastOutLinearInInterpolator();
        expandedCircleAnimator.setInterpolator(radiusInterpolator);
        long duration = isExpanding ? ResourceConstants.getAnimDurationMedium() : ResourceConstants.getAnimDurationShort();
        expandedCircleAnimator.setDuration(duration);

        // Animate the expanded circle radius along with the inner circle alpha
        expandedCircleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                expandedCircleRadius = (float) animation.getAnimatedValue();
                // Alpha follows the fraction: both directions give 229 at 0.5 (204 + 25.5 or 255 −
                // 25.5); the ends are 204 and 255.
                float alphaPercentage = animation.getAnimatedFraction();
                int alpha;
                if (curRippleState == RippleState.shrinking) {
                    // decreasing in alpha,
                    // as you're currently expanded,
                    // and shrinking away
                    alpha = (int) (255 - (alphaPercentage * alphaDiff));
                } else {
                    // increasing in alpha,
                    // as you're transiting away
                    // from a tap target's circle
                    alpha = (int) (minAlpha + (alphaPercentage * alphaDiff));
                }

                innerCirclePaint.setAlpha(alpha);

            }
        });
        expandedCircleAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                // Acts only if the state is still expanding or shrinking when this animator ends.
                if (curRippleState != RippleState.shrinking
                        && curRippleState != RippleState.expanding) {
                    // only the end of an expansion or a shrink is handled
                    return;
                }
                if (curRippleState == RippleState.shrinking) {
                    // Leaves the inner circle at minAlpha for the next showTapTarget.
                    innerCirclePaint.setAlpha(minAlpha);
                    // mark it as hidden, as we are shrunken and gone already
                    curRippleState = RippleState.hidden;
                } else {
                    innerCirclePaint.setAlpha(255); // fully opaque
                    // The state changes before onFullyExpandedOrShrank, so it and later measures
                    // see expanded and keep the children visible.
                    curRippleState = RippleState.expanded;
                }
                onFullyExpandedOrShrank();
            }
        });
        expandedCircleAnimator.start();

    }

    /**
     * Initiate the outer circle animation, which scales a circle
     * from its initial radius outward.
     * <p>
     * In addition an alpha animation is applied in tandem with the widening radius.
     * Unlike the inner circle animation, this one runs once per pulse and does not loop indefinitely.
     */
    void setUpOuterCircleAnimator() {
        // The ripple grows linearly from targetRadius + 24dp to + 128dp while alpha falls from 180
        // to 0; halfway it is at + 76dp with alpha 90.
        final float textShowcaseRadius = targetRadius + UnitUtils.dpToPx(24.0f);
        final float clearAreaMinRadius = targetRadius + UnitUtils.dpToPx(128.0f);

        outerCircleRadius = textShowcaseRadius;

        if (outerCircleAnimator == null) {
            outerCircleAnimator = ValueAnimator.ofFloat(textShowcaseRadius, clearAreaMinRadius);
            outerCircleAnimator.setInterpolator(linearInterpolator);
            outerCircleAnimator.setDuration(ResourceConstants.getAnimDurationMediumShort());
            outerCircleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    outerCircleRadius = (float) animation.getAnimatedValue();
                    float alphaPercentage = animation.getAnimatedFraction();
                    int alpha = 180 - (int) (alphaPercentage * 180);
                    outerCirclePaint.setAlpha(alpha);
                }
            });
        } else {
            outerCircleAnimator.end();
            outerCircleAnimator.setFloatValues(textShowcaseRadius, clearAreaMinRadius);
        }
        outerCircleAnimator.start();
    }

    /**
     * The first method to be called in the {@link TapTargetRippleFrameLayout} layout
     * Expected to fade in the entire view and poke a hole into the backdrop.
     *
     * @param centerPoint  the target point (on-screen)
     * @param targetRadius the drawing radius of the target
     */
    public void showTapTarget(Point centerPoint, float targetRadius) {
        this.curRippleState = RippleState.target;
        setVisibility(View.VISIBLE);
        isOuterCircleRippling = false;
        this.centerPoint = centerPoint;
        this.targetRadius = targetRadius;
        setAlpha(0f);
        animate()
                .alpha(1.0f)
                .setDuration(ResourceConstants.getAnimDurationMedium())
                .setInterpolator(linearInterpolator);
        // Rebuilt on each call so the unpainted hole follows the new centre and radius.
        clipPath.reset();
        clipPath.addCircle(centerPoint.x, centerPoint.y, targetRadius, Path.Direction.CW);
        // Runs after targetRadius is stored, since both pulse radii derive from it.
        setUpInnerCircleAnimator();
        invalidate();
    }

    public void showExpandedRipple() {
        showExpandedRipple(getDefaultExpandedRippleRadius());

    }

    public void showExpandedRipple(float radius) {
        // State and maxExpandedRadius are set first because the animator setup reads both.
        this.curRippleState = RippleState.expanding;
        this.maxExpandedRadius = radius;
        // cancel possible running target animations,
        // we're going to explode out beyond this target
        endTargetAnimators();
        setUpExpandingOrShrinkingCircleAnimator();
    }
}
