/*
 * Plays a one-shot "burst" over an upvote icon. A dark background fades in, then 17 rays spread
 * out from the view's center, driven by keyframed properties. Then the background fades out and
 * the view hides itself. animateUpvote is the entry point. setupAndStartAnimators resets the drawn
 * properties and runs three animators in order through the shared `set`. onDraw paints the
 * background and rays only while that set is running. The nested listeners start the icon's own
 * scale-up and fade when the ray step begins, and set the view to GONE after the last step.
 */
package com.fenbelio.mobile.common.ui.view;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.databinding.ViewUpvoteBinding;
import com.fenbelio.mobile.util.UnitUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class UpvoteView extends FrameLayout {
    /**
     * Holds the target view through a WeakReference so a pending animator callback does not keep
     * the view reachable; subclasses check hasViewRef before calling viewRef.get().
     */
    static class ViewAnimatorListenerAdapter<T extends View> extends AnimatorListenerAdapter {
        protected WeakReference<T> viewRef;

        public ViewAnimatorListenerAdapter(T view) {
            viewRef = new WeakReference<T>(view);
        }

        /**
         * True only when a reference exists and its view has not been collected.
         */
        protected boolean hasViewRef() {
            return viewRef != null ? viewRef.get() != null : false;
        }
    }

    static class ScaleUpAndFadeInIconListener extends ViewAnimatorListenerAdapter<AppCompatImageView> {
        public ScaleUpAndFadeInIconListener(AppCompatImageView imageView) {
            super(imageView);
        }

        /**
         * Runs when coreAnim starts; the icon animation waits ENTER_EXIT_LENGTH (50 ms) and then
         * grows the icon over 300 ms from near-zero scale to full size at 0.75 alpha, then hands
         * off to FadeOutIconListener.
         */
        @Override
        public void onAnimationStart(Animator animation) {
            if (hasViewRef()) {
                viewRef.get().animate().scaleX(1)
                        .scaleY(1)
                        .alpha(.75f)
                        .setStartDelay(ENTER_EXIT_LENGTH)
                        .setDuration(Math.round(300))
                        .setInterpolator(new AccelerateInterpolator(1))
                        .setListener(new FadeOutIconListener(viewRef.get()))
                        .start();
            }
        }
    }

    static class FadeOutIconListener extends ViewAnimatorListenerAdapter<AppCompatImageView> {
        public FadeOutIconListener(AppCompatImageView imageView) {
            super(imageView);
        }

        /**
         * Clears the ended animator's listeners and fades the icon to zero alpha over 200 ms; the
         * listener is set to null because a ViewPropertyAnimator keeps its listener, so this fade
         * would otherwise end in this method again.
         */
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            animation.removeAllListeners();
            if (hasViewRef()) {
                viewRef.get().animate().alpha(0)
                        .setDuration(Math.round(200))
                        .setInterpolator(new DecelerateInterpolator())
                        .setListener(null);
            }
        }
    }

    static class HideViewOnEndListener extends ViewAnimatorListenerAdapter<UpvoteView> {
        public HideViewOnEndListener(UpvoteView view) {
            super(view);
        }

        /**
         * Attached to hideBg, the last step, so the view goes GONE only after the background has
         * faded out; the next animateUpvote then takes the layout-wait path.
         */
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            animation.removeAllListeners();
            if (hasViewRef()) {
                viewRef.get().setVisibility(GONE);
            }
        }
    }

    private static final long ENTER_EXIT_LENGTH = 50;
    /**
     * 50 * 2 + 500 = 600 ms, the sum of showBg, coreAnim and hideBg while DURATION_MODIFIER is 1.
     */
    public static final long TOTAL_ANIMATION_LEGNTH = ENTER_EXIT_LENGTH * 2 + 500L;

    // Bump this up if we want to slow down / speed up all animations
    private static final int DURATION_MODIFIER = 1;

    /**
     * setupAndStartAnimators multiplies this by DURATION_MODIFIER again, so a modifier of 2 gives
     * 500 * 2 * 2 = 2000 ms for the core step but 100 ms for each enter/exit step.
     */
    private static final long CORE_ANIMATION_LENGTH = 500L * DURATION_MODIFIER;

    /**
     * Rays are spaced 360 / 17 ≈ 21.18 degrees apart.
     */
    private static final int NUM_RAYS = 17;

    /**
     * Keyframe fractions are positions within coreAnim, and the values are dp, converted to pixels
     * in onDraw. ObjectAnimator resolves the name "innerRadius" to setInnerRadius and
     * getInnerRadius, so renaming those methods stops the animation. The radius barely moves for
     * the first half, then jumps from 24 to 122 dp between 0.45 and 0.55, and settles at 160.
     */
    private PropertyValuesHolder pvhInnerRadius = PropertyValuesHolder.ofKeyframe(
            "innerRadius",
            Keyframe.ofFloat(.0f, .0f),
            Keyframe.ofFloat(.05f, .0f),
            Keyframe.ofFloat(.1f, 1f),
            Keyframe.ofFloat(.15f, 3f),
            Keyframe.ofFloat(.2f, 4f),
            Keyframe.ofFloat(.25f, 6f),
            Keyframe.ofFloat(.3f, 8f),
            Keyframe.ofFloat(.35f, 12f),
            Keyframe.ofFloat(.4f, 16f),
            Keyframe.ofFloat(.45f, 24f),
            Keyframe.ofFloat(.5f, 70f),
            Keyframe.ofFloat(.55f, 122f),
            Keyframe.ofFloat(.6f, 136f),
            Keyframe.ofFloat(.65f, 146f),
            Keyframe.ofFloat(.7f, 150f),
            Keyframe.ofFloat(.75f, 154f),
            Keyframe.ofFloat(.8f, 158f),
            Keyframe.ofFloat(.85f, 159f),
            Keyframe.ofFloat(.9f, 160f),
            Keyframe.ofFloat(.95f, 160f),
            Keyframe.ofFloat(1f, 160f));

    /**
     * Rays peak at 22 dp at fraction 0.55 and shrink to 0 by the end, so they vanish as the ring
     * reaches its largest radius.
     */
    private PropertyValuesHolder pvhRayLength = PropertyValuesHolder.ofKeyframe(
            "rayLength",
            Keyframe.ofFloat(.0f, .0f),
            Keyframe.ofFloat(.05f, 1f),
            Keyframe.ofFloat(.1f, 2f),
            Keyframe.ofFloat(.15f, 2f),
            Keyframe.ofFloat(.2f, 3f),
            Keyframe.ofFloat(.25f, 4f),
            Keyframe.ofFloat(.3f, 5f),
            Keyframe.ofFloat(.35f, 6f),
            Keyframe.ofFloat(.4f, 7f),
            Keyframe.ofFloat(.45f, 10f),
            Keyframe.ofFloat(.5f, 15f),
            Keyframe.ofFloat(.55f, 22f),
            Keyframe.ofFloat(.6f, 14f),
            Keyframe.ofFloat(.65f, 10f),
            Keyframe.ofFloat(.7f, 8f),
            Keyframe.ofFloat(.75f, 6f),
            Keyframe.ofFloat(.8f, 4f),
            Keyframe.ofFloat(.85f, 3f),
            Keyframe.ofFloat(.9f, 2f),
            Keyframe.ofFloat(.95f, 1f),
            Keyframe.ofFloat(1f, .0f));

    /**
     * Stroke width in dp; it stays at its widest, 6, from fraction 0.25 to 0.45.
     */
    private PropertyValuesHolder pvhStrokeWidth = PropertyValuesHolder.ofKeyframe(
            "strokeWidth",
            Keyframe.ofFloat(.0f, 1f),
            Keyframe.ofFloat(.05f, 2f),
            Keyframe.ofFloat(.1f, 2f),
            Keyframe.ofFloat(.15f, 4f),
            Keyframe.ofFloat(.2f, 4f),
            Keyframe.ofFloat(.25f, 6f),
            Keyframe.ofFloat(.3f, 6f),
            Keyframe.ofFloat(.35f, 6f),
            Keyframe.ofFloat(.4f, 6f),
            Keyframe.ofFloat(.45f, 6f),
            Keyframe.ofFloat(.5f, 4f),
            Keyframe.ofFloat(.55f, 3f),
            Keyframe.ofFloat(.6f, 2f),
            Keyframe.ofFloat(.65f, 2f),
            Keyframe.ofFloat(.7f, 2f),
            Keyframe.ofFloat(.75f, 2f),
            Keyframe.ofFloat(.8f, 2f),
            Keyframe.ofFloat(.85f, 2f),
            Keyframe.ofFloat(.9f, 2f),
            Keyframe.ofFloat(.95f, 1f),
            Keyframe.ofFloat(1f, 1f));

    /**
     * centerPoint is set in onLayout; startPoint and endPoint are scratch points that onDraw
     * rewrites for every ray instead of allocating.
     */
    private PointF centerPoint = new PointF();
    private PointF startPoint = new PointF();
    private PointF endPoint = new PointF();
    private float innerRadius;
    private float rayLength;
    private float strokeWidth;
    private Paint bgPaint = new Paint();
    private Paint rayPaint = new Paint();
    /**
     * Fraction from 0 to 0.5 while animating; onDraw maps 0.5 to an alpha of round(127.5) = 128.
     */
    private float backgroundAlpha;

    /**
     * Stays assigned after the sequence ends; onDraw checks isRunning, and a restart cancels the
     * old set before replacing it.
     */
    private AnimatorSet set;
    private AppCompatImageView upvoteIcon;

    public UpvoteView(Context context) {
        super(context);
        init();
    }

    public UpvoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UpvoteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The binding inflates the upvote layout into this FrameLayout, and its icon becomes the
        // default animation target.
        ViewUpvoteBinding binding = ViewUpvoteBinding.inflate(LayoutInflater.from(getContext()), this);
        upvoteIcon = binding.upvoteIcon;
        // A FrameLayout skips onDraw by default; without this the background and rays would never
        // be painted.
        setWillNotDraw(false);
        // A clickable view consumes touch events, so touches on the overlay are not passed to
        // views behind it.
        setClickable(true);

        // Starts fully transparent; onDraw sets the real alpha each frame.
        bgPaint.setARGB(0, 0, 0, 0);
        bgPaint.setStyle(Paint.Style.FILL);

        rayPaint.setAntiAlias(true);
        rayPaint.setColor(getResources().getColor(R.color.green_upvote));
        rayPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Converts degrees to radians, e.g. 90 gives π/2.
     */
    private float toRadians(float angle) {
        return (float) (angle * Math.PI / 180);
    }

    /**
     * Writes into destinationPoint and returns it. Angle is in radians and length in pixels, and y
     * grows downward. E.g. center (100, 100), length 10, angle 0 gives (110, 100).
     */
    private PointF pointFromCenter(float length, float angle, PointF destinationPoint) {
        destinationPoint.set(
                (float) (centerPoint.x + Math.cos(angle) * length),
                (float) (centerPoint.y + Math.sin(angle) * length));
        return destinationPoint;
    }

    private void setupAndStartAnimators() {
        // Without an icon nothing is reset or started.
        if (upvoteIcon == null) {
            return;
        }

        if (set != null) {
            set.cancel();
        }

        // Resets every drawn property to its first keyframe value so a restarted burst does not
        // show the previous frame.
        setBackgroundAlpha(0);
        setInnerRadius(0);
        setRayLength(0);
        setStrokeWidth(1);
        setVisibility(VISIBLE);

        // The icon starts invisible and effectively zero-sized until ScaleUpAndFadeInIconListener
        // grows it; the image alpha is restored to fully opaque.
        upvoteIcon.setScaleX(0.001f);
        upvoteIcon.setScaleY(0.001f);
        upvoteIcon.setAlpha(0f);
        upvoteIcon.setImageAlpha(255);

        // Found by name through setBackgroundAlpha, which invalidates on each frame.
        Animator showBg = ObjectAnimator.ofFloat(this, "backgroundAlpha", 0, 0.5f);
        showBg.setDuration(ENTER_EXIT_LENGTH * DURATION_MODIFIER);
        showBg.setInterpolator(new AccelerateDecelerateInterpolator());

        Animator coreAnim = ObjectAnimator.ofPropertyValuesHolder(
                this,
                pvhInnerRadius, pvhRayLength, pvhStrokeWidth);
        coreAnim.setDuration(CORE_ANIMATION_LENGTH * DURATION_MODIFIER);
        // Its onAnimationStart fires only when the set reaches coreAnim, after showBg's 50 ms.
        coreAnim.addListener(new ScaleUpAndFadeInIconListener(upvoteIcon));

        Animator hideBg = ObjectAnimator.ofFloat(this, "backgroundAlpha", 0.5f, 0);
        hideBg.setDuration(ENTER_EXIT_LENGTH * DURATION_MODIFIER);
        hideBg.setInterpolator(new AccelerateDecelerateInterpolator());
        hideBg.addListener(new HideViewOnEndListener(this));

        set = new AnimatorSet();
        // Order is showBg (50 ms), coreAnim (500 ms), hideBg (50 ms).
        set.playSequentially(showBg, coreAnim, hideBg);
        set.start();
    }

    public void animateUpvote() {
        // A hidden view may not be laid out, and centerPoint may be stale. So the view is made
        // visible, and the start waits for the next global layout, by which time onLayout has set
        // the center. The listener removes itself so later layouts do not restart the burst. If
        // the observer is null or not alive, the view only becomes visible and nothing starts.
        if (getVisibility() != VISIBLE) {
            final ViewTreeObserver vto = getViewTreeObserver();
            if (vto != null && vto.isAlive()) {
                vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        final ViewTreeObserver vto = getViewTreeObserver();
                        if (vto != null && vto.isAlive()) {
                            vto.removeOnGlobalLayoutListener(this);
                        }
                        setupAndStartAnimators();
                    }
                });
            }
            setVisibility(VISIBLE);
        } else {
            setupAndStartAnimators();
        }
    }

    public float getBackgroundAlpha() {
        return backgroundAlpha;
    }

    public float getInnerRadius() {
        return innerRadius;
    }

    public float getRayLength() {
        return rayLength;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    /**
     * Listeners are removed before cancel, because cancel reports an end and would run
     * HideViewOnEndListener. A set that had started is hidden directly instead. The targets are
     * then cleared on the set and each child so no animator still points at this view. Finally the
     * icon's and this view's ViewPropertyAnimators are cancelled with their listeners dropped.
     */
    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (set != null) {
            boolean wasStarted = set.isStarted();
            set.removeAllListeners();
            set.cancel();
            if (wasStarted) {
                setVisibility(GONE);
            }
            set.setTarget(null);
            List<Animator> animators = set.getChildAnimations();
            if (animators != null) {
                for (Animator anim : animators) {
                    if (anim != null) {
                        anim.removeAllListeners();
                        anim.cancel();
                        anim.setTarget(null);
                    }
                }
            }
            set = null;
        }

        if (upvoteIcon != null) {
            upvoteIcon.animate().setListener(null).cancel();
        }

        animate().setListener(null).cancel();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Outside a running set only the children are drawn. The background is black at
        // backgroundAlpha * 255.
        if (set != null && set.isRunning()) {
            bgPaint.setARGB(Math.round(backgroundAlpha * 255), 0, 0, 0);
            canvas.drawRect(0, 0, getWidth(), getHeight(), bgPaint);

            rayPaint.setStrokeWidth(UnitUtils.dpToPx(strokeWidth));
            for (int i = 0; i < NUM_RAYS; i++) {
                // E.g. ray i = 1 is at 360 / 17 * 1 ≈ 21.18°. Each ray runs from innerRadius out
                // to innerRadius + rayLength, both dp converted to pixels.
                float angle = toRadians((360f / NUM_RAYS) * i);
                pointFromCenter(UnitUtils.dpToPx(innerRadius), angle, startPoint);
                pointFromCenter(UnitUtils.dpToPx(innerRadius + rayLength), angle, endPoint);

                canvas.drawLine(startPoint.x, startPoint.y, endPoint.x, endPoint.y, rayPaint);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Local coordinates, so a 200 x 100 view gets its center at (100, 50) wherever it sits in
        // its parent.
        centerPoint.set((right - left) / 2.0f, (bottom - top) / 2.0f);
    }

    /**
     * Each setter invalidates so every animator frame triggers onDraw with the new value.
     */
    public void setBackgroundAlpha(float backgroundAlpha) {
        this.backgroundAlpha = backgroundAlpha;
        invalidate();
    }

    /**
     * Does nothing when there is no icon.
     */
    public void setDrawableResource(int drawableRes) {
        if (upvoteIcon != null) {
            upvoteIcon.setImageResource(drawableRes);
        }
    }

    /**
     * Only swaps the icon that later animations target; it does not add the view to this layout.
     */
    public void setImageView(AppCompatImageView imageView) {
        this.upvoteIcon = imageView;
    }

    public void setInnerRadius(float innerRadius) {
        this.innerRadius = innerRadius;
        invalidate();
    }

    public void setRayLength(float rayLength) {
        this.rayLength = rayLength;
        invalidate();
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        invalidate();
    }
}
