package com.fenbelio.mobile.common.ui.view.newgrid

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

/**
 * Draws a snack bar's gradient over its thumbnail, from the start colour at the top to the end
 * colour at the bottom.
 */
class SnackThumbnailOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    private val paint = Paint()
    private var startColor = 0
    private var endColor = 0

    fun bind(startColor: Int, endColor: Int) {
        this.startColor = startColor
        this.endColor = endColor
        paint.shader = LinearGradient(0f, 0f, 0f, height.toFloat(), startColor, endColor, Shader.TileMode.CLAMP)
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        bind(startColor, endColor)
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
    }
}
