package com.fenbelio.mobile.common.ui.drawable

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R

/**
 * A [Drawable] that displays two sparkles next to one another and staggers their scale animation.
 * Each sparkle will scale up between an invisible state and a visible state and then back again.
 *
 * You may add padding to this [Drawable] via the [setPadding] function. The padding does not extend
 * the intrinsic size of this drawable but instead causes the positioning of the sparkles to be pushed
 * away from the edges.
 */
class AnimatedSparkleDrawable() : Drawable() {
    private val sparkle1: Drawable
    private val sparkle2: Drawable
    private val sparkle1Animator: ValueAnimator
    private val sparkle2Animator: ValueAnimator
    /**
     * The animator sets this on every frame, and each set requests a redraw.
     */
    private var sparkle1Scale = MIN_SCALE
        set(value) {
            invalidateSelf()
            field = value
        }
    private var sparkle2Scale = MIN_SCALE
        set(value) {
            invalidateSelf()
            field = value
        }
    private val boundsWithoutPadding = RectF()
    private val padding = Rect()

    init {
        sparkle1 = ResourcesCompat.getDrawable(
            ImgurApplication.component().resources(),
            R.drawable.ic_animated_sparkle_primary,
            null
        )!!
        sparkle2 = ResourcesCompat.getDrawable(
            ImgurApplication.component().resources(),
            2131231806,
            null
        )!!

        // Bounds start at the origin, so the scale pivot in draw is each sparkle's own centre
        // after the canvas is translated.
        sparkle1.setBounds(0, 0, sparkle1.intrinsicWidth, sparkle1.intrinsicHeight)
        sparkle2.setBounds(0, 0, sparkle2.intrinsicWidth, sparkle2.intrinsicHeight)

        val continuousScaleInterpolator = FastOutLinearInInterpolator()
        sparkle1Animator = ValueAnimator.ofFloat(MIN_SCALE, MAX_SCALE).apply {
            interpolator = continuousScaleInterpolator
            startDelay = SPARKLE_1_START_DELAY
            duration = SPARKLE_1_DURATION
            // One repeat in REVERSE mode scales up and then back down, so each cycle ends at
            // MIN_SCALE.
            repeatCount = 1
            repeatMode = ValueAnimator.REVERSE
            addUpdateListener { valueAnimator ->
                sparkle1Scale = valueAnimator.animatedValue as Float
            }
        }
        sparkle2Animator = ValueAnimator.ofFloat(MIN_SCALE, MAX_SCALE).apply {
            interpolator = continuousScaleInterpolator
            startDelay = SPARKLE_2_START_DELAY
            duration = SPARKLE_2_DURATION
            repeatCount = 1
            repeatMode = ValueAnimator.REVERSE
            addUpdateListener { valueAnimator ->
                sparkle2Scale = valueAnimator.animatedValue as Float
            }
            // The listener sits on sparkle2's animator because it finishes last (700 + 2 × 500 =
            // 1700 ms, against 500 + 2 × 450 = 1400 ms). When it ends normally, both animators
            // restart together, so each loop keeps the same stagger.
            addListener(object : AnimatorListenerAdapter() {
                // ValueAnimator calls onAnimationEnd after onAnimationCancel. This flag stops that
                // end callback from restarting the loop after stopAnimation. It is reset so a
                // later startAnimation loops again.
                private var cancelled = false
                override fun onAnimationCancel(animation: Animator) {
                    super.onAnimationCancel(animation)
                    // cancel was called early so it won't have a chance to scale down to zero. let's do that here
                    sparkle1Scale = MIN_SCALE
                    sparkle2Scale = MIN_SCALE
                    cancelled = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    if (!cancelled) {
                        sparkle1Animator.start()
                        sparkle2Animator.start()
                    }
                    cancelled = false
                }
            })
        }

        // Construction starts the animation right away, so every instance loops until
        // stopAnimation is called.
        startAnimation()
    }

    constructor(leftPadding: Int, topPadding: Int, rightPadding: Int, bottomPadding: Int) : this() {
        setPadding(leftPadding, topPadding, rightPadding, bottomPadding)
    }

    /**
     * Each edge is inset from the matching edge of bounds by its padding. For
     * example, bounds 0,0,100,50 with padding 4 on all sides gives 4,4,96,46.
     */
    private fun updateBoundsMinusPadding() {
        boundsWithoutPadding.set(
            bounds.left.toFloat() + padding.left,
            bounds.top.toFloat() + padding.top,
            bounds.right.toFloat() - padding.right,
            bounds.bottom.toFloat() - padding.bottom
        )
    }

    override fun draw(canvas: Canvas) {
        canvas.save()
        // The first sparkle is anchored at the padded top-left corner.
        canvas.translate(boundsWithoutPadding.left, boundsWithoutPadding.top)
        canvas.scale(
            sparkle1Scale,
            sparkle1Scale,
            sparkle1.bounds.exactCenterX(),
            sparkle1.bounds.exactCenterY()
        )
        sparkle1.draw(canvas)
        // Restoring removes sparkle1's translate and scale, so sparkle2 is placed from the
        // original origin at the padded bottom-right corner.
        canvas.restore()
        canvas.save()
        canvas.translate(
            boundsWithoutPadding.right - sparkle2.intrinsicWidth,
            boundsWithoutPadding.bottom - sparkle2.intrinsicHeight
        )
        canvas.scale(
            sparkle2Scale,
            sparkle2Scale,
            sparkle2.bounds.exactCenterX(),
            sparkle2.bounds.exactCenterY()
        )
        sparkle2.draw(canvas)
        canvas.restore()
    }

    // not supported
    override fun setAlpha(alpha: Int) { }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    // not supported
    override fun setColorFilter(colorFilter: ColorFilter?) { }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        updateBoundsMinusPadding()
    }

    /**
     * Padding will set the minimum distance the sparkles will be placed from the edges of this [Drawable].
     *
     * @param right How much space must separate the right and bottom-right sparkles from the right
     * edge of this drawable.
     * @param bottom How much space must separate the bottom and bottom-right sparkles from the bottom
     * edge of this drawable.
     */
    fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        this.padding.set(left, top, right, bottom)
        updateBoundsMinusPadding()
    }

    /**
     * This is only sparkle1's intrinsic width.
     */
    val sparkleWidth: Int
        get() = sparkle1.intrinsicWidth

    fun startAnimation() {
        sparkle1Animator.start()
        sparkle2Animator.start()
    }

    fun stopAnimation() {
        sparkle1Animator.cancel()
        sparkle2Animator.cancel()
    }
}

/**
 * Sparkles will scale up from virtually 0 to scale of 1.0
 */
private const val MIN_SCALE = .00001f
private const val MAX_SCALE = 1f

/**
 * The duration of time between scale up and scale down for the first sparkle animation.
 */
private const val SPARKLE_1_DURATION: Long = 450

/**
 * The duration of time between scale up and scale down for the second sparkle animation.
 */
private const val SPARKLE_2_DURATION: Long = 500
private const val SPARKLE_1_START_DELAY: Long = 500
private const val SPARKLE_2_START_DELAY: Long = 700
