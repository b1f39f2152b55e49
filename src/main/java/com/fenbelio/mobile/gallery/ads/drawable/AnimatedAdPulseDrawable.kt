/*
 * Draws three concentric white circles centred on the bounds, each with its own opacity and radius
 * fraction driven by a pair of endlessly repeating value animators. start and stop both go through
 * setRunning, which rebuilds all six animators and then starts or cancels them together in one
 * AnimatorSet, but only when the running state actually changes. Update listeners write animated
 * values into the Circle holders, and draw reads those holders on each frame. While running, draw
 * invalidates the drawable again so that frames keep coming.
 */
package com.fenbelio.mobile.gallery.ads.drawable

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import com.fenbelio.mobile.common.ui.animation.FastOutSlowInOffsetInterpolator
import com.fenbelio.mobile.util.UnitUtils
import kotlin.math.roundToInt

/**
 * A drawable to be used as an ad indication when not paired with any text. The drawable draws three
 * circles which pulse while the drawable is running.
 *
 * When [start] is called, the indicator will start pulsing. The indicator will not pulse until [start] is
 * called, and stops pulsing when [stop] is called.
 */
internal class AnimatedAdPulseDrawable : Drawable(), Animatable {

    /**
     * Replaced with a new set on every running-state change, and null until start or stop first
     * changes that state.
     */
    private var cirleAnimatorSet: AnimatorSet? = null

    private var isRunning: Boolean = false

    /**
     * Resetting first cancels the previous animators and sets each circle back to zero size and
     * zero opacity, so an earlier run cannot keep writing into the circles. All six animators
     * share TOTAL_ANIM_DURATION, and playTogether starts them at the same moment.
     */
    private fun initializeOrResetCircleAnimators() {
        firstCircle.reset()
        secondCircle.reset()
        thirdCircle.reset()
        setUpFirstCircleAnimators()
        setUpSecondCircleAnimators()
        setUpThirdCircleAnimators()

        cirleAnimatorSet = AnimatorSet().apply {
            playTogether(
                firstCircle.alphaAnimator,
                firstCircle.radiusPercentageAnimator,

                secondCircle.alphaAnimator,
                secondCircle.radiusPercentageAnimator,

                thirdCircle.alphaAnimator,
                thirdCircle.radiusPercentageAnimator
            )
        }
    }

    /**
     * Ignored because draw overwrites each paint's alpha from its circle on every frame.
     */
    override fun setAlpha(alpha: Int) { /*literally not required*/
    }

    override fun setColorFilter(colorFilter: ColorFilter?) { /* literally not required*/
    }

    /**
     * A call with the current value does nothing, so calling start() twice starts the set only
     * once. Stopping also rebuilds and resets the animators before cancelling them, which leaves
     * every circle at radius 0 and opacity 0.
     */
    private fun setRunning(value: Boolean) {
        if (isRunning != value) {
            initializeOrResetCircleAnimators()
            when (value) {
                false -> {
                    cirleAnimatorSet?.cancel()
                }
                true -> {
                    cirleAnimatorSet?.start()
                }
            }
            invalidateSelf()
        }

        isRunning = value
    }

    private fun setUpFirstCircleAnimators() {
        // The alpha and radius animators share this interpolator so they stay in step. The first
        // circle uses offsets of 0 and 500 ms within the 3200 ms loop.
        val offsetInterpolator = FastOutSlowInOffsetInterpolator(
            animationDuration = TOTAL_ANIM_DURATION,
            startOffset = FIRST_CIRCLE_START_OFFSET,
            endOffset = FIRST_CIRCLE_END_OFFSET
        )

        // ValueAnimator spaces the keyframes evenly, so the three intervals each take a third of
        // the interpolated fraction: full opacity, down to 0.25, held there, then out to 0.
        val alphaAnimator = ValueAnimator.ofFloat(
            PULSE_MAX_ALPHA,
            PULSE_MID_ALPHA,
            PULSE_MID_ALPHA,
            PULSE_MIN_ALPHA
        ).apply {
            addUpdateListener { firstCircle.alpha = it.animatedValue as Float }
            setInterpolator(offsetInterpolator)
            setRepeatCount(ValueAnimator.INFINITE)
            duration = TOTAL_ANIM_DURATION
        }

        // Five keyframes give four intervals, so the radius grows from 0.2625 to 0.5 in the first
        // quarter of the interpolated fraction and then holds.
        val radiusPercentageAnimator = ValueAnimator.ofFloat(
            CIRCLE_RADIUS_START_PERCENTAGE,
            CIRCLE_RADIUS_END_PERCENTAGE,
            CIRCLE_RADIUS_END_PERCENTAGE,
            CIRCLE_RADIUS_END_PERCENTAGE,
            CIRCLE_RADIUS_END_PERCENTAGE,
        ).apply {
            addUpdateListener { firstCircle.radiusSizePercentage = it.animatedValue as Float }
            setInterpolator(offsetInterpolator)
            setRepeatCount(ValueAnimator.INFINITE)
            duration = TOTAL_ANIM_DURATION
        }

        firstCircle.alphaAnimator = alphaAnimator
        firstCircle.radiusPercentageAnimator = radiusPercentageAnimator
    }

    private fun setUpSecondCircleAnimators() {
        val offsetInterpolator = FastOutSlowInOffsetInterpolator(
            animationDuration = TOTAL_ANIM_DURATION,
            startOffset = SECOND_CIRCLE_START_OFFSET,
            endOffset = SECOND_CIRCLE_END_OFFSET
        )

        val alphaAnimator = ValueAnimator.ofFloat(
            PULSE_MIN_ALPHA,
            PULSE_MAX_ALPHA,
            PULSE_MAX_ALPHA,
            PULSE_MIN_ALPHA
        ).apply {
            addUpdateListener { secondCircle.alpha = it.animatedValue as Float }
            setInterpolator(offsetInterpolator)
            setRepeatCount(ValueAnimator.INFINITE)
            duration = TOTAL_ANIM_DURATION
        }

        // Six keyframes give five intervals of 0.2 each: 0.2625 to 0.2875 to 0.3125, a hold, then
        // 0.40625, then 0.5.
        val radiusPercentageAnimator = ValueAnimator.ofFloat(
            CIRCLE_RADIUS_START_PERCENTAGE,
            0.2875f,
            0.3125f,
            0.3125f,
            0.40625f,
            CIRCLE_RADIUS_END_PERCENTAGE
        ).apply {
            addUpdateListener { secondCircle.radiusSizePercentage = it.animatedValue as Float }
            setInterpolator(offsetInterpolator)
            setRepeatCount(ValueAnimator.INFINITE)
            duration = TOTAL_ANIM_DURATION
        }

        secondCircle.alphaAnimator = alphaAnimator
        secondCircle.radiusPercentageAnimator = radiusPercentageAnimator
    }

    private fun setUpThirdCircleAnimators() {
        val offsetInterpolator = FastOutSlowInOffsetInterpolator(
            animationDuration = TOTAL_ANIM_DURATION,
            startOffset = THIRD_CIRCLE_START_OFFSET,
            endOffset = THIRD_CIRCLE_END_OFFSET
        )

        // The third circle fades in while shrinking from 0.5 to 0.2625, the reverse of the other
        // two.
        val alphaAnimator = ValueAnimator.ofFloat(
            PULSE_MIN_ALPHA,
            PULSE_MAX_ALPHA,
        ).apply {
            addUpdateListener { thirdCircle.alpha = it.animatedValue as Float }
            setInterpolator(offsetInterpolator)
            setRepeatCount(ValueAnimator.INFINITE)
            duration = TOTAL_ANIM_DURATION
        }

        val radiusPercentageAnimator = ValueAnimator.ofFloat(
            CIRCLE_RADIUS_END_PERCENTAGE,
            CIRCLE_RADIUS_START_PERCENTAGE,
        ).apply {
            addUpdateListener { thirdCircle.radiusSizePercentage = it.animatedValue as Float }
            setInterpolator(offsetInterpolator)
            setRepeatCount(ValueAnimator.INFINITE)
            duration = TOTAL_ANIM_DURATION
        }

        thirdCircle.alphaAnimator = alphaAnimator
        thirdCircle.radiusPercentageAnimator = radiusPercentageAnimator
    }

    @Suppress("DeprecatedCallableAddReplaceWith")
    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int {
        // Translucent because the circles change opacity and never cover the whole bounds.
        return PixelFormat.TRANSLUCENT
    }

    override fun draw(canvas: Canvas) {
        // Converts the 0–1 animated opacity to a paint alpha, for example 0.25 × 255 = 63.75,
        // rounded to 64.
        firstCirclePaint.alpha = (255f * firstCircle.alpha).roundToInt()
        secondCirclePaint.alpha = (255f * secondCircle.alpha).roundToInt()
        thirdCirclePaint.alpha = (255f * thirdCircle.alpha).roundToInt()

        // The radius is the bounds width times the circle's fraction, so a fraction of 0.5 makes
        // the diameter equal the width. For example, a 36 px width and 0.2625 give a radius of
        // 9.45 px. The bounds height is not used.
        canvas.drawCircle(
            bounds.exactCenterX(),
            bounds.exactCenterY(),
            (bounds.width() * firstCircle.radiusSizePercentage),
            firstCirclePaint
        )

        canvas.drawCircle(
            bounds.exactCenterX(),
            bounds.exactCenterY(),
            (bounds.width() * secondCircle.radiusSizePercentage),
            secondCirclePaint
        )

        canvas.drawCircle(
            bounds.exactCenterX(),
            bounds.exactCenterY(),
            (bounds.width() * thirdCircle.radiusSizePercentage),
            thirdCirclePaint
        )

        // we need to invalidate ourself every draw call if we are in a running state
        if (isRunning) invalidateSelf()
    }

    /**
     * The drawable is square, with each side equal to INTRINSIC_DRAWABLE_SIZE (12 dp) converted to
     * whole pixels.
     */
    override fun getIntrinsicHeight() = intrinsicWidth

    override fun getIntrinsicWidth() = UnitUtils.dpToPx(INTRINSIC_DRAWABLE_SIZE).roundToInt()

    override fun isRunning() = isRunning

    override fun start() {
        setRunning(true)
    }

    override fun stop() {
        setRunning(false)
    }

    private val firstCirclePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
    }

    /**
     * Copies anti-aliasing and the white colour from the first paint. Each circle needs its own
     * Paint object because draw sets a different alpha on each.
     */
    private val secondCirclePaint = Paint(firstCirclePaint)

    private val thirdCirclePaint = Paint(firstCirclePaint)

    /**
     * Each circle holds the values its animators last wrote, plus references to those animators so
     * that reset can cancel them.
     */
    private val firstCircle = Circle()

    private val secondCircle = Circle()

    private val thirdCircle = Circle()

    /**
     * A small util class that holds all needed infomation for rendering an animating circle
     */
    private data class Circle(
        var radiusSizePercentage: Float = 0f,
        var alpha: Float = 0f,
        var alphaAnimator: Animator? = null,
        var radiusPercentageAnimator: Animator? = null,
    ) {
        fun reset() {
            radiusSizePercentage = 0f
            alpha = 0f
            alphaAnimator?.cancel()
            radiusPercentageAnimator?.cancel()
        }
    }
}
