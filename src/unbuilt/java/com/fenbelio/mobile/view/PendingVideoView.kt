/*
 * Draws three coloured dots that jump in turn, as a waiting indicator. A ValueAnimator that
 * repeats forever serves only as a frame clock. Each update recomputes the dot heights from
 * System.currentTimeMillis through verticalPosition and invalidates the view, and onDraw paints
 * circles at the cached x/y fields. onMeasure sets the horizontal positions and the resting line,
 * so the x values stay zero until the first measure. The animation starts in init and again on
 * attach, guarded by animated, and stops on detach.
 */
package com.fenbelio.mobile.view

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

import com.fenbelio.mobile.R
import com.fenbelio.mobile.ResourceConstants

class PendingVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    private val dotPaint1 : Paint
    private val dotPaint2 : Paint
    private val dotPaint3 : Paint

    /**
     * One jump lasts animationLength, and animationPause is added after it, so each dot repeats
     * every 1.5 × animationLength.
     */
    private val animationLength : Long = 2 * ResourceConstants.getAnimDurationMedium()
    private val animationPause: Long = animationLength / 2

    private val gravity: Int
    private val dotWidth: Float
    private val dotJumpHeight: Float
    private val dotInterval: Float
    private val dotsMinWidth: Int
    private val dotsMinHeight: Int

    private var dotsCenterX: Float = 0.toFloat()
    private var dotsBottomY: Float = 0.toFloat()

    private var y1: Float = 0.toFloat()
    private var x1: Float = 0.toFloat()
    private var y2: Float = 0.toFloat()
    private var x2: Float = 0.toFloat()
    private var y3: Float = 0.toFloat()
    private var x3: Float = 0.toFloat()

    private var pendingAnim : ValueAnimator? = null

    /**
     * Guards startAnimation so init and onAttachedToWindow do not create two animators;
     * stopAnimation clears it so a re-attached view starts again.
     */
    private var animated: Boolean = false

    init {
        val res = resources
        val density = res.displayMetrics.density


        dotPaint1 = Paint(Paint.ANTI_ALIAS_FLAG)
        dotPaint1.color = ContextCompat.getColor(context, R.color.dot_color_one)

        dotPaint2 = Paint(Paint.ANTI_ALIAS_FLAG)
        dotPaint2.color = ContextCompat.getColor(context, R.color.dot_color_two)

        dotPaint3 = Paint(Paint.ANTI_ALIAS_FLAG)
        dotPaint3.color = ContextCompat.getColor(context, R.color.dot_color_three)

        val a = context.obtainStyledAttributes(
                attrs, R.styleable.ProcessingImage, 0, 0)
        // Attributes are read by index into the ProcessingImage styleable array, so these
        // positions must follow that array's attribute order.
        gravity = a.getInt(3, 0)

        // Passed to drawCircle as the radius, so a dot's diameter is 2 × dotWidth.
        dotWidth = a.getDimension(2, DEFAULT_CIRCLE_WIDTH * density)
        dotJumpHeight = a.getDimension(0, DEFAULT_CIRCLE_JUMP_HEIGHT * density)
        // Centre-to-centre spacing is one diameter plus the extra gap, so with a zero extra gap
        // neighbouring dots just touch.
        dotInterval = dotWidth * 2 + a.getDimension(1, DEFAULT_EXTRA_CIRCLE_INTERVAL * density)
        a.recycle()

        // With the defaults at density 2 (radius 12, jump 20, spacing 34) this gives a 92 × 44 px
        // block: the outer centres at ±34 plus one radius on each side fill the width, and a
        // diameter plus the jump fills the height.
        dotsMinWidth = (dotWidth * 2 + dotInterval * 2).toInt()
        dotsMinHeight = (dotWidth * 2 + dotJumpHeight).toInt()

        startAnimation()
    }

    private fun setDotPositionsX() {
        x2 = dotsCenterX
        x1 = x2 - dotInterval
        x3 = x2 + dotInterval
    }

    private fun setDotPositionsY() {
        // Dot 1 is shifted furthest ahead in time, so it starts its jump first, dot 2 follows
        // animationLength/3 later and dot 3 last; each jump lasts animationLength, so the jumps
        // overlap.
        y1 = dotsBottomY - dotJumpHeight * verticalPosition(animationLength / 3 * 2).toFloat()
        y2 = dotsBottomY - dotJumpHeight * verticalPosition(animationLength / 3).toFloat()
        y3 = dotsBottomY - dotJumpHeight * verticalPosition(0).toFloat()
    }

    private fun startAnimation() {
        if (!animated) {
            animated = true
            // The animated value is never read, and positions come from the wall clock, so
            // restarting the animator does not reset the dots' phase.
            pendingAnim = ValueAnimator.ofInt(0)
            pendingAnim?.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    pendingAnim?.startDelay = ANIMATION_REPEAT_DELAY_MILLIS
                }
            })
            pendingAnim?.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animator: ValueAnimator) {
                    setDotPositionsY()
                    invalidate()
                }
            })
            pendingAnim?.repeatCount = ValueAnimator.INFINITE
            pendingAnim?.duration = animationLength
            pendingAnim?.start()
        }
    }

    private fun stopAnimation() {
        animated = false
        pendingAnim?.let {
            it.cancel()
            pendingAnim = null
        }
    }

    // Jump fraction (0..1) of a dot at the current time shifted by offsetTime; 0 during the pause between jumps
    private fun verticalPosition(offsetTime: Long): Double {
        val time = (System.currentTimeMillis() + offsetTime) % (animationLength + animationPause)
        if (time >= animationLength) {
            return 0.0
        }
        // A smooth curve that is 0 at the start, 1 halfway and 0 again at animationLength; with
        // animationLength 600 the cycle is 900, time 150 gives 0.5, time 300 gives 1, and time 700
        // falls in the pause and gives 0.
        return (Math.sin(2 * Math.PI * time / animationLength - Math.PI / 2) + 1) / 2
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
        // getDefaultSize ignores dotsMinWidth and dotsMinHeight and returns the spec size for
        // EXACTLY and AT_MOST, so in the centred branch the view takes the space it is offered.
        val width = View.getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        val height = View.getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)

        // Any bit shared with Gravity.CENTER picks the centred layout; for example, height 100
        // with the 44 px block puts the resting centre at 60 and the peak top at 28, so the dots
        // span 28..72.
        if (gravity and Gravity.CENTER != 0) {
            dotsCenterX = width / 2.0f
            // The resting dot centre sits half the dot block minus one radius below centre, which
            // centres the block vertically. dotsMinHeight / 2 is integer division.
            dotsBottomY = height / 2.0f + dotsMinHeight / 2 - dotWidth
            setMeasuredDimension(width, height)
        } else {
            dotsCenterX = dotsMinWidth / 2.0f
            // The peak centre then lands at dotWidth, so a jumping dot touches y 0 and a resting
            // dot touches the bottom of dotsMinHeight.
            dotsBottomY = dotWidth + dotJumpHeight
            setMeasuredDimension(dotsMinWidth, dotsMinHeight)
        }
        // The positions depend on the sizes just computed, so they are refreshed here instead of
        // waiting for the next animator frame.
        setDotPositionsX()
        setDotPositionsY()
    }

    companion object {
        const val DEFAULT_CIRCLE_JUMP_HEIGHT = 10
        const val DEFAULT_CIRCLE_WIDTH = 6
        const val DEFAULT_EXTRA_CIRCLE_INTERVAL = 5

        const val ANIMATION_REPEAT_DELAY_MILLIS = 20L
    }
}
