/*
 * Plays a one-shot upvote burst. A translucent black backdrop fades in, 17 rays burst outward from
 * the centre while the bound icon scales and fades in, and then the backdrop fades and the view
 * hides itself. animateUpvote starts a run, first waiting for a layout pass if the view was
 * hidden, so the centre is known. An AnimatorSet of three ObjectAnimators drives four float
 * properties through setters that invalidate, and onDraw paints from those fields only while the
 * set runs. Listener classes hold views weakly and chain the icon's animations, and detaching
 * cancels all of it and unbinds.
 */
package com.fenbelio.mobile.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.util.ButterKnifeUtils;
import com.fenbelio.mobile.util.UnitUtils;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.lang.ref.WeakReference;
import java.util.List;

public class UpvoteView extends FrameLayout {

    /**
     * Matches the three phases built in setupAndStartAnimators; changing a phase length does not
     * update this value.
     */
    public static final long TOTAL_ANIMATION_LEGNTH = 600;
    // Scales all animation durations
    private static final int DURATION_MODIFIER = 1;
    private static final long CORE_ANIMATION_LENGTH = 500 * DURATION_MODIFIER;
    private static final long ENTER_EXIT_LENGTH = 50 * DURATION_MODIFIER; // 600ms total
    /**
     * Rays are spaced 360/17 ≈ 21.2 degrees apart around the centre.
     */
    private static final int NUM_RAYS = 17;

    /**
     * Bound only when the view is attached, so methods that touch the icon need the view attached.
     */
    @BindView(R.id.upvote_icon) AppCompatImageView upvoteIcon;

    // Multiple keyframes instead of only 1, in order to make sure that the easing is there
    private PropertyValuesHolder pvhInnerRadius = PropertyValuesHolder.ofKeyframe("innerRadius",
            Keyframe.ofFloat(0f, 0f),
            Keyframe.ofFloat(0.05f, 0f),
            Keyframe.ofFloat(0.1f, 1f),
            Keyframe.ofFloat(0.15f, 3f),
            Keyframe.ofFloat(0.2f, 4f),
            Keyframe.ofFloat(0.25f, 6f),
            Keyframe.ofFloat(0.3f, 8f),
            Keyframe.ofFloat(0.35f, 12f),
            Keyframe.ofFloat(0.4f, 16f),
            Keyframe.ofFloat(0.45f, 24f),
            Keyframe.ofFloat(0.5f, 70f),
            Keyframe.ofFloat(0.55f, 122f),
            Keyframe.ofFloat(0.6f, 136f),
            Keyframe.ofFloat(0.65f, 146f),
            Keyframe.ofFloat(0.7f, 150f),
            Keyframe.ofFloat(0.75f, 154f),
            Keyframe.ofFloat(0.8f, 158f),
            Keyframe.ofFloat(0.85f, 159f),
            Keyframe.ofFloat(0.9f, 160f),
            Keyframe.ofFloat(0.95f, 160f),
            Keyframe.ofFloat(1f, 160f));
    /**
     * Fractions are of the 500 ms explosion, so each 0.05 step is 25 ms. Ray length in dp peaks at
     * 22 at 0.55, 275 ms in, while the inner radius leaps from 70 to 122. It then shrinks to 0 as
     * the rays reach their full radius of 160 dp.
     */
    private PropertyValuesHolder pvhRayLength = PropertyValuesHolder.ofKeyframe("rayLength",
            Keyframe.ofFloat(0f, 0f),
            Keyframe.ofFloat(0.05f, 1f),
            Keyframe.ofFloat(0.1f, 2f),
            Keyframe.ofFloat(0.15f, 2f),
            Keyframe.ofFloat(0.2f, 3f),
            Keyframe.ofFloat(0.25f, 4f),
            Keyframe.ofFloat(0.3f, 5f),
            Keyframe.ofFloat(0.35f, 6f),
            Keyframe.ofFloat(0.4f, 7f),
            Keyframe.ofFloat(0.45f, 10f),
            Keyframe.ofFloat(0.5f, 15f),
            Keyframe.ofFloat(0.55f, 22f),
            Keyframe.ofFloat(0.6f, 14f),
            Keyframe.ofFloat(0.65f, 10f),
            Keyframe.ofFloat(0.7f, 8f),
            Keyframe.ofFloat(0.75f, 6f),
            Keyframe.ofFloat(0.8f, 4f),
            Keyframe.ofFloat(0.85f, 3f),
            Keyframe.ofFloat(0.9f, 2f),
            Keyframe.ofFloat(0.95f, 1f),
            Keyframe.ofFloat(1f, 0f));
    /**
     * Stroke width in dp is held at 6 from 0.25 to 0.45 of the explosion and returns to 1 at the
     * end, the same value setupAndStartAnimators resets it to.
     */
    private PropertyValuesHolder pvhStrokeWidth = PropertyValuesHolder.ofKeyframe("strokeWidth",
            Keyframe.ofFloat(0f, 1f),
            Keyframe.ofFloat(0.05f, 2f),
            Keyframe.ofFloat(0.1f, 2f),
            Keyframe.ofFloat(0.15f, 4f),
            Keyframe.ofFloat(0.2f, 4f),
            Keyframe.ofFloat(0.25f, 6f),
            Keyframe.ofFloat(0.3f, 6f),
            Keyframe.ofFloat(0.35f, 6f),
            Keyframe.ofFloat(0.4f, 6f),
            Keyframe.ofFloat(0.45f, 6f),
            Keyframe.ofFloat(0.5f, 4f),
            Keyframe.ofFloat(0.55f, 3f),
            Keyframe.ofFloat(0.6f, 2f),
            Keyframe.ofFloat(0.65f, 2f),
            Keyframe.ofFloat(0.7f, 2f),
            Keyframe.ofFloat(0.75f, 2f),
            Keyframe.ofFloat(0.8f, 2f),
            Keyframe.ofFloat(0.85f, 2f),
            Keyframe.ofFloat(0.9f, 2f),
            Keyframe.ofFloat(0.95f, 1f),
            Keyframe.ofFloat(1f, 1f));

    /**
     * The centre is in the view's own coordinates and is set on each layout. The start and end
     * points are reused by onDraw for every ray, so drawing allocates no points.
     */
    private PointF centerPoint = new PointF();
    private PointF startPoint = new PointF();
    private PointF endPoint = new PointF();

    /**
     * These animated values are read by onDraw. backgroundAlpha runs from 0 to 1, and the other
     * three are in dp.
     */
    private float backgroundAlpha;
    private float innerRadius;
    private float rayLength;
    private float strokeWidth; // Animated stroke width;

    /**
     * The current run is null before the first run and after detach, and onDraw draws nothing
     * unless it is running.
     */
    private AnimatorSet set;

    private Paint bgPaint;
    private Paint rayPaint;

    private Unbinder unbinder;

    public UpvoteView(Context context) {
        super(context);
        init();
    }

    private void init() {
        // FrameLayout skips onDraw by default, so this is needed for the rays to appear; being
        // clickable keeps taps over the burst from reaching views beneath.
        setWillNotDraw(false);
        setClickable(true);

        bgPaint = new Paint();
        // The background paint starts fully transparent, and onDraw sets the real alpha every
        // frame.
        bgPaint.setARGB(0, 0, 0, 0);
        bgPaint.setStyle(Paint.Style.FILL);

        rayPaint = new Paint();
        rayPaint.setAntiAlias(true);
        rayPaint.setColor(getResources().getColor(R.color.green_upvote));
        rayPaint.setStyle(Paint.Style.STROKE);
    }

    public UpvoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UpvoteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    // Use Polar->Cartesian conversion to get ray start and end points
    private PointF pointFromCenter(float radius, float angle, PointF ptStorage) {
        // Angle 0 points right, and angles grow clockwise on screen because y grows downward. For
        // example, radius 10 at pi/2 gives (cx, cy + 10). The result is written into ptStorage,
        // which is also returned.
        ptStorage.set(
                (float) (centerPoint.x + (radius * Math.cos(angle))),
                (float) (centerPoint.y + (radius * Math.sin(angle))));
        return ptStorage;
    }

    private void setupAndStartAnimators() {
        // A previous run still in progress is stopped without its listeners, so it cannot hide
        // the view or drive the icon during the new run.
        if (set != null) {
            for (Animator anim : set.getChildAnimations()) {
                anim.removeAllListeners();
            }
            set.removeAllListeners();
            set.cancel();
        }
        // The icon's listener is cleared before cancelling, so no callback from the old icon
        // animation runs.
        upvoteIcon.animate().setListener(null).cancel();

        // Every animated value and the icon are reset before starting, so a run started partway
        // through another begins from the same state as a fresh one.
        setBackgroundAlpha(0f);
        setInnerRadius(0f);
        setRayLength(0f);
        setStrokeWidth(1f);
        setVisibility(View.VISIBLE);

        // View alpha and drawable alpha are separate, and both are reset so the icon can reappear.
        upvoteIcon.setScaleX(0.001f);
        upvoteIcon.setScaleY(0.001f);
        upvoteIcon.setAlpha(0f);
        upvoteIcon.setImageAlpha(255);

        // Add additional translucent background. The translucent background uses quick in-out easing.
        ObjectAnimator backgroundAnimatorEnter = ObjectAnimator.ofFloat(this, "backgroundAlpha", 0.0f, 0.5f);
        backgroundAnimatorEnter.setDuration(ENTER_EXIT_LENGTH);
        backgroundAnimatorEnter.setInterpolator(new AccelerateDecelerateInterpolator());

        // The three property holders share this animator's 500 ms, so their keyframe fractions map
        // onto it. ObjectAnimator finds the properties by name through the public setters and
        // getters, so renaming a setter breaks that property's animation.
        ObjectAnimator explosionAnimator = ObjectAnimator.ofPropertyValuesHolder(this, pvhInnerRadius, pvhRayLength, pvhStrokeWidth);
        explosionAnimator.setDuration(CORE_ANIMATION_LENGTH);
        // The icon animation is launched when the explosion starts, 50 ms into the run.
        explosionAnimator.addListener(new ScaleUpAndFadeInIconListener(upvoteIcon));

        ObjectAnimator backgroundAnimatorExit = ObjectAnimator.ofFloat(this, "backgroundAlpha", 0.5f, 0.0f);
        backgroundAnimatorExit.setDuration(ENTER_EXIT_LENGTH);
        backgroundAnimatorExit.setInterpolator(new AccelerateDecelerateInterpolator());
        // Hiding happens only when the exit phase ends, at about 600 ms.
        backgroundAnimatorExit.addListener(new HideViewOnEndListener(this));

        set = new AnimatorSet();
        // The phases run back to back: enter from 0 to 50 ms, explosion from 50 to 550 ms, and
        // exit from 550 to 600 ms.
        set.playSequentially(backgroundAnimatorEnter, explosionAnimator, backgroundAnimatorExit);

        set.start();
    }

    public void animateUpvote() {
        // A hidden view has no valid centre yet, so the run waits for the layout pass that making
        // it visible causes. The listener removes itself, so it fires once.
        if (getVisibility() != View.VISIBLE) {
            // Wait for the layout pass so the center point is known before animating
            ViewTreeObserver viewTreeObserver = getViewTreeObserver();
            if (viewTreeObserver != null
                    && viewTreeObserver.isAlive()) {
                viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        ViewTreeObserver observer = getViewTreeObserver();
                        if (observer != null
                                && observer.isAlive()) {
                            observer.removeOnGlobalLayoutListener(this);
                        }

                        setupAndStartAnimators();
                    }
                });
            }
            // Set after registering the listener, so the layout it triggers is the one observed.
            setVisibility(View.VISIBLE);
        } else {
            setupAndStartAnimators();
        }
    }

    @SuppressWarnings("unused")
    public float getBackgroundAlpha() {
        return backgroundAlpha;
    }

    @SuppressWarnings("unused")
    public float getInnerRadius() {
        return innerRadius;
    }

    @SuppressWarnings("unused")
    public float getRayLength() {
        return rayLength;
    }

    @SuppressWarnings("unused")
    public float getStrokeWidth() {
        return strokeWidth;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Because binding happens on attach, upvoteIcon exists only between attach and detach, and
        // the unbinder is kept for detach.
        unbinder = safedk_ButterKnife_bind_9114137491d6f0101001e785b2bea317(UpvoteView.this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Cancels the run and clears the listeners and targets on the set and on each child, so
        // they hold no references to this view after detach.
        if (set != null) {
            set.removeAllListeners();
            set.cancel();
            set.setTarget(null);

            List<Animator> childAnimators = set.getChildAnimations();
            if (childAnimators != null) {
                for (Animator anim : childAnimators) {
                    if (anim != null) {
                        anim.removeAllListeners();
                        anim.cancel();
                        anim.setTarget(null);
                    }
                }
            }

            set = null;
        }

        upvoteIcon.animate().setListener(null).cancel();
        // Cancels both view property animators with their listeners cleared first, so no chained
        // fade starts after detach.
        animate().setListener(null).cancel();

        ButterKnifeUtils.safeUnbind(unbinder);
    }

    // This is where most of the magic happens
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Outside a run nothing is drawn, so the view shows only its children.
        if (set != null && set.isRunning()) {
            // Translucent background
            bgPaint.setARGB(Math.round(backgroundAlpha * 255), 0, 0, 0);
            canvas.drawRect(0, 0, getWidth(), getHeight(), bgPaint);

            rayPaint.setStrokeWidth(UnitUtils.dpToPx(strokeWidth));

            for (int i = 0; i < NUM_RAYS; i++) {
                // Ray i sits at i × 21.18 degrees. With innerRadius 70 and rayLength 15, each ray
                // runs from 70 dp to 85 dp from the centre, converted to pixels here.
                float angle = toRadians(i * (360f / NUM_RAYS));
                pointFromCenter(UnitUtils.dpToPx(innerRadius), angle, startPoint);
                pointFromCenter(UnitUtils.dpToPx(innerRadius + rayLength), angle, endPoint);
                canvas.drawLine(startPoint.x, startPoint.y, endPoint.x, endPoint.y, rayPaint);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // The centre is relative to the view, not the parent, so a 200 × 100 view gets (100, 50).
        centerPoint.set(((right - left) / 2f), ((bottom - top) / 2f));
    }

    @SuppressWarnings("unused")
    public void setBackgroundAlpha(float backgroundAlpha) {
        this.backgroundAlpha = backgroundAlpha;
        invalidate();
    }

    public void setDrawableResource(int drawableResId) {
        upvoteIcon.setImageResource(drawableResId);
    }

    @SuppressWarnings("unused")
    public void setInnerRadius(float innerRadius) {
        this.innerRadius = innerRadius;
        invalidate();
    }

    @SuppressWarnings("unused")
    public void setRayLength(float rayLength) {
        this.rayLength = rayLength;
        invalidate();
    }

    @SuppressWarnings("unused")
    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        invalidate();
    }

    // Binds views through the SafeDK bridge; returns null when the SDK is disabled
    public static Unbinder safedk_ButterKnife_bind_9114137491d6f0101001e785b2bea317(View target) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/ButterKnife;->bind(Landroid/view/View;)Lbutterknife/Unbinder;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return null;
        }
        // The bind call is timed under the library's key, with measurement started and stopped
        // around it.
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("butterknife",
                "Lbutterknife/ButterKnife;->bind(Landroid/view/View;)Lbutterknife/Unbinder;");
        Unbinder boundUnbinder = ButterKnife.bind(target);
        stats.stopMeasure("Lbutterknife/ButterKnife;->bind(Landroid/view/View;)Lbutterknife/Unbinder;");
        return boundUnbinder;
    }

    private float toRadians(float angleDegrees) {
        // Converts degrees to radians as a float; for example, 180 gives π ≈ 3.1416.
        return (float) (angleDegrees * Math.PI / 180.0);
    }

    static class ViewAnimatorListenerAdapter<T extends View> extends AnimatorListenerAdapter {

        protected WeakReference<T> viewRef; // save as weakref to prevent leaks

        public ViewAnimatorListenerAdapter(T view) {
            this.viewRef = new WeakReference<T>(view);
        }

        /**
         * True only while the view has not been collected, and subclasses check it before touching
         * the view.
         */
        protected boolean hasViewRef() {
            return viewRef != null && viewRef.get() != null;
        }
    }

    static class HideViewOnEndListener extends ViewAnimatorListenerAdapter<UpvoteView> {
        public HideViewOnEndListener(UpvoteView view) {
            super(view);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);

            // We remove all listeners, and do not let parents call it.
            animation.removeAllListeners();

            if (hasViewRef()) {
                // GONE ends the run, and the next animateUpvote then takes the wait-for-layout
                // path.
                viewRef.get().setVisibility(GONE);
            }
        }
    }

    static class FadeOutIconListener extends ViewAnimatorListenerAdapter<AppCompatImageView> {
        public FadeOutIconListener(AppCompatImageView view) {
            super(view);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);

            // We remove all listeners, and do not let parents call it.
            animation.removeAllListeners();

            if (hasViewRef()) {
                // Fades the icon out over 200 ms once it has finished scaling in, about 400 ms
                // into the run.
                viewRef.get().animate()
                        .alpha(0f)
                        .setDuration(Math.round(200 * DURATION_MODIFIER))
                        .setInterpolator(new DecelerateInterpolator())
                        .setListener(null); // Null just in case.
            }
        }
    }

    static class ScaleUpAndFadeInIconListener extends ViewAnimatorListenerAdapter<AppCompatImageView> {
        public ScaleUpAndFadeInIconListener(AppCompatImageView view) {
            super(view);
        }

        @Override
        public void onAnimationStart(Animator animation) {
            // Starts with the explosion at 50 ms. The 50 ms delay puts the scale-in at 100 to 400
            // ms, growing to full size at 75% opacity, after which FadeOutIconListener takes over.
            if (hasViewRef()) {
                // Start the fade while scaling
                viewRef.get().animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .alpha(0.75f)
                        .setStartDelay(ENTER_EXIT_LENGTH)
                        .setDuration(Math.round(300 * DURATION_MODIFIER))
                        .setInterpolator(new AccelerateInterpolator(1f))
                        .setListener(new FadeOutIconListener(viewRef.get()))
                        .start();
            }
        }
    }
}
