/*
 * Draws a one-shot upvote burst over its content: a dim backdrop, 17 white rays spreading from the
 * center, and a tinted upvote icon that scales up and fades. A trigger from UpvoteViewModel's
 * LiveData reaches the observer, which calls animateUpvote, which calls setupAndStartAnimators.
 * That builds a sequential AnimatorSet stored in set: backdrop fade in, the keyframed core, then
 * backdrop fade out. ObjectAnimator writes the animatable properties by name, each setter
 * invalidates, and onDraw reads them while set runs, using centerPoint from onLayout. The view
 * hides itself when the last step ends, and detaching tears the run down.
 */
package com.fenbelio.mobile.common.ui.view.upvoteView

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout

import androidx.annotation.AttrRes
import androidx.annotation.Keep
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner

import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.navigation.DestinationFragmentView
import com.fenbelio.mobile.common.ui.base.ConsumableData
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.databinding.ViewUpvoteBinding
import com.fenbelio.mobile.util.UnitUtils

import kotlin.math.roundToInt

import org.koin.core.component.KoinComponent

/**
 * 600 ms is the sum of the three sequential steps: 50 ms fade in, 500 ms core, 50 ms fade out.
 */
const val TOTAL_ANIMATION_LENGTH = 600L
/**
 * Multiplies every duration below, so raising it slows the whole sequence evenly.
 */
private const val DURATION_MODIFIER = 1
private const val ENTER_EXIT_LENGTH = 50L
private const val CORE_ANIMATION_LENGTH = 500L
/**
 * Rays are spaced evenly, 360 / 17 ≈ 21.18 degrees apart.
 */
private const val NUM_RAYS = 17

class UpvoteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = -1
) : FrameLayout(context, attrs, defStyleAttr), KoinComponent, DestinationFragmentView {

    private val binding: ViewUpvoteBinding = ViewUpvoteBinding.inflate(LayoutInflater.from(context), this)

    private val viewModel: UpvoteViewModel by BackStackScopeViewModel(
        UpvoteViewModel::class
    )

    /**
     * ObjectAnimator finds this setter by the property name "backgroundAlpha", so renaming the
     * property silently stops the fade. Range used is 0 to 0.5.
     */
    var backgroundAlpha = 0f
        @Keep set(value) {
            field = value
            invalidate()
        }

    /**
     * Distance in dp from the center to where each ray starts; animated by name through
     * pvhInnerRadius and converted to pixels in onDraw.
     */
    var innerRadius = 0f
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Length in dp of each ray beyond innerRadius.
     */
    var rayLength = 0f
        set(value) {
            field = value
            invalidate()
        }

    /**
     * The running sequence; onDraw only paints while it is running, and a new run or a detach
     * cancels it.
     */
    private var set: AnimatorSet? = null

    /**
     * Ray stroke width in dp, converted to pixels per frame.
     */
    var strokeWidth = 0f
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Any consumed value, true or false, triggers the animation; the Boolean itself is never read.
     * Triggers that arrive while detached are dropped.
     */
    private val observer = Observer<ConsumableData<Boolean>> {
        if (isAttachedToWindow && it.consumeDataSafely() != null) {
            animateUpvote()
        }
    }

    private val centerPoint = PointF()
    private val startPoint = PointF()
    private val endPoint = PointF()
    private val bgPaint = Paint()
    private val rayPaint = Paint()

    /**
     * Keyframe fractions map onto the 500 ms core, so each 0.05 step is 25 ms. The radius crawls
     * to 24 dp by 225 ms, then jumps to 122 dp by 275 ms.
     */
    private val pvhInnerRadius = PropertyValuesHolder
        .ofKeyframe(
            "innerRadius",
            Keyframe.ofFloat(0f, 0f),
            Keyframe.ofFloat(.05f, 0f),
            Keyframe.ofFloat(.10f, 1f),
            Keyframe.ofFloat(.15f, 3f),
            Keyframe.ofFloat(.20f, 4f),
            Keyframe.ofFloat(.25f, 6f),
            Keyframe.ofFloat(.30f, 8f),
            Keyframe.ofFloat(.35f, 12f),
            Keyframe.ofFloat(.40f, 16f),
            Keyframe.ofFloat(.45f, 24f),
            Keyframe.ofFloat(.50f, 70f),
            Keyframe.ofFloat(.55f, 122f),
            Keyframe.ofFloat(.60f, 136f),
            Keyframe.ofFloat(.65f, 146f),
            Keyframe.ofFloat(.70f, 150f),
            Keyframe.ofFloat(.75f, 154f),
            Keyframe.ofFloat(.80f, 158f),
            Keyframe.ofFloat(.85f, 159f),
            Keyframe.ofFloat(.90f, 160f),
            Keyframe.ofFloat(.95f, 160f),
            Keyframe.ofFloat(1f, 160f)
        )

    /**
     * Rays grow to a 22 dp peak at fraction 0.55 (275 ms), as the radius jumps outward, then
     * shrink back to 0 by the end.
     */
    private val pvhRayLength = PropertyValuesHolder
        .ofKeyframe(
            "rayLength",
            Keyframe.ofFloat(0f, 0f),
            Keyframe.ofFloat(.05f, 1f),
            Keyframe.ofFloat(.10f, 2f),
            Keyframe.ofFloat(.15f, 2f),
            Keyframe.ofFloat(.20f, 3f),
            Keyframe.ofFloat(.25f, 4f),
            Keyframe.ofFloat(.30f, 5f),
            Keyframe.ofFloat(.35f, 6f),
            Keyframe.ofFloat(.40f, 7f),
            Keyframe.ofFloat(.45f, 10f),
            Keyframe.ofFloat(.50f, 15f),
            Keyframe.ofFloat(.55f, 22f),
            Keyframe.ofFloat(.60f, 14f),
            Keyframe.ofFloat(.65f, 10f),
            Keyframe.ofFloat(.70f, 8f),
            Keyframe.ofFloat(.75f, 6f),
            Keyframe.ofFloat(.80f, 4f),
            Keyframe.ofFloat(.85f, 3f),
            Keyframe.ofFloat(.90f, 2f),
            Keyframe.ofFloat(.95f, 1f),
            Keyframe.ofFloat(1f, 0f)
        )

    /**
     * Strokes thicken to 6 dp through the middle of the core, then thin back to 1 dp.
     */
    private val pvhStrokeWidth = PropertyValuesHolder
        .ofKeyframe(
            "strokeWidth",
            Keyframe.ofFloat(0f, 1f),
            Keyframe.ofFloat(.05f, 2f),
            Keyframe.ofFloat(.10f, 2f),
            Keyframe.ofFloat(.15f, 4f),
            Keyframe.ofFloat(.20f, 4f),
            Keyframe.ofFloat(.25f, 6f),
            Keyframe.ofFloat(.30f, 6f),
            Keyframe.ofFloat(.35f, 6f),
            Keyframe.ofFloat(.40f, 6f),
            Keyframe.ofFloat(.45f, 6f),
            Keyframe.ofFloat(.50f, 4f),
            Keyframe.ofFloat(.55f, 3f),
            Keyframe.ofFloat(.60f, 2f),
            Keyframe.ofFloat(.65f, 2f),
            Keyframe.ofFloat(.70f, 2f),
            Keyframe.ofFloat(.75f, 2f),
            Keyframe.ofFloat(.80f, 2f),
            Keyframe.ofFloat(.85f, 2f),
            Keyframe.ofFloat(.90f, 2f),
            Keyframe.ofFloat(.95f, 1f),
            Keyframe.ofFloat(1f, 1f)
        )

    init {
        // The drawable is wrapped and mutated so the tint below applies only to this copy and not
        // to other users of the same resource.
        val icon = AppCompatResources.getDrawable(context, R.drawable.ico_upvote_full_51dp)?.let {
            DrawableCompat.wrap(it).mutate()
        }
        // The !! throws if the drawable could not be loaded.
        DrawableCompat.setTint(
            icon!!,
            ContextCompat.getColor(context, R.color.imgur_white)
        )
        binding.upvoteIcon.setImageDrawable(icon)

        // FrameLayout skips onDraw by default; without this the backdrop and rays would never
        // paint.
        setWillNotDraw(false)

        // Being clickable makes the view consume touches that land on it.
        isClickable = true

        // Set up the background paint.
        bgPaint.setARGB(0, 0, 0, 0)
        bgPaint.style = Paint.Style.FILL

        // Set up the draw ray paint.
        rayPaint.isAntiAlias = true
        rayPaint.color = ContextCompat.getColor(context, R.color.imgur_white)
        rayPaint.style = Paint.Style.STROKE
    }

    /**
     * When hidden, the view has to be laid out before the animators start. A one-time layout
     * listener is registered first, then the visibility change triggers the layout that fires it.
     */
    private fun animateUpvote() {
        if (visibility != VISIBLE) {
            // Wait until our layout has completed before starting animations to ensure we know our dimensions.
            val observer = viewTreeObserver
            if (observer.isAlive) {
                observer.addOnGlobalLayoutListener(
                    object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            val obs = viewTreeObserver

                            if (obs.isAlive) {
                                // Removed on its first call, so each trigger starts only one run.
                                obs.removeOnGlobalLayoutListener(this)
                            }

                            setupAndStartAnimators()
                        }
                    }
                )
            }

            visibility = VISIBLE
        } else {
            setupAndStartAnimators()
        }
    }

    /**
     * Attached to the core step, so the icon starts growing 50 ms into the core. It reaches full
     * scale and 0.75 alpha 300 ms later, about 400 ms into the whole sequence.
     */
    private val scaleUpAndFadeInIconListener = object : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            super.onAnimationStart(animation)
            binding.upvoteIcon.animate()
                .scaleX(1f)
                .scaleY(1f)
                .alpha(.75f)
                .setStartDelay(ENTER_EXIT_LENGTH)
                .setDuration(300.toLong() * DURATION_MODIFIER)
                .setInterpolator(AccelerateInterpolator(1f))
                .setListener(fadeOutIconListener)
                .start()
        }
    }

    private val fadeOutIconListener = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)

            // This listener belongs to the icon's property animator, so clearing it stops the
            // fade-out from re-entering this callback.
            animation.removeAllListeners()

            binding.upvoteIcon.animate()
                .alpha(0f)
                .setDuration(200.toLong() * DURATION_MODIFIER)
                .setInterpolator(DecelerateInterpolator())
                .setListener(null)
        }
    }

    /**
     * Ends the sequence by removing the view from layout once the backdrop has faded.
     */
    private val hideViewOnEndListener = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)

            animation.removeAllListeners()

            visibility = View.GONE
        }
    }

    /**
     * Example: 180 degrees gives π, about 3.1416.
     */
    private fun toRadians(degrees: Float): Float {
        return (degrees * Math.PI / 180f).toFloat()
    }

    /**
     * Writes into outPoint instead of allocating, so onDraw creates no objects per frame. Angle 0
     * points right, and angles grow clockwise because screen y points down.
     */
    private fun pointFromCenter(radius: Float, angleRadians: Float, outPoint: PointF): PointF {
        outPoint.set(
            (centerPoint.x + radius * Math.cos(angleRadians.toDouble())).toFloat(),
            (centerPoint.y + radius * Math.sin(angleRadians.toDouble())).toFloat()
        )
        return outPoint
    }

    private fun setupAndStartAnimators() {
        // A run still in progress is stopped quietly before the new one starts.
        set?.childAnimations?.forEach { it.removeAllListeners() }
        // cancel() also delivers onAnimationEnd, so without the listener removal above,
        // hideViewOnEndListener would hide the view that is about to animate again.
        set?.cancel()
        binding.upvoteIcon.animate().setListener(null).cancel()

        // Initial values
        backgroundAlpha = 0f
        innerRadius = 0f
        rayLength = 0f
        strokeWidth = 1f

        // Also covers calls from the already-visible branch of animateUpvote.
        visibility = VISIBLE

        // The icon starts nearly invisible, so the scale-up listener grows it from this point.
        binding.upvoteIcon.scaleX = .001f
        binding.upvoteIcon.scaleY = .001f
        binding.upvoteIcon.alpha = 0f
        // Restores the drawable's own alpha, separate from the view alpha animated above.
        binding.upvoteIcon.imageAlpha = 255

        val backgroundFadeAnimIn = ObjectAnimator.ofFloat(
            this@UpvoteView,
            "backgroundAlpha",
            0f,
            .5f
        )
            .setDuration(ENTER_EXIT_LENGTH * DURATION_MODIFIER)
            .apply {
                interpolator = AccelerateDecelerateInterpolator()
            }

        val coreAnim = ObjectAnimator.ofPropertyValuesHolder(
            this@UpvoteView,
            pvhInnerRadius,
            pvhRayLength,
            pvhStrokeWidth
        )
            .setDuration(CORE_ANIMATION_LENGTH * DURATION_MODIFIER)
            .apply {
                addListener(scaleUpAndFadeInIconListener)
            }

        val backgroundFadeAnimOut = ObjectAnimator.ofFloat(
            this@UpvoteView,
            "backgroundAlpha",
            .5f,
            0f
        )
            .setDuration(ENTER_EXIT_LENGTH * DURATION_MODIFIER)
            .apply {
                interpolator = AccelerateDecelerateInterpolator()
                addListener(hideViewOnEndListener)
            }

        set = AnimatorSet().apply {
            // Sequential order fixes the timing: core starts at 50 ms, fade out starts at 550 ms,
            // and the set ends at 600 ms.
            playSequentially(backgroundFadeAnimIn, coreAnim, backgroundFadeAnimOut)
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Nothing is drawn between runs, so the view shows only its child icon then.
        if (set?.isRunning == true) {
            // Example: backgroundAlpha 0.5 gives 127.5, which rounds to alpha 128 of black.
            bgPaint.setARGB((backgroundAlpha * 255).roundToInt(), 0, 0, 0)
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), bgPaint)

            rayPaint.strokeWidth = UnitUtils.dpToPx(strokeWidth)
            for (i in 0 until NUM_RAYS) {
                val angle: Float = i * (360f / NUM_RAYS)
                val angleRadians = toRadians(angle)

                // Example: innerRadius 70 and rayLength 15 draw each ray from 70 dp to 85 dp out
                // from the center.
                pointFromCenter(UnitUtils.dpToPx(innerRadius), angleRadians, startPoint)
                pointFromCenter(
                    UnitUtils.dpToPx(innerRadius + rayLength),
                    angleRadians,
                    endPoint
                )

                canvas.drawLine(startPoint.x, startPoint.y, endPoint.x, endPoint.y, rayPaint)
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The center is in the view's own coordinates, so it is half the width and height, not
        // offset by left or top.
        centerPoint.set(
            (right - left) / 2f,
            (bottom - top) / 2f
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // A run cut short here never reaches hideViewOnEndListener, so the view is hidden now.
        if (set?.isStarted == true) {
            visibility = View.GONE
        }
        // Listeners are cleared before cancel so end callbacks do not run against a detached view.
        // Clearing targets drops the animators' references to this view.
        set?.removeAllListeners()
        set?.cancel()
        set?.setTarget(null)
        set?.childAnimations?.forEach { animator ->
            animator.removeAllListeners()
            animator.cancel()
            animator.setTarget(null)
        }
        // Cleared so onDraw stops painting and the next trigger builds a fresh set.
        set = null
        binding.upvoteIcon.animate()?.setListener(null)?.cancel()
        animate().setListener(null).cancel()
    }

    override fun onDestinationViewCreated(destinationArguments: Bundle?) {
        // Without a lifecycle owner in the view tree, nothing is observed and triggers never reach
        // this view.
        val lifecycleOwner = this@UpvoteView.findViewTreeLifecycleOwner()
        lifecycleOwner?.let { owner ->
            viewModel.animationTriggeredLiveData.observe(owner, observer)
        }
    }
}
