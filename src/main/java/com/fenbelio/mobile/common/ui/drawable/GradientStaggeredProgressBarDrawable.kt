package com.fenbelio.mobile.common.ui.drawable

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import kotlin.math.roundToInt
import org.koin.core.component.KoinComponent

/**
 * A [Drawable] to represent progress of some finite resource. We use a linear gradient
 * to represent the progress so that we can animate when the [progressPercentage]
 * changes.
 */
class GradientStaggeredProgressBarDrawable : Drawable(), KoinComponent {
    /**
     * Only the most recent animator is kept, so setProgressPercentageInstantly can cancel it.
     */
    private var progressAnimator: ValueAnimator? = null

    /**
     * The percent of overall progress in decimal form between a 0 and 1.
     * When set, the [animatedProgressPercentage] is only ever animated toward the final value. This ensures
     * the finish point of the animation is always at the location where the progress indicator points.
     *
     * To jump to a new progress percentage without animation, call [setProgressPercentageInstantly].
     *
     * Nothing is drawn until both [gradientStartColor] and [gradientEndColor] are set.
     */
    var progressPercentage = 1f
        get() = field
        set(percentage) {
            // The animation starts from the previous target, not from the value an in-flight
            // animation has reached.
            val previousPercentage = field
            if (previousPercentage != percentage) {
                onUpdatedProgress(previousPercentage, percentage)
                invalidateSelf()
            }
            field = percentage
        }

    /**
     * The [progressPercentage] is the final percent of overall progress. In order to properly
     * show progress, we are not only affected by the value. We must also know what the
     * previous progress value was. That way, if the progress jumps, we can gradually
     * animate to it. This fills the role of maintaining that previous progress as
     * running animations change.
     */
    private var animatedProgressPercentage = 1f

    @get:ColorInt
    var gradientStartColor: Int? = null
        set(value) {
            val hasChanged = field == value
            field = value
            if (!hasChanged) {
                setGradientShader()
                invalidateSelf()
            }
        }

    @get:ColorInt
    var gradientEndColor: Int? = null
        set(value) {
            val hasChanged = field == value
            field = value
            if (!hasChanged) {
                setGradientShader()
                invalidateSelf()
            }
        }

    private val gradientPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG)
    }

    @get:ColorInt
    var remainingProgressColor = Color.BLACK
        get() = field
        set(value) {
            if (field != value) {
                remainingProgressPaint.color = value
                invalidateSelf()
            }
            field = value
        }

    /**
     * The paint picks up the colour current at first use, and the setter keeps it in sync after
     * that.
     */
    private val remainingProgressPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = remainingProgressColor
        }
    }

    /**
     * Creates a linear gradient across the width of [getBounds] that goes from [gradientStartColor]
     * to [gradientEndColor]. Does nothing unless both colors are set.
     */
    private fun setGradientShader() {
        // Nothing is set until both colours exist. The gradient spans the bounds width from x = 0,
        // so it is rebuilt whenever the bounds change.
        gradientStartColor?.let { startColor ->
            gradientEndColor?.let { endColor ->
                gradientPaint.shader = LinearGradient(
                    0f,
                    0f,
                    bounds.width().toFloat(),
                    0f,
                    intArrayOf(startColor, endColor),
                    null,
                    Shader.TileMode.CLAMP
                )
            }
        }
    }

    private val animatorInterpolator by lazy {
        FastOutSlowInInterpolator()
    }

    private val animatorListener by lazy {
        ValueAnimator.AnimatorUpdateListener {
            // A non-Float animated value falls back to 0.
            animatedProgressPercentage = it.animatedValue as? Float ?: 0f
            invalidateSelf()
        }
    }

    private fun onUpdatedProgress(previousPercentage: Float, newPercentage: Float) {
        progressAnimator?.cancel()
        progressAnimator = ValueAnimator.ofFloat(previousPercentage, newPercentage).apply {
            interpolator = animatorInterpolator
            duration = 600L
            addUpdateListener(animatorListener)
            start()
        }
    }

    override fun draw(canvas: Canvas) {
        if (gradientStartColor == null || gradientEndColor == null) {
            return
        }

        // At exactly 1 the full bounds are filled, with no clipping or scaling.
        if (animatedProgressPercentage == 1f) {
            // since we're not animating horizontally, we should just draw a rect the entire width of [bounds]
            canvas.drawRect(
                bounds,
                gradientPaint
            )
            return
        }

        // reduce the width of the bounds based on the percentage of progress left to render
        val percentageRemainder = 1f - animatedProgressPercentage
        // For example, width 200 with progress 0.75 gives a remainder of 50, a right edge of 150
        // when left is 0, and a ratio of 0.75.
        val remainderWidth = bounds.width() * percentageRemainder
        val animatedRightBound = bounds.right - remainderWidth

        // scale the gradient horizontally to fit the animated progress width
        val animatedRatio = (bounds.width() - remainderWidth) / bounds.width()

        canvas.save()
        canvas.clipRect(
            bounds.left,
            bounds.top,
            animatedRightBound.roundToInt(),
            bounds.bottom
        )
        // Scaling squeezes the whole start-to-end gradient into the filled part instead of cutting
        // it off. The pivot is the canvas origin.
        canvas.scale(animatedRatio, 1f)
        canvas.drawRect(
            bounds,
            gradientPaint
        )
        canvas.restore()

        // The part not yet filled is painted in remainingProgressColor.
        canvas.drawRect(
            animatedRightBound,
            bounds.top.toFloat(),
            bounds.right.toFloat(),
            bounds.bottom.toFloat(),
            remainingProgressPaint
        )
    }

    override fun setAlpha(alpha: Int) { }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun setColorFilter(colorFilter: ColorFilter?) { }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        setGradientShader()
        invalidateSelf()
    }

    /**
     * The setter still starts an animator, so it is cancelled and the animated value is set
     * directly, and draw shows the target at once.
     */
    fun setProgressPercentageInstantly(percentage: Float) {
        progressPercentage = percentage
        progressAnimator?.cancel()
        animatedProgressPercentage = percentage
    }
}
