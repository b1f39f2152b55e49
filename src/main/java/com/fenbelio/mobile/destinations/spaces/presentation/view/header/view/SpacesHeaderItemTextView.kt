/*
 * Draws a rounded gradient pill behind the text when shouldDrawSelectionPill is true, and slides
 * and cross-fades it toward a neighbor's pill as a signed percentage moves away from zero.
 * bindColors sets six colors, and setGradientPaintShader turns them into three LinearGradient
 * shaders: one sized to this view and one to each neighbor's width. onLayout and width changes in
 * onUpdateSelectionDrawing rebuild these shaders. onDraw picks one of three paths by the
 * percentage, and each path mutates the shared paints' alphas. The text is drawn last, on top of
 * the pill.
 */
package com.fenbelio.mobile.destinations.spaces.presentation.view.header.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.fenbelio.mobile.common.kotlin.fromDpToPx
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Below this absolute percentage only this view's own gradient is drawn, without blending in a
 * neighbor's rect.
 */
private const val DRAW_SELF_PERCENTAGE_THRESHOLD = 0.02f
/**
 * The pill's corner radius in dp, converted to pixels once when the view is built.
 */
private const val CORNER_RADIUS_DP = 24

class SpacesHeaderItemTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private val roundCornerRadius = CORNER_RADIUS_DP.fromDpToPx()
    private val roundCornerRadiusFloat = roundCornerRadius

    // Negative values blend toward the previous neighbor, positive ones toward the next;
    // also drives the gradient alphas.
    private var startPillPercentage = 0f
    /**
     * Neighbor widths in pixels; they set the length of the neighbor gradients and the blended
     * rect sizes, and stay 0 until onUpdateSelectionDrawing supplies them.
     */
    private var nextNeighborWidth = 0
    private var prevNeighborWidth = 0

    /**
     * The setter only invalidates when the value changes; the redraw runs on a later animation
     * frame, so it sees the value assigned after the post.
     */
    var shouldDrawSelectionPill = false
        set(value) {
            if (field != value) {
                postInvalidateOnAnimation()
            }
            field = value
        }

    /**
     * Full Paint alpha; each blend path splits it so the two paints' alphas always sum to 255.
     */
    private val maxByteValue = 255
    /**
     * Initial colors, used until bindColors replaces them.
     */
    private var colorStartSelf = Color.BLUE
    private var colorEndSelf = Color.RED
    private var colorStartRight = Color.GREEN
    private var colorEndRight = Color.MAGENTA
    private var colorStartLeft = Color.GREEN
    private var colorEndLeft = Color.MAGENTA

    /**
     * The blend paths change these paints' alphas on every draw, so each path sets the alphas it
     * needs before drawing.
     */
    private var paintGradientSelf = Paint(Paint.ANTI_ALIAS_FLAG)
    private var paintGradientRight = Paint(Paint.ANTI_ALIAS_FLAG)
    private var paintGradientLeft = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Alpha is reset to full here because a previous blend draw may have left it lowered.
     */
    private fun onDrawSelfGradientOnly(canvas: Canvas) {
        paintGradientSelf.alpha = maxByteValue
        canvas.drawRoundRect(
            0f, 0f,
            width.toFloat(), height.toFloat(),
            roundCornerRadiusFloat, roundCornerRadiusFloat, paintGradientSelf
        )
    }

    /**
     * For example, with width 200, next neighbor 100 and percentage 0.5: shift 100, right alpha
     * round(127.5)=128, self 127, leftWidth 100, leftEdge 150, rightEdge 150. At 1.0: shift 200
     * and both edges are 100, so only a neighbor-width rect remains, shifted one full view width,
     * with self alpha 0.
     */
    private fun onDrawWithNextNeighborGradient(canvas: Canvas) {
        val shiftAmount = startPillPercentage * width
        canvas.save()
        canvas.translate(shiftAmount, 0f)

        // Compute the new alphas
        paintGradientRight.alpha = (maxByteValue * startPillPercentage).roundToInt()
        paintGradientSelf.alpha = (maxByteValue - paintGradientRight.alpha)

        // Compute the self rect and right rect.
        val leftWidth = (width - nextNeighborWidth).toFloat()
        val leftSide = leftWidth * startPillPercentage
        val leftEdge = width.toFloat() - leftSide
        val rightEdge = leftWidth * (1f - startPillPercentage) + nextNeighborWidth

        // Draw our own rect, and the neighbor's rect.
        canvas.drawRoundRect(
            0f, 0f,
            leftEdge, height.toFloat(), roundCornerRadiusFloat, roundCornerRadiusFloat,
            paintGradientSelf
        )
        canvas.drawRoundRect(
            0f, 0f,
            rightEdge, height.toFloat(), roundCornerRadiusFloat, roundCornerRadiusFloat,
            paintGradientRight
        )

        // Restore the canvas
        canvas.restore()
    }

    /**
     * The shift scales with the previous neighbor's width rather than this view's. For example,
     * with width 200, previous neighbor 100 and percentage -0.5: shift -50, left alpha 128, self
     * 127, rightEdge 150, leftEdge 150. At -1.0: shift -100 and both edges are 100.
     */
    private fun onDrawWithPrevNeighborGradient(canvas: Canvas) {
        val shiftAmount = startPillPercentage * prevNeighborWidth
        canvas.save()
        canvas.translate(shiftAmount, 0f)

        // Compute the new alphas
        paintGradientLeft.alpha = (maxByteValue * abs(startPillPercentage)).roundToInt()
        paintGradientSelf.alpha = (maxByteValue - paintGradientLeft.alpha)

        // Compute the self rect and left rect.
        val rightWidth = (width - prevNeighborWidth).toFloat()
        val rightSide = rightWidth * abs(startPillPercentage)
        val rightEdge = width.toFloat() - rightSide
        val leftEdge = rightWidth * (1f + startPillPercentage) + prevNeighborWidth

        // Draw our own rect, and the neighbor's rect.
        canvas.drawRoundRect(
            0f, 0f,
            rightEdge, height.toFloat(), roundCornerRadiusFloat, roundCornerRadiusFloat,
            paintGradientSelf
        )
        canvas.drawRoundRect(
            0f, 0f,
            leftEdge, height.toFloat(), roundCornerRadiusFloat,
            roundCornerRadiusFloat, paintGradientLeft
        )

        // Restore the canvas
        canvas.restore()
    }

    /**
     * Before the first layout the width is 0 and nothing is built; onLayout calls this again
     * later. All gradients run from x=0 of the canvas they are drawn on, which the blend paths
     * translate.
     */
    private fun setGradientPaintShader() {
        if (width == 0) {
            return
        }

        // Reset the self shader
        paintGradientSelf.shader = LinearGradient(
            0f,
            0f,
            width.toFloat(),
            0f,
            intArrayOf(colorStartSelf, colorEndSelf),
            null,
            Shader.TileMode.CLAMP
        )

        // Reset the left shader
        paintGradientLeft.shader = LinearGradient(
            0f, 0f, prevNeighborWidth.toFloat(), 0f,
            intArrayOf(colorStartLeft, colorEndLeft), null, Shader.TileMode.CLAMP
        )

        // Reset the right shader
        paintGradientRight.shader = LinearGradient(
            0f, 0f, nextNeighborWidth.toFloat(), 0f,
            intArrayOf(colorStartRight, colorEndRight), null, Shader.TileMode.CLAMP
        )
    }

    // Update colors when binding
    fun bindColors(
        startColor: Int,
        endColor: Int,
        prevNeighborStartColor: Int,
        prevNeighborEndColor: Int,
        nextNeighborStartColor: Int,
        nextNeighborEndColor: Int
    ) {
        // The next neighbor's colors feed the "right" paint and the previous neighbor's feed the
        // "left" one.
        colorStartSelf = startColor
        colorEndSelf = endColor
        colorStartRight = nextNeighborStartColor
        colorEndRight = nextNeighborEndColor
        colorStartLeft = prevNeighborStartColor
        colorEndLeft = prevNeighborEndColor
        setGradientPaintShader()
        postInvalidateOnAnimation()
    }

    /**
     * The threshold check is strict. For example, 0.015 draws self only, 0.02 takes the
     * next-neighbor path, and -0.03 takes the previous-neighbor path.
     */
    override fun onDraw(canvas: Canvas) {
        if (shouldDrawSelectionPill) {
            when {
                (startPillPercentage < DRAW_SELF_PERCENTAGE_THRESHOLD && startPillPercentage > -DRAW_SELF_PERCENTAGE_THRESHOLD) -> {
                    // Draw the gradient fill for this entire view.
                    onDrawSelfGradientOnly(canvas)
                }
                (startPillPercentage < 0f) -> {
                    // Blend this view's gradient with the previous neighbor's.
                    onDrawWithPrevNeighborGradient(canvas)
                }
                else -> {
                    // Blend this view's gradient with the next neighbor's.
                    onDrawWithNextNeighborGradient(canvas)
                }
            }
        }
        // Draw the text at the end
        super.onDraw(canvas)
    }

    /**
     * The shaders are rebuilt on every layout, whether or not changed is true, since self's
     * gradient spans the current width.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Update the shader
        setGradientPaintShader()
    }

    fun onUpdateSelectionDrawing(
        startPercentage: Float,
        prevNeighborWidth: Int,
        nextNeighborWidth: Int
    ) {
        // The percentage is stored on every call, but shaders are rebuilt only when a neighbor
        // width differs. An invalidate is posted even when the pill is not shown.
        startPillPercentage = startPercentage
        if ((this.nextNeighborWidth != nextNeighborWidth || this.prevNeighborWidth != prevNeighborWidth)) {
            this.nextNeighborWidth = nextNeighborWidth
            this.prevNeighborWidth = prevNeighborWidth
            setGradientPaintShader()
        }
        postInvalidateOnAnimation()
    }
}
