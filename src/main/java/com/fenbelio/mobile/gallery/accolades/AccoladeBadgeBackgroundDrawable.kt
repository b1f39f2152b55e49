/*
 * Draws a badge background shaped as a rectangle with cut-off corners: an outer path filled with a
 * diagonal gradient, overlaid by a smaller inset path in a solid color, so the gradient shows only
 * as a rim. onBoundsChange rebuilds both paths and the gradient shader from the new width and
 * height. Until bounds are set, the paths are empty and draw paints nothing. Alpha and color
 * filter calls are ignored.
 */
package com.fenbelio.mobile.gallery.accolades

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.Drawable

import com.fenbelio.mobile.util.ResourceUtils
import com.fenbelio.mobile.util.UnitUtils

private const val EDGE_SIZE_DP = 5f
private const val INNER_EDGE_SIZE_DP = 3f
private const val STROKE_SIZE_DP = 3f

class AccoladeBadgeBackgroundDrawable : Drawable() {

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ResourceUtils.getColor(2131099682) }
    /**
     * Used as the inset of the inner path, so it sets the visible rim thickness; strokePaint keeps
     * the default FILL style and never uses it as a stroke width.
     */
    private val strokeSize = UnitUtils.dpToPx(STROKE_SIZE_DP)
    private val edgeSize = UnitUtils.dpToPx(EDGE_SIZE_DP)
    private val innerEdgeSize = UnitUtils.dpToPx(INNER_EDGE_SIZE_DP)
    private val strokePath = Path()
    private val innerPath = Path()

    /**
     * Traces eight corner points clockwise from the top edge. For width 100, height 50, edgeSize 5
     * and padding 0 the points are (5,0), (95,0), (100,5), (100,45), (95,50), (5,50), (0,45),
     * (0,5), and the path returns to (5,0).
     */
    @Suppress("LongParameterList")
    private fun updateCutEdgeRectanglePath(
        path: Path,
        width: Float,
        height: Float,
        edgeSize: Float,
        padding: Float = 0f
    ) {
        // Padding insets all four sides by the same amount, so the far edges are measured back
        // from width and height.
        val right = width - padding
        val bottom = height - padding

        // Clears the segments from the previous bounds so that repeated size changes do not stack
        // outlines.
        path.reset()
        path.moveTo(padding + edgeSize, padding)

        path.lineTo(right - edgeSize, padding)
        path.lineTo(right, padding + edgeSize)

        path.lineTo(right, bottom - edgeSize)
        path.lineTo(right - edgeSize, bottom)

        path.lineTo(padding + edgeSize, bottom)
        path.lineTo(padding, bottom - edgeSize)

        path.lineTo(padding, padding + edgeSize)
        path.lineTo(padding + edgeSize, padding)
    }

    private fun updatePaths(width: Float, height: Float) {
        updateCutEdgeRectanglePath(strokePath, width, height, edgeSize)
        // The inner shape is inset by strokeSize and has a smaller corner cut, which leaves an
        // even rim around the corners.
        updateCutEdgeRectanglePath(innerPath, width, height, innerEdgeSize, strokeSize)
    }

    private fun updateShader(width: Float, height: Float) {
        val startColor = ResourceUtils.getColor(2131099681)
        val endColor = ResourceUtils.getColor(2131099680)
        // The gradient runs from the top-left to the bottom-right of the bounds, and CLAMP holds
        // the end colors beyond them; all coordinates start at 0,0 and ignore bounds.left and
        // bounds.top.
        strokePaint.shader = LinearGradient(0f, 0f, width, height, startColor, endColor, Shader.TileMode.CLAMP)
    }

    override fun draw(canvas: Canvas) {
        // Order matters: the inner fill is painted over the gradient shape, so only the rim of the
        // gradient remains visible.
        canvas.drawPath(strokePath, strokePaint)
        canvas.drawPath(innerPath, fillPaint)
    }

    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    /**
     * Reported as TRANSLUCENT because the cut corners leave transparent pixels.
     */
    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)

        val width = bounds.width().toFloat()
        val height = bounds.height().toFloat()
        updateShader(width, height)
        updatePaths(width, height)
    }
}
