package com.fenbelio.mobile.common.ui.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import com.fenbelio.mobile.ResourceConstants
import com.fenbelio.mobile.ResourceIds

/**
 * View displays a pending video icon which is
 * three bouncing dots animated in a sin wave
 */
class PendingVideoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Sizes in dp; the init block multiplies them by the display density to get pixels.
     */
    companion object {
        const val DEFAULT_CIRCLE_WIDTH = 6
        const val DEFAULT_CIRCLE_JUMP_HEIGHT = 10
        const val DEFAULT_EXTRA_CIRCLE_INTERVAL = 5
        const val ANIMATION_REPEAT_DELAY_MILLIS: Long = 20
    }

    private val ANIMATION_LENGTH: Long
    private val ANIMATION_PAUSE: Long
    private val dotPaint1: Paint
    private val dotPaint2: Paint
    private val dotPaint3: Paint

    private val gravity: Int
    private val dotsMinWidth: Int
    private val dotsMinHeight: Int

    // The width of a dot
    private val dotWidth: Float

    // The height of the jump from the bottom
    private val dotJumpHeight: Float

    // The horizontal interval between dots
    private val dotInterval: Float

    // The center x coordinate of the dots
    private var dotsCenterX = 0f

    // The bottom y coordinate of the dots
    private var dotsBottomY = 0f
    private var x1 = 0f
    private var x2 = 0f
    private var x3 = 0f
    private var y1 = 0f
    private var y2 = 0f
    private var y3 = 0f
    private var pendingAnim: ValueAnimator? = null
    private var animated = false

    init {
        // One bounce lasts ANIMATION_LENGTH and is followed by ANIMATION_PAUSE of rest, so a full
        // cycle is 1.5 × ANIMATION_LENGTH.
        ANIMATION_LENGTH = (ResourceConstants.getAnimDurationMedium() * 2).toLong()
        ANIMATION_PAUSE = ANIMATION_LENGTH / 2
        val displayDensity = this.resources.displayMetrics.density
        dotPaint1 = Paint(Paint.ANTI_ALIAS_FLAG)
        dotPaint1.color = ContextCompat.getColor(context, 2131099911)
        dotPaint2 = Paint(Paint.ANTI_ALIAS_FLAG)
        dotPaint2.color = ContextCompat.getColor(context, 2131099913)
        dotPaint3 = Paint(Paint.ANTI_ALIAS_FLAG)
        dotPaint3.color = ContextCompat.getColor(context, 2131099912)

        val styleArray = context.obtainStyledAttributes(
            attrs, ResourceIds.styleable.ProcessingImage, 0, 0
        )
        // The array is recycled below, so every attribute is read into a field here first.
        gravity = styleArray.getInt(3, 0)
        dotWidth = styleArray.getDimension(
            2,
            DEFAULT_CIRCLE_WIDTH * displayDensity
        )
        dotJumpHeight = styleArray.getDimension(
            0,
            DEFAULT_CIRCLE_JUMP_HEIGHT * displayDensity
        )
        // dotWidth is used as the circle radius, so the center-to-center step is the gap plus one
        // diameter. With density 2: 10 + 2 × 6 = 22px.
        dotInterval = (styleArray.getDimension(
            1,
            DEFAULT_EXTRA_CIRCLE_INTERVAL * displayDensity
        ) + 2 * dotWidth)
        styleArray.recycle()

        // Spans from the left edge of dot 1 to the right edge of dot 3. With density 2: 2 × 12 + 2
        // × 22 = 68px wide; height is 2 × 12 + 20 = 44px.
        dotsMinWidth = (2 * dotWidth + 2 * dotInterval).toInt()
        dotsMinHeight = (2 * dotWidth + dotJumpHeight).toInt()

        startAnimation()
    }

    /**
     * Sets x position coordinate of each dot
     */
    private fun setDotPositionsX() {
        x1 = dotsCenterX - dotInterval
        x2 = dotsCenterX
        x3 = dotsCenterX + dotInterval
    }

    /**
     * Sets y coordinate of each dot
     */
    private fun setDotPositionsY() {
        // The time offsets put each dot a third of a bounce ahead of the next. If ANIMATION_LENGTH
        // were 600, dot 1 would lead by 400 ms and dot 2 by 200 ms.
        y1 = dotsBottomY - dotJumpHeight * verticalPosition(2 * (ANIMATION_LENGTH / 3)).toFloat()
        y2 = dotsBottomY - dotJumpHeight * verticalPosition(ANIMATION_LENGTH / 3).toFloat()
        y3 = dotsBottomY - dotJumpHeight * verticalPosition(0).toFloat()
    }

    private fun startAnimation() {
        // Called from both init and onAttachedToWindow; it starts only once attached, and the flag
        // keeps a second animator from starting. stopAnimation clears it so a later attach restarts.
        if (!animated && isAttachedToWindow) {
            animated = true
            // The animated value is never read. The animator only drives per-frame updates, and
            // positions come from the wall clock instead.
            pendingAnim = ValueAnimator.ofInt(0).apply {
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        if (pendingAnim == null) {
                            return
                        }
                        pendingAnim?.startDelay = ANIMATION_REPEAT_DELAY_MILLIS
                    }
                })
                addUpdateListener {
                    setDotPositionsY()
                    invalidate()
                }
                repeatCount = ValueAnimator.INFINITE
                duration = ANIMATION_LENGTH
                start()
            }
        }
    }

    private fun stopAnimation() {
        animated = false
        pendingAnim?.let {
            it.cancel()
            this.pendingAnim = null
        }
    }

    /**
     * Computes the position of the dot at time delta t from the current time
     */
    private fun verticalPosition(t: Long): Double {
        val currentTime = System.currentTimeMillis() + t
        // Past ANIMATION_LENGTH the dot rests at the bottom (0) for the rest of the cycle. During
        // the bounce the result runs 0 → 1 → 0, peaking at ANIMATION_LENGTH / 2.
        return (currentTime % (ANIMATION_LENGTH + ANIMATION_PAUSE)).let {
            if (it < ANIMATION_LENGTH) {
                // Shift by -pi/2 so that the wave starts at its lowest point
                val sinPosition = 2 * Math.PI * it / ANIMATION_LENGTH - Math.PI / 2
                // Shift by +1 so that the minimum is 0
                (Math.sin(sinPosition) + 1) / 2
            } else {
                0.0
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawCircle(x1, y1, dotWidth, dotPaint1)
        canvas.drawCircle(x2, y2, dotWidth, dotPaint2)
        canvas.drawCircle(x3, y3, dotWidth, dotPaint3)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val suggestedWidth = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        val suggestedHeight = getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)

        // Set the centering point
        if (gravity and Gravity.CENTER != 0) {
            dotsCenterX = suggestedWidth / 2f
            dotsBottomY = suggestedHeight / 2f + dotsMinHeight / 2 - dotWidth
            setMeasuredDimension(suggestedWidth, suggestedHeight)
        } else {
            dotsCenterX = dotsMinWidth / 2f
            // Keeps the dots exactly inside dotsMinHeight: at the peak the circle's top touches 0,
            // and at rest its bottom touches dotsMinHeight.
            dotsBottomY = dotWidth + dotJumpHeight
            setMeasuredDimension(dotsMinWidth, dotsMinHeight)
        }
        // Recomputed on every measure so the first frame has valid positions before the animator
        // ticks.
        setDotPositionsX()
        setDotPositionsY()
    }
}
